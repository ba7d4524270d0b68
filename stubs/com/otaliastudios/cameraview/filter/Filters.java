// Stand-in for cameraview filter.Filters: the built-in filters the app uses, each creating its filter class.
package com.otaliastudios.cameraview.filter;

import com.otaliastudios.cameraview.filters.CrossProcessFilter;
import com.otaliastudios.cameraview.filters.DuotoneFilter;
import com.otaliastudios.cameraview.filters.FillLightFilter;
import com.otaliastudios.cameraview.filters.GrayscaleFilter;
import com.otaliastudios.cameraview.filters.TemperatureFilter;

public enum Filters {
    NONE, CROSS_PROCESS, DUOTONE, FILL_LIGHT, GRAYSCALE, TEMPERATURE;

    public Filter newInstance() {
        switch (this) {
            case CROSS_PROCESS: return new CrossProcessFilter();
            case DUOTONE: return new DuotoneFilter();
            case FILL_LIGHT: return new FillLightFilter();
            case GRAYSCALE: return new GrayscaleFilter();
            case TEMPERATURE: return new TemperatureFilter();
            default: return new NoFilter();
        }
    }
}
