// Stand-in for com.android.support:support-compat AccessibilityRecordCompat (see
// AccessibilityEventCompat). Only setSource, which com.nispok.snackbar calls.
package android.support.v4.view.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

/** Wraps a framework AccessibilityRecord. */
public class AccessibilityRecordCompat {

    private final AccessibilityRecord record;

    @Deprecated
    public AccessibilityRecordCompat(Object record) {
        this.record = (AccessibilityRecord) record;
    }

    public void setSource(View source) {
        record.setSource(source);
    }
}
