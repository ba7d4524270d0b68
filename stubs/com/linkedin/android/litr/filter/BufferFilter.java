// Stand-in for LiTr filter.BufferFilter: an audio buffer filter.
package com.linkedin.android.litr.filter;

public interface BufferFilter {
}
