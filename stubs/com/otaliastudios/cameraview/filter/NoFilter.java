// Stand-in for cameraview filter.NoFilter: the identity filter.
package com.otaliastudios.cameraview.filter;

public final class NoFilter implements Filter {
    @Override
    public Filter copy() { return new NoFilter(); }
}
