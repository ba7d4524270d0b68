package y1;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.List;

import db.StickerEntry;

/**
 * Runnable with a tag and two values (R8 merged lambda). 5 (MainActivity, sticker list read from
 * the store): the list replaces MainActivity's stickers.
 */
public final class f0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public f0_2(int tag, Object first, Object second) {
        this.c = tag;
        this.d = first;
        this.e = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        MainActivity activity = (MainActivity) this.d;
        activity.stickers.clear();
        activity.stickers.addAll((List<StickerEntry>) this.e);
    }
}
