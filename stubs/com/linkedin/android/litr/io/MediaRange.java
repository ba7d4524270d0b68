// Stand-in for LiTr io.MediaRange: the selected part of the source, in microseconds.
package com.linkedin.android.litr.io;

public class MediaRange {
    private final long start;
    private final long end;

    public MediaRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() { return start; }

    public long getEnd() { return end; }
}
