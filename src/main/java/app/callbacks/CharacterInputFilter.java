/*
 * Limits text inserted into a settings field to characters that SettingsActivity.isAllowedChar
 * accepts, following the InputFilter contract: returning null keeps the inserted text, and a
 * returned sequence replaces it.
 */
package app.callbacks;

import android.text.InputFilter;
import android.text.Spanned;

import com.dranenix.dranenix.activity.SettingsActivity;

public final class CharacterInputFilter implements InputFilter
{
    public final SettingsActivity activity;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // The first pass only checks the characters, and the copy is built only when one of them
        // fails. Empty input, where start equals end, skips the loop and is accepted.
        boolean keepOriginal = true;
        for (int i = start; i < end; i++)
        {
            if (!activity.isAllowedChar(source.charAt(i)))
            {
                keepOriginal = false;
                break;
            }
        }
        // null accepts the input unchanged
        if (keepOriginal)
        {
            return null;
        }
        else
        {
            // Drops rejected characters and keeps the order of the rest. For example, inserting
            // "ab#c" with '#' rejected yields "abc". If no character passes, the empty result
            // blocks the whole insertion.
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++)
            {
                char c = source.charAt(i);
                if (activity.isAllowedChar(c))
                {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
    }

    public CharacterInputFilter(SettingsActivity activity)
    {
        this.activity = activity;
    }
}
