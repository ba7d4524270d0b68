package db;

import android.net.Uri;

/**
 * One of the user's own stories in the stories manager: id, owner, the local image while it is
 * uploading, upload status (0 uploading, 1 done), date in seconds and view count.
 */
public class StoryItem {
    public String id;
    public String owner;
    public Uri uri;
    public int status;
    public long timestamp;
    public int views;
}
