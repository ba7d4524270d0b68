// Stand-in for com.xiaopo.flying:sticker DrawableSticker: a sticker showing a Drawable at its intrinsic size.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public Drawable getDrawable() { return drawable; }

    @Override
    public DrawableSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() { return Math.max(drawable.getIntrinsicWidth(), 0); }

    @Override
    public int getHeight() { return Math.max(drawable.getIntrinsicHeight(), 0); }

    @Override
    public void release() { drawable = null; }
}
