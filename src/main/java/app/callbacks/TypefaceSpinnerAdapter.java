/*
 * Spinner adapter over a string array that applies one given typeface to both the closed spinner
 * view and each dropdown row.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dranenix.dranenix.activity.SettingsActivity;

//Lightweight adapter for the spinner view
public final class TypefaceSpinnerAdapter extends ArrayAdapter<String> {

    //Our typeface
    public final Typeface typeface;

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        // The super call inflates or reuses the row and sets its text; the typeface is set on
        // every call, so recycled rows keep it.
        final View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTypeface(typeface);
        return view;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        ((TextView) view).setTypeface(typeface);
        return view;
    }

    public TypefaceSpinnerAdapter(final SettingsActivity activity, final String[] list, final Typeface typeface) {
        // simple_spinner_item has a TextView root, which the casts above depend on; any other item
        // or dropdown layout must keep that.
        super(activity, android.R.layout.simple_spinner_item, list);
        this.typeface = typeface;
    }
}
