// Stand-in for com.xiaopo.flying:sticker StickerView (not served here): keeps its stickers in a list, draws them
// over its children and centres each new one (shrunk to fit); the locked flag is kept, there are no touch gestures.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker handlingSticker;
    private boolean locked;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
    }

    public StickerView addSticker(Sticker sticker) {
        place(sticker);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
        return this;
    }

    /** Swaps the current sticker for the new one, keeping its place; false when there is none. */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null || sticker == null) return false;
        int index = stickers.indexOf(handlingSticker);
        sticker.setMatrix(handlingSticker.getMatrix());
        stickers.set(index, sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) return false;
        if (handlingSticker == sticker) handlingSticker = null;
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        for (Sticker sticker : stickers) sticker.release();
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    public int getStickerCount() { return stickers.size(); }

    public Sticker getCurrentSticker() { return handlingSticker; }

    public boolean isLocked() { return locked; }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    private void place(Sticker sticker) {
        Matrix matrix = new Matrix();
        int w = getWidth(), h = getHeight();
        if (w > 0 && h > 0 && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            float scale = Math.min(1f, Math.min((float) w / sticker.getWidth(), (float) h / sticker.getHeight()));
            matrix.postScale(scale, scale);
            matrix.postTranslate((w - sticker.getWidth() * scale) / 2f, (h - sticker.getHeight() * scale) / 2f);
        }
        sticker.setMatrix(matrix);
    }
}
