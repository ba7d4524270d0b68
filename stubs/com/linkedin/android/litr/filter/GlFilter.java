// Stand-in for LiTr filter.GlFilter: a video frame filter (no GL here).
package com.linkedin.android.litr.filter;

public interface GlFilter {
}
