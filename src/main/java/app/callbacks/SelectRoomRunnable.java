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
        MainActivity main = activity;
        // The back press runs before the room opens. isBusy2 is set before showIndividualChat.
        main.onBackPressed();
        main.binding.viewPager.setCurrentItem(0, false);
        main.isBusy2 = true;
        main.showIndividualChat(roomId, roomName, roomImage, roomUrl);
        // The favorite switch reflects the newly opened roomId.
        main.binding.favoriteSwitch.setChecked(main.isFavorite(roomId));
        main.showTags(main.chatTag);
    }
}
