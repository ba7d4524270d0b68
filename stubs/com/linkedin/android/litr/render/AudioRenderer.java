// Stand-in for LiTr render.AudioRenderer (as in LiTr 1.5: the 1.4.16 jar has no audio renderer): passes decoded
// audio to the encoder through its buffer filters (none run here).
package com.linkedin.android.litr.render;

import com.linkedin.android.litr.codec.Encoder;
import com.linkedin.android.litr.filter.BufferFilter;

import java.util.ArrayList;
import java.util.List;

public class AudioRenderer implements Renderer {
    private final Encoder encoder;
    private final List<BufferFilter> filters;

    public AudioRenderer(Encoder encoder, List<BufferFilter> filters) {
        this.encoder = encoder;
        this.filters = filters == null ? new ArrayList<>() : filters;
    }

    @Override
    public void release() {}

    @Override
    public boolean hasFilters() { return !filters.isEmpty(); }
}
