/*
 * Sets the expanded large icon of a BigPictureStyle from an Icon.
 */
package app.notification;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class NotificationStyles {

    public static void setBigPictureLargeIcon(Notification.BigPictureStyle style, Icon icon) {
        style.bigLargeIcon(icon);
    }
}
