// Stand-in for cameraview filters.FillLightFilter (no GL preview here).
package com.otaliastudios.cameraview.filters;

import com.otaliastudios.cameraview.filter.Filter;

public class FillLightFilter implements Filter {
    @Override
    public Filter copy() { return new FillLightFilter(); }
}
