/*
 * Maps the item index chosen in a language dialog to a language code and asks the settings screen
 * to switch to it. Indexes 0 to 4 give en, es, pt, ru and hi; any other index does nothing.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.SettingsActivity;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
	public final SettingsActivity activity;

	public LanguageSelectListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				activity.changeLanguage("en");
				break;
			case 1:
				activity.changeLanguage("es");
				break;
			case 2:
				activity.changeLanguage("pt");
				break;
			case 3:
				activity.changeLanguage("ru");
				break;
			case 4:
				activity.changeLanguage("hi");
				break;
		}
	}
}
