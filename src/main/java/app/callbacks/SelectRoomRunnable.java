/*
 * Opens a chat room on the main screen: it goes back once, jumps the pager to page 0 without
 * animation, marks the activity busy and shows the room's chat. It then syncs the favorite switch
 * and the tags for that room.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class SelectRoomRunnable implements Runnable
{
    public final MainActivity activity;
    public final String roomId;
    public final String roomName;
    public final String roomImage;
    public final String roomUrl;
    public SelectRoomRunnable(MainActivity host, String id, String name, String image, String url)
    {
        activity = host;
        roomId = id;
        roomName = name;
        roomImage = image;
        roomUrl = url;
    }
    @Override
    public final void run()
    {
        activity.onBackPressed();
        activity.binding.viewPager.setCurrentItem(0, false);
        activity.isBusy2 = true;
        // The favorite switch and tags are updated only after showIndividualChat, so they reflect
        // the room that was just opened.
        activity.showIndividualChat(roomId, roomName, roomImage, roomUrl);
        activity.binding.favoriteSwitch.setChecked(activity.isFavorite(roomId));
        activity.showTags(activity.chatTag);
    }
}
