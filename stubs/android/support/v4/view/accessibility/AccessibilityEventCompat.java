// Stand-in for com.android.support:support-compat AccessibilityEventCompat (the support library's
// resources clash with androidx.core under aapt). Only asRecord, which com.nispok.snackbar calls.
package android.support.v4.view.accessibility;

import android.view.accessibility.AccessibilityEvent;

/** Helper for AccessibilityEvent: wraps the event as its record. */
public final class AccessibilityEventCompat {

    private AccessibilityEventCompat() {
    }

    public static AccessibilityRecordCompat asRecord(AccessibilityEvent event) {
        return new AccessibilityRecordCompat(event);
    }
}
