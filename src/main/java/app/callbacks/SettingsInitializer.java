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
  public final SettingsActivity activity;
  public final ArrayList ranges;
  public final Typeface typeface;
  public final int index;
  public final int mode;

  /**
   * Captures everything run() needs. ranges feed the age slider, typeface styles the spinner and
   * tag list, index goes to the save listener, and mode picks the navigation bar color.
   */
  public SettingsInitializer(SettingsActivity activity, ArrayList ranges, Typeface typeface, int index, int mode) {
    this.activity = activity;
    this.ranges = ranges;
    this.typeface = typeface;
    this.index = index;
    this.mode = mode;
  }

  @Override
  public final void run() {
    SettingsActivity p = activity;
    int index = this.index;
    int mode = this.mode;
    p.binding.aliasInput.setText(p.alias);
    p.binding.ageInput.setText(String.valueOf(p.ageSelection));
    // The watchers are attached only after the initial setText calls, so filling the fields from
    // the stored profile does not fire them.
    SettingsTextWatcher ageWatcher = new SettingsTextWatcher(p);
    p.binding.ageInput.addTextChangedListener(ageWatcher);
    p.binding.thumbInput.setText(p.thumbUrl);
    SettingsTextWatcher3 thumbWatcher = new SettingsTextWatcher3(p);
    p.binding.thumbInput.addTextChangedListener(thumbWatcher);
    p.binding.ageRangeSlider.setRangeValues(ranges);
    RangeSliderView slider = p.binding.ageRangeSlider;
    int min = p.minAge;
    int max = p.maxAge;
    // The selection is written straight into the slider fields after setRangeValues, so
    // invalidate() is needed to redraw it.
    slider.minValue = min;
    slider.maxValue = max;
    slider.invalidate();
    p.binding.ageRangeSlider.setOnValueChangedListener(new SettingsSliderListener(p));
    ArrayAdapter<String> adapter = new TypefaceSpinnerAdapter(p, p.options, typeface);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    p.binding.genderSpinner.setAdapter(adapter);
    p.binding.genderSpinner.setOnItemSelectedListener(p);
    // Spinner positions follow the codes "H", "M" and any other value
    if (p.genderPreference.equals("H")) {
      p.binding.genderSpinner.setSelection(0);
    } else if (p.genderPreference.equals("M")) {
      p.binding.genderSpinner.setSelection(1);
    } else {
      p.binding.genderSpinner.setSelection(2);
    }
    p.binding.searchShareButton.setOnClickListener(new SearchShareClickListener(p, 1));
    p.binding.clickActionButton.setOnClickListener(new ClickActionListener(p, 2));
    p.binding.clickHandlerButton.setOnClickListener(new ClickHandler(p, 1));
    p.binding.suggestionButton.setOnClickListener(new MultiActionClickListener(p, 1));
    p.binding.viewClickButton.setOnClickListener(new ViewClickListener(p, 1));
    p.binding.appodealButton.setOnClickListener(new com.appodeal.ads.a_2(p, 1));
    p.binding.saveButton.setOnClickListener(new SettingsSaveClickListener(p, index));
    p.binding.takePicButton.setOnClickListener(new TakePicClickListener3(p, 1));
    p.binding.actionClickButton.setOnClickListener(new ActionClickListener(p, 0));
    p.binding.optionButton.setOnClickListener(new ButtonClickListener2(p, 1));
    p.binding.multiClickButton.setOnClickListener(new MultiClickListener(p, 2));
    p.binding.deleteAccount.setOnClickListener(new ActivityClickListener(p, 2));
    p.binding.changeLanguage.setOnClickListener(new ActivityClickListener2(p, 2));
    p.binding.consentButton.setOnClickListener(new com.appodeal.consent.view.d_2(p, 3));
    p.binding.changePhoto.setOnClickListener(new ClickRouter(p, 2));
    p.binding.extraButton.setOnClickListener(new ButtonClickListener(p, 3));
    p.binding.profileMenuButton.setOnClickListener(new ProfileMenuClickListener(p, 1));
    if (mode == 1) {
      p.getWindow().setNavigationBarColor(ContextCompat.getColor(p.context, R.color.style_color_primary));
    }
    // isDarkTheme must be set here, before the tag adapter is built below, because the adapter
    // receives it on creation. Any mode other than 1 or 2 leaves the bar color untouched.
    if (mode == 2) {
      p.getWindow().setNavigationBarColor(ContextCompat.getColor(p.context, R.color.style_color_surface_dark));
      p.isDarkTheme = true;
    }
    // A gender other than "H" or "M" keeps the default border color.
    if (p.gender.equals("H")) {
      p.binding.profileImage.setBorderColor(p.context.getResources().getColor(R.color.man));
    } else if (p.gender.equals("M")) {
      p.binding.profileImage.setBorderColor(p.context.getResources().getColor(R.color.woman));
    }
    // setFilters replaces any existing filters, so the length caps of 25 and 18 characters are
    // listed together with the shared filter.
    p.binding.aliasInput.setFilters(new InputFilter[] {p.itemSelectionListener, new InputFilter.LengthFilter(25)});
    p.binding.thumbInput.setFilters(new InputFilter[] {p.itemSelectionListener, new InputFilter.LengthFilter(18)});
    String[] stringArray = p.getResources().getStringArray(R.array.tags);
    // Every tag starts unselected.
    ArrayList list = new ArrayList();
    for (String data : stringArray) {
      SettingItem settingItem = new SettingItem();
      settingItem.name = data;
      settingItem.selected = false;
      list.add(settingItem);
    }
    SettingsAdapter settingsAdapter = new SettingsAdapter(p, list, typeface, p.isDarkTheme);
    settingsAdapter.listener = p;
    p.binding.tagsList.setAdapter(settingsAdapter);
    // If the package lookup fails, the version label keeps its layout text. Otherwise a
    // versionName of 2.1 shows as "rev 2.1".
    try {
      String str = "rev " + p.context.getPackageManager().getPackageInfo(p.context.getPackageName(), 0).versionName;
      p.binding.versionText.setText(str);
    } catch (PackageManager.NameNotFoundException unused) {
    }
    SettingsTextWatcher2 aliasWatcher = new SettingsTextWatcher2(p);
    p.binding.aliasInput.addTextChangedListener(aliasWatcher);
    p.sessionManager.getBool(UserDataStore.premium, new SettingsListener(p));
    // A photoUrl of "N" means no stored picture. Otherwise the image is fetched from the profiles
    // server path built from userId with a .webp suffix.
    if (p.photoUrl.equals("N")) {
      p.runOnUiThread(new com.appodeal.ads.utils.v_2(p, 3));
    } else {
      String url = new StringBuilder().append(p.getString(R.string.ovh_server_profiles)).append(p.userId).append(".webp").toString();
      RequestBuilder<Bitmap> requestBuilder = Glide.with(p.context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
      requestBuilder.listener(new BitmapLoadListener(p)).submit();
    }
  }
}
