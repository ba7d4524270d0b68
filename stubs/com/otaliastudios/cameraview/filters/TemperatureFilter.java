// Stand-in for cameraview filters.TemperatureFilter (no GL preview here): keeps its temperature.
package com.otaliastudios.cameraview.filters;

import com.otaliastudios.cameraview.filter.Filter;

public class TemperatureFilter implements Filter {
    private float temperature = 1f;

    public void setTemperature(float temperature) { this.temperature = Math.max(-1f, Math.min(1f, temperature)); }

    public float getTemperature() { return temperature; }

    @Override
    public Filter copy() {
        TemperatureFilter copy = new TemperatureFilter();
        copy.setTemperature(temperature);
        return copy;
    }
}
