// Stand-in for com.xiaopo.flying:sticker Sticker (not served here): a drawable item placed on a StickerView by its matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    private final Matrix matrix = new Matrix();

    public Matrix getMatrix() { return matrix; }

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public void release() {}
}
