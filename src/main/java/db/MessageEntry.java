package db;

/**
 * One story: its id, the owner (origin id, alias, photo colour, gender), the song laid over it,
 * its date in seconds, whether it was taken with the camera, whether the owner is verified and
 * whether it was seen.
 */
public class MessageEntry {
    public String id;
    public String origin;
    public String alias;
    public String pic;
    public String gender;
    public String songTitle;
    public String songArtist;
    public String songCover;
    public String songUrl;
    public long date;
    public boolean camera;
    public boolean verified;
    public boolean seen;
}
