package db;

/**
 * One track of the music search: title, artist, cover and preview URLs, and the playing and
 * loading marks of its row.
 */
public class SongItem {
    public String title;
    public String artist;
    public String coverUrl;
    public String url;
    public boolean playing;
    public boolean loading;
}
