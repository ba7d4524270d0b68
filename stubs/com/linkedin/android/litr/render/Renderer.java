// Stand-in for LiTr render.Renderer (no GL / audio rendering here; only its lifecycle is kept).
package com.linkedin.android.litr.render;

public interface Renderer {
    void release();

    boolean hasFilters();
}
