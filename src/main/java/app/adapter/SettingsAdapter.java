/*
 * Adapts a list of SettingItem entries for a spinner-style view, drawing the same
 * label-and-checkbox row for both the closed view and the drop-down. Each bound row gets a fresh
 * CheckChangeListener for its position. That listener reads and updates this adapter's public
 * items, checkedCount, suppressCallbacks and listener fields. Rows show the stored selected state,
 * and the first row is drawn without a visible checkbox.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;
import db.SettingItem;

import java.util.ArrayList;

public final class SettingsAdapter extends ArrayAdapter<SettingItem> {
    public final ArrayList<SettingItem> items;
    public final Context context;
    public final Typeface typeface;
    /**
     * Receives the full item list after a change made through a checkbox; CheckChangeListener
     * casts it to SettingsActivity.
     */
    public SettingsCallback listener;

    public boolean suppressCallbacks = false;
    /**
     * Number of boxes counted as checked by CheckChangeListener, which refuses a check that would
     * raise it above five; it starts at 0 and the constructor does not derive it from the items.
     */
    public int checkedCount = 0;
    /**
     * Chooses white rather than black text, and only for the first row.
     */
    public boolean lightText;

    public SettingsAdapter(SettingsActivity activityContext, ArrayList<SettingItem> data, Typeface face, boolean lightText) {
        super(activityContext, 0, data);
        this.context = activityContext;
        this.items = data;
        this.typeface = face;
        this.lightText = lightText;
    }

    /**
     * A non-null view is a recycled row, and its holder comes back from the tag instead of finding
     * the child views again.
     */
    public final View getRowView(final int position, View view) {
        SettingsRowHolder rowHolder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.context);
            // The row is inflated with a null parent, so it is not attached here; the caller
            // places it.
            view = layoutInflater.inflate(R.layout.spinner_items, null);

            rowHolder = new SettingsRowHolder();
            rowHolder.label = (TextView) view.findViewById(R.id.text);

            rowHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);

            view.setTag(rowHolder);
        } else {
            rowHolder = (SettingsRowHolder) view.getTag();
        }

        rowHolder.label.setTypeface(this.typeface);
        rowHolder.label.setText(this.items.get(position).name);

        // keeps the listener from updating the items while the stored state is shown
        suppressCallbacks = true;
        // On a recycled row this call fires the listener left from the row's previous binding,
        // which may hold a different position; that is why the flag is set before it and cleared
        // after it.
        rowHolder.checkBox.setChecked(this.items.get(position).selected);

        suppressCallbacks = false;

        // the first row has no checkbox
        if (position == 0) {
            // INVISIBLE keeps the checkbox's space, so the first row's label lines up with the
            // other rows.
            rowHolder.checkBox.setVisibility(View.INVISIBLE);

            if (this.lightText) {
                rowHolder.label.setTextColor(Color.WHITE);
            } else {
                rowHolder.label.setTextColor(Color.BLACK);
            }
        } else {
            rowHolder.checkBox.setVisibility(View.VISIBLE);
        }

        rowHolder.checkBox.setTag(position);
        // The new listener is attached after setChecked, so showing the stored state is not
        // reported through it.
        rowHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));

        return view;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        return getRowView(position, view);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        return getRowView(position, view);
    }

    public interface SettingsCallback {
        void onTagsChanged(ArrayList list);
    }

    public static final class SettingsRowHolder {
        public TextView label;
        public CheckBox checkBox;
    }
}
