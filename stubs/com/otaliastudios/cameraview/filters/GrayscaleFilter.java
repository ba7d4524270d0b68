// Stand-in for cameraview filters.GrayscaleFilter (no GL preview here).
package com.otaliastudios.cameraview.filters;

import com.otaliastudios.cameraview.filter.Filter;

public class GrayscaleFilter implements Filter {
    @Override
    public Filter copy() { return new GrayscaleFilter(); }
}
