package com.dranenix.dranenix.ageselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One-thumb slider over a list of ages: the sign-up screen's own-age picker; getValue() is the
 * chosen value of the list, shown above the thumb.
 */
public class AgeSliderView extends View {

    private final List<Integer> values = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;

    public AgeSliderView(Context context) {
        this(context, null);
    }

    public AgeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * d);
        thumbPaint.setColor(Color.rgb(0x9b, 0x2b, 0xd5));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(20 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRangeValues(ArrayList<Integer> rangeValues) {
        values.clear();
        values.addAll(rangeValues);
        if (!values.isEmpty() && !values.contains(value)) {
            value = values.get(0);
        }
        invalidate();
    }

    /** Selects the given value if it is in the list. */
    public void setValue(int newValue) {
        if (values.contains(newValue)) {
            value = newValue;
            invalidate();
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (240 * d), widthMeasureSpec), resolveSize((int) (64 * d), heightMeasureSpec));
    }

    private float pad() {
        return 16 * getResources().getDisplayMetrics().density;
    }

    private float xOf(int v) {
        int i = values.indexOf(v);
        if (i < 0 || values.size() < 2) {
            return pad();
        }
        return pad() + (getWidth() - 2 * pad()) * i / (values.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() * 2 / 3f;
        canvas.drawLine(pad(), y, getWidth() - pad(), y, trackPaint);
        if (values.isEmpty()) {
            return;
        }
        float x = xOf(value);
        canvas.drawCircle(x, y, 10 * getResources().getDisplayMetrics().density, thumbPaint);
        canvas.drawText(String.valueOf(value), x, getHeight() / 3f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || values.size() < 2) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            float f = (event.getX() - pad()) / (getWidth() - 2 * pad());
            int i = Math.max(0, Math.min(values.size() - 1, Math.round(f * (values.size() - 1))));
            value = values.get(i);
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
