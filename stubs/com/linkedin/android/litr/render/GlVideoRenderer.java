// Stand-in for LiTr render.GlVideoRenderer: renders decoded video frames through its GL filters (none run here).
package com.linkedin.android.litr.render;

import com.linkedin.android.litr.filter.GlFilter;

import java.util.ArrayList;
import java.util.List;

public class GlVideoRenderer implements Renderer {
    private final List<GlFilter> filters;

    public GlVideoRenderer(List<GlFilter> filters) {
        this.filters = filters == null ? new ArrayList<>() : filters;
    }

    @Override
    public void release() {}

    @Override
    public boolean hasFilters() { return !filters.isEmpty(); }
}
