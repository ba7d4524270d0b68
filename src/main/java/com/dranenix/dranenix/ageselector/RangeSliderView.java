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
 * Two-thumb slider over a list of ages: the user drags the nearer thumb to pick the wanted range
 * minValue..maxValue (both values of the list); the listener hears each change.
 */
public class RangeSliderView extends View {

    /** Told the new range whenever the user moves a thumb. */
    public abstract static class Listener {
        public abstract void onValueChanged(int minValue, int maxValue);
    }

    /** Lowest selected value (a value of the range list). */
    public int minValue;
    /** Highest selected value (a value of the range list). */
    public int maxValue;

    private final List<Integer> values = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Listener listener;
    private boolean draggingMin;

    public RangeSliderView(Context context) {
        this(context, null);
    }

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * d);
        rangePaint.setColor(Color.rgb(0x9b, 0x2b, 0xd5));
        rangePaint.setStrokeWidth(4 * d);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRangeValues(ArrayList<Integer> rangeValues) {
        values.clear();
        values.addAll(rangeValues);
        if (!values.isEmpty()) {
            minValue = values.get(0);
            maxValue = values.get(values.size() - 1);
        }
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setOnValueChangedListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (240 * d), widthMeasureSpec), resolveSize((int) (56 * d), heightMeasureSpec));
    }

    private float pad() {
        return 16 * getResources().getDisplayMetrics().density;
    }

    private float xOf(int value) {
        int i = values.indexOf(value);
        if (i < 0 || values.size() < 2) {
            return pad();
        }
        return pad() + (getWidth() - 2 * pad()) * i / (values.size() - 1);
    }

    private int valueAt(float x) {
        if (values.size() < 2) {
            return values.isEmpty() ? 0 : values.get(0);
        }
        float f = (x - pad()) / (getWidth() - 2 * pad());
        int i = Math.round(f * (values.size() - 1));
        return values.get(Math.max(0, Math.min(values.size() - 1, i)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() * 2 / 3f;
        float r = 8 * getResources().getDisplayMetrics().density;
        canvas.drawLine(pad(), y, getWidth() - pad(), y, trackPaint);
        if (values.isEmpty()) {
            return;
        }
        float x1 = xOf(minValue);
        float x2 = xOf(maxValue);
        canvas.drawLine(x1, y, x2, y, rangePaint);
        canvas.drawCircle(x1, y, r, rangePaint);
        canvas.drawCircle(x2, y, r, rangePaint);
        canvas.drawText(minValue + " - " + maxValue, getWidth() / 2f, getHeight() / 3f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || values.isEmpty()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(x - xOf(minValue)) <= Math.abs(x - xOf(maxValue));
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: move the chosen thumb to the touch point
            case MotionEvent.ACTION_MOVE:
                int v = valueAt(x);
                int oldMin = minValue;
                int oldMax = maxValue;
                if (draggingMin) {
                    minValue = Math.min(v, maxValue);
                } else {
                    maxValue = Math.max(v, minValue);
                }
                if ((oldMin != minValue || oldMax != maxValue) && listener != null) {
                    listener.onValueChanged(minValue, maxValue);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
