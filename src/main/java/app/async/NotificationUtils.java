/*
 * Clears a NotificationManager's notification delegate by setting it to null.
 */
package app.async;

import android.app.NotificationManager;

public final class NotificationUtils {
    public static void clearDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
