// Stand-in for cameraview filters.CrossProcessFilter (no GL preview here).
package com.otaliastudios.cameraview.filters;

import com.otaliastudios.cameraview.filter.Filter;

public class CrossProcessFilter implements Filter {
    @Override
    public Filter copy() { return new CrossProcessFilter(); }
}
