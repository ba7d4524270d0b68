package db;

/**
 * One sticker of the stored sticker list: its id and image URL.
 */
public class StickerEntry {
    public String id;
    public String url;
}
