/*
 * Fills the settings screen from the activity's stored profile values and attaches listeners to
 * its inputs and buttons. It sets the text fields, the age range slider and the gender spinner,
 * then colors the navigation bar and the profile border by mode and gender. It also builds the tag
 * list, shows the app version, requests the premium flag, and either loads the profile picture or
 * skips the download. Order matters: mode 2 sets isDarkTheme before the tag adapter takes it, and
 * each watcher is attached after its field's initial text is set.
 */
package app.callbacks;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.widget.ArrayAdapter;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.ageselector.RangeSliderView;

import app.session.UserDataStore;
import app.adapter.SettingsAdapter;
import androidx.core.content.ContextCompat;
import db.SettingItem;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Callback for profile settings view initialization. Handles profile picture loading and the UI
 * configuration.
 */
public final class SettingsInitializer implements Runnable {
  /**
   * ranges feeds the age slider, typeface styles the spinner and the tag list, and index goes to
   * the save listener. mode picks the navigation bar color for 1 or 2; other values leave the
   * color unchanged.
   */
  public final SettingsActivity activity;
  public final ArrayList ranges;
  public final Typeface typeface;
  public final int index;
  public final int mode;

  public SettingsInitializer(SettingsActivity activity, ArrayList ranges, Typeface typeface, int index, int mode) {
    this.activity = activity;
    this.ranges = ranges;
    this.typeface = typeface;
    this.index = index;
    this.mode = mode;
  }

  @Override
  public final void run() {
    // Each text is set before its watcher is added, so filling in the stored alias, age and bio
    // does not fire the watchers.
    activity.binding.aliasInput.setText(activity.alias);
    activity.binding.ageInput.setText(String.valueOf(activity.ageSelection));
    SettingsTextWatcher ageWatcher = new SettingsTextWatcher(activity);
    activity.binding.ageInput.addTextChangedListener(ageWatcher);
    activity.binding.thumbInput.setText(activity.bio);
    SettingsTextWatcher3 thumbWatcher = new SettingsTextWatcher3(activity);
    activity.binding.thumbInput.addTextChangedListener(thumbWatcher);
    // min and max are written to the slider's fields directly, so invalidate is what makes it
    // redraw with them.
    activity.binding.ageRangeSlider.setRangeValues(ranges);
    RangeSliderView slider = activity.binding.ageRangeSlider;
    int min = activity.minAge;
    int max = activity.maxAge;
    slider.minValue = min;
    slider.maxValue = max;
    slider.invalidate();
    activity.binding.ageRangeSlider.setOnValueChangedListener(new SettingsSliderListener(activity));
    // The adapter applies the typeface to the options. The activity itself handles selection, and
    // the stored preference sets the starting position below.
    ArrayAdapter<String> adapter = new TypefaceSpinnerAdapter(activity, activity.options, typeface);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    activity.binding.genderSpinner.setAdapter(adapter);
    activity.binding.genderSpinner.setOnItemSelectedListener(activity);
    // Spinner positions follow the codes "H", "M" and any other value
    if (activity.genderPreference.equals("H")) {
      activity.binding.genderSpinner.setSelection(0);
    } else if (activity.genderPreference.equals("M")) {
      activity.binding.genderSpinner.setSelection(1);
    } else {
      activity.binding.genderSpinner.setSelection(2);
    }
    // Each button gets its own listener with an action code that picks the behavior inside that
    // listener; for example, code 1 on the suggestion button opens the suggestion screen.
    activity.binding.searchShareButton.setOnClickListener(new SearchShareClickListener(activity, 1));
    activity.binding.clickActionButton.setOnClickListener(new ClickActionListener(activity, 2));
    activity.binding.clickHandlerButton.setOnClickListener(new ClickHandler(activity, 1));
    activity.binding.suggestionButton.setOnClickListener(new MultiActionClickListener(activity, 1));
    activity.binding.viewClickButton.setOnClickListener(new ViewClickListener(activity, 1));
    activity.binding.appodealButton.setOnClickListener(new com.appodeal.ads.a_2(activity, 1));
    activity.binding.saveButton.setOnClickListener(new SettingsSaveClickListener(activity, index));
    activity.binding.takePicButton.setOnClickListener(new TakePicClickListener3(activity, 1));
    activity.binding.actionClickButton.setOnClickListener(new ActionClickListener(activity, 0));
    activity.binding.optionButton.setOnClickListener(new ButtonClickListener2(activity, 1));
    activity.binding.multiClickButton.setOnClickListener(new MultiClickListener(activity, 2));
    activity.binding.deleteAccount.setOnClickListener(new ActivityClickListener(activity, 2));
    activity.binding.changeLanguage.setOnClickListener(new ActivityClickListener2(activity, 2));
    activity.binding.consentButton.setOnClickListener(new com.appodeal.consent.view.d_2(activity, 3));
    activity.binding.changePhoto.setOnClickListener(new ClickRouter(activity, 2));
    activity.binding.extraButton.setOnClickListener(new ButtonClickListener(activity, 3));
    activity.binding.profileMenuButton.setOnClickListener(new ProfileMenuClickListener(activity, 1));
    if (mode == 1) {
      activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity.context, R.color.style_color_primary));
    }
    // isDarkTheme has to be set here because its boolean value is passed to the tag adapter
    // created further down.
    if (mode == 2) {
      activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity.context, R.color.style_color_surface_dark));
      activity.isDarkTheme = true;
    }
    // The border color follows the user's own gender code; values other than "H" and "M" keep the
    // view's default border.
    if (activity.gender.equals("H")) {
      activity.binding.profileImage.setBorderColor(activity.context.getResources().getColor(R.color.man));
    } else if (activity.gender.equals("M")) {
      activity.binding.profileImage.setBorderColor(activity.context.getResources().getColor(R.color.woman));
    }
    // Both inputs share the activity's filter, with length capped at 25 characters for the alias
    // and 18 for the bio field.
    activity.binding.aliasInput.setFilters(new InputFilter[] {activity.itemSelectionListener, new InputFilter.LengthFilter(25)});
    activity.binding.thumbInput.setFilters(new InputFilter[] {activity.itemSelectionListener, new InputFilter.LengthFilter(18)});
    // Each tag name from the resource array becomes an unselected item, and the activity listens
    // to the adapter.
    String[] stringArray = activity.getResources().getStringArray(R.array.tags);
    ArrayList list = new ArrayList();
    for (String data : stringArray) {
      SettingItem settingItem = new SettingItem();
      settingItem.name = data;
      settingItem.selected = false;
      list.add(settingItem);
    }
    SettingsAdapter settingsAdapter = new SettingsAdapter(activity, list, typeface, activity.isDarkTheme);
    settingsAdapter.listener = activity;
    activity.binding.tagsList.setAdapter(settingsAdapter);
    // If the package entry is not found, the version text stays as it was.
    try {
      String version = "rev " + activity.context.getPackageManager().getPackageInfo(activity.context.getPackageName(), 0).versionName;
      activity.binding.versionText.setText(version);
    } catch (PackageManager.NameNotFoundException unused) {
    }
    SettingsTextWatcher2 aliasWatcher = new SettingsTextWatcher2(activity);
    activity.binding.aliasInput.addTextChangedListener(aliasWatcher);
    // The premium flag is requested with a listener, which receives the result instead of this
    // method.
    activity.sessionManager.getBool(UserDataStore.premium, new SettingsListener(activity));
    // When photoUrl is "N", the download is skipped and a runnable is posted to the UI thread. Any
    // other value fetches profiles-base + userId + ".webp".
    if (activity.photoUrl.equals("N")) {
      activity.runOnUiThread(new com.appodeal.ads.utils.v_2(activity, 3));
    } else {
      String url = new StringBuilder().append(activity.getString(R.string.ovh_server_profiles)).append(activity.userId).append(".webp").toString();
      // Glide loads the picture as a bitmap with full disk caching. submit starts the load without
      // a view target, so BitmapLoadListener receives the bitmap or the failure.
      RequestBuilder<Bitmap> requestBuilder = Glide.with(activity.context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
      requestBuilder.listener(new BitmapLoadListener(activity)).submit();
    }
  }
}
