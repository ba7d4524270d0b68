// Stand-in for cameraview filter.Filter: a preview effect (no GL preview here, so only its identity and copy).
package com.otaliastudios.cameraview.filter;

public interface Filter {
    Filter copy();
}
