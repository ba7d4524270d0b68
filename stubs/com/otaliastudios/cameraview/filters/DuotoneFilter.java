// Stand-in for cameraview filters.DuotoneFilter (no GL preview here): keeps its two colours.
package com.otaliastudios.cameraview.filters;

import android.graphics.Color;

import com.otaliastudios.cameraview.filter.Filter;

public class DuotoneFilter implements Filter {
    private int firstColor = Color.MAGENTA;
    private int secondColor = Color.YELLOW;

    public void setColors(int firstColor, int secondColor) {
        setFirstColor(firstColor);
        setSecondColor(secondColor);
    }

    public void setFirstColor(int color) { firstColor = color; }

    public void setSecondColor(int color) { secondColor = color; }

    public int getFirstColor() { return firstColor; }

    public int getSecondColor() { return secondColor; }

    @Override
    public Filter copy() {
        DuotoneFilter copy = new DuotoneFilter();
        copy.setColors(firstColor, secondColor);
        return copy;
    }
}
