/*
 * Saves the profile settings form when the save button is tapped. Bio and alias are each screened
 * by SessionStore.checkText, normalized, and posted to their own endpoint only if they changed.
 * Age is range-checked and posted, the preferred age range is stored locally, and a changed gender
 * preference is posted. Each request is queued on its own with its own callback. Steps run in
 * order and some outcomes return early, so later fields are saved only when earlier steps get
 * through.
 */
package app.callbacks;

import android.view.View;

import app.session.UserDataStore;
import app.util.SessionStore;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import java.text.MessageFormat;

import okhttp3.FormBody;
import okhttp3.Request;

public final class SettingsSaveClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int minAge;

    /**
     * minAge is the lowest age accepted in the age field; it is separate from the activity's
     * minAge, which holds the preferred age range.
     */
    public SettingsSaveClickListener(SettingsActivity activity, int minAge) {
        this.activity = activity;
        this.minAge = minAge;
    }

    @Override
    public final void onClick(View v) {

        // checkText rejects with 1 or 2. Either code resets the field, shows the matching error
        // and re-enables the button, and nothing after the bio is saved.
        int bioCheck = SessionStore.checkText(activity.binding.bioET.getText().toString());
        if (bioCheck == 1) {
            activity.binding.bioInput.getText().clear();
            activity.binding.bioInput.setText(activity.bio);
            activity.showError(activity.getString(R.string.profanity));
            activity.binding.saveButton.setEnabled(true);
        } else if (bioCheck == 2) {
            activity.binding.bioInput.getText().clear();
            activity.binding.bioInput.setText(activity.bio);
            activity.showError(activity.getString(R.string.repetition));
            activity.binding.saveButton.setEnabled(true);
        } else {
            String bio = activity.binding.bioInput.getText().toString();
            // Counts upper-case characters. "HELLO there" has 5 of 11, about 0.45, and stays as
            // typed, while "HELLO" gives 1.0 and becomes "hello". An empty bio gives 0/0, which is
            // NaN as a float, and NaN > 0.5 is false.
            int loc = 0;
            for (char ch : bio.toCharArray()) {
                if (Character.isUpperCase(ch)) loc++;
            }
            // Text that is mostly upper case is lowered
            if ((float) loc / bio.length() > 0.5) bio = bio.toLowerCase();
            // Emoji are stripped when there are too many of them
            if (SessionStore.countEmoji(bio) > 3) bio = bio.replaceAll("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]", "");

            // The bio is sent only if it is non-empty after normalizing and differs from the saved
            // one. Any network status other than 1 shows the no-internet notice, restores the
            // button and returns, so alias, age, range and gender are not saved either.
            if (!bio.equals(activity.bio) && bio.length() > 0) {
                activity.binding.saveButton.setVisibility(View.GONE);
                activity.binding.updateSpinner.setVisibility(View.VISIBLE);
                if (SessionStore.getNetworkState(activity.context).status == 1) {
                    String url = activity.getString(R.string.site_domain) + "/usuario/ab";
                    FormBody.Builder formBody = new FormBody.Builder();
                    formBody.add("i", activity.userId);
                    formBody.add("k", activity.userToken);
                    formBody.add("b", bio);
                    Request.Builder request = new Request.Builder();
                    request.url(url);
                    request.method("POST", formBody.build());
                    Request httpRequest = request.build();
                    activity.httpClient.newCall(httpRequest).enqueue(new SettingsUploadCallback(activity, bio));
                } else {
                    activity.showNoInternet();
                    activity.binding.updateSpinner.setVisibility(View.GONE);
                    activity.binding.saveButton.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // The alias is checked only after the bio passed; a rejected alias is reset like the
            // bio and skips every step that follows.
            int aliasCheck = SessionStore.checkText(activity.binding.aliasET.getText().toString());
            if (aliasCheck == 1) {
                activity.binding.aliasInput.getText().clear();
                activity.binding.aliasInput.setText(activity.alias);
                activity.showError(activity.getString(R.string.profanity));
                activity.binding.saveButton.setEnabled(true);
            } else if (aliasCheck == 2) {
                activity.binding.aliasInput.getText().clear();
                activity.binding.aliasInput.setText(activity.alias);
                activity.showError(activity.getString(R.string.repetition));
                activity.binding.saveButton.setEnabled(true);
            } else {
                // The alias gets the same upper-case and emoji normalization as the bio before it
                // is compared with the saved alias.
                String newAlias = activity.binding.aliasInput.getText().toString();
                int caps = 0;
                for (char ch : newAlias.toCharArray()) {
                    if (Character.isUpperCase(ch)) caps++;
                }
                if ((float) caps / newAlias.length() > 0.5) newAlias = newAlias.toLowerCase();
                if (SessionStore.countEmoji(newAlias) > 3) newAlias = newAlias.replaceAll("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]", "");
                if (!newAlias.equals(activity.alias) && newAlias.length() > 0) {
                    activity.binding.saveButton.setVisibility(View.GONE);
                    activity.binding.updateSpinner.setVisibility(View.VISIBLE);
                    if (SessionStore.getNetworkState(activity.context).status == 1) {
                        String url = activity.getString(R.string.site_domain) + "/usuario/aa";
                        FormBody.Builder formBody = new FormBody.Builder();
                        formBody.add("i", activity.userId);
                        formBody.add("k", activity.userToken);
                        formBody.add("a", newAlias);
                        Request.Builder request = new Request.Builder();
                        request.url(url);
                        request.method("POST", formBody.build());
                        Request httpRequest = request.build();
                        // Bio and alias requests can both be queued in one tap; each callback
                        // receives the value it sent.
                        activity.httpClient.newCall(httpRequest).enqueue(new SettingsTextSaveCallback2(activity, newAlias));
                    } else {
                        activity.showNoInternet();
                        activity.binding.updateSpinner.setVisibility(View.GONE);
                        activity.binding.saveButton.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Ages from minAge to 99 are accepted. With minAge 18, entering 17 or 100 shows
                // "18 - 99" and returns, skipping the range and gender steps. The bound is passed
                // as a string so MessageFormat inserts it as-is instead of formatting it as a
                // number.
                try {
                    final int enteredAge = Integer.parseInt(activity.binding.ageInput.getText().toString());
                    if (enteredAge != activity.ageSelection) {
                        if (enteredAge < minAge || enteredAge >= 100) {
                            activity.showError(MessageFormat.format("{0} - 99", String.valueOf(minAge)));
                            activity.binding.updateSpinner.setVisibility(View.GONE);
                            activity.binding.saveButton.setVisibility(View.VISIBLE);
                            return;
                        }
                        activity.binding.saveButton.setVisibility(View.GONE);
                        activity.binding.updateSpinner.setVisibility(View.VISIBLE);
                        if (SessionStore.getNetworkState(activity.context).status == 1) {
                            String url = activity.getString(R.string.site_domain) + "/usuario/ae";
                            FormBody.Builder formBody = new FormBody.Builder();
                            formBody.add("i", activity.userId);
                            formBody.add("k", activity.userToken);
                            formBody.add("e", String.valueOf(enteredAge));
                            Request.Builder request = new Request.Builder();
                            request.url(url);
                            request.method("POST", formBody.build());
                            Request httpRequest = request.build();
                            activity.httpClient.newCall(httpRequest).enqueue(new SettingsRequestCallback3(activity, enteredAge));
                        } else {
                            activity.showNoInternet();
                            activity.binding.updateSpinner.setVisibility(View.GONE);
                            activity.binding.saveButton.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } catch (NumberFormatException ex) {
                    activity.binding.updateSpinner.setVisibility(View.GONE);
                    activity.binding.saveButton.setVisibility(View.VISIBLE);
                    activity.showError(activity.getString(R.string.generic_error));
                }

                // The preferred age range is stored only locally through sessionManager, with no
                // request, so the updated message shows at once.
                if (activity.binding.ageRangeBar.getMinValue() != activity.minAge ||
                        activity.binding.ageRangeBar.getMaxValue() != activity.maxAge) {
                    activity.minAge = activity.binding.ageRangeBar.getMinValue();
                    activity.sessionManager.setInt(UserDataStore.agePrefMin, activity.minAge);
                    activity.maxAge = activity.binding.ageRangeBar.getMaxValue();
                    activity.sessionManager.setInt(UserDataStore.agePrefMax, activity.maxAge);
                    activity.binding.updateSpinner.setVisibility(View.GONE);
                    activity.binding.saveButton.setVisibility(View.VISIBLE);
                    activity.showError(activity.getString(R.string.updated));
                }
                // The pending gender preference is posted only when it differs from the current
                // one; without a connection the button returns, and as this is the last step
                // nothing further is skipped.
                if (!activity.pendingGenderPreference.equals(activity.genderPreference)) {
                    activity.binding.saveButton.setVisibility(View.GONE);
                    activity.binding.updateSpinner.setVisibility(View.VISIBLE);
                    if (SessionStore.getNetworkState(activity.context).status == 1) {
                        String url = activity.getString(R.string.site_domain) + "/usuario/aps";
                        FormBody.Builder formBody = new FormBody.Builder();
                        formBody.add("i", activity.userId);
                        formBody.add("k", activity.userToken);
                        formBody.add("g", activity.pendingGenderPreference);
                        Request.Builder request = new Request.Builder();
                        request.url(url);
                        request.method("POST", formBody.build());
                        Request httpRequest = request.build();
                        activity.httpClient.newCall(httpRequest).enqueue(new SettingsCallback2(activity));
                    } else {
                        activity.showNoInternet();
                        activity.binding.updateSpinner.setVisibility(View.GONE);
                        activity.binding.saveButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
