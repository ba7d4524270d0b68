package com.dranenix.dranenix.others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Is typing" indicator: three dots that rise in turn while the view is shown.
 */
public class TypingDots extends View {

    private static final int DOTS = 3;
    private static final long PERIOD_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TypingDots(Context context) {
        this(context, null);
    }

    public TypingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (30 * d), widthMeasureSpec), resolveSize((int) (12 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float r = Math.min(w / (DOTS * 3f), h / 3f);
        long phase = SystemClock.uptimeMillis() % PERIOD_MS;
        int active = (int) (phase * DOTS / PERIOD_MS);
        for (int i = 0; i < DOTS; i++) {
            float cx = w * (2 * i + 1) / (2f * DOTS);
            float cy = i == active ? h / 2f - r / 2f : h / 2f + r / 2f;
            paint.setAlpha(i == active ? 255 : 120);
            canvas.drawCircle(cx, cy, r, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(PERIOD_MS / DOTS);
        }
    }
}
