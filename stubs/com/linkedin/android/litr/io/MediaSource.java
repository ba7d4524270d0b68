// Stand-in for LiTr io.MediaSource.
package com.linkedin.android.litr.io;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface MediaSource {
    int getOrientationHint();

    int getTrackCount();

    MediaFormat getTrackFormat(int track);

    void selectTrack(int track);

    int getSampleTrackIndex();

    int readSampleData(ByteBuffer buffer, int offset);

    long getSampleTime();

    int getSampleFlags();

    void advance();

    void release();

    long getSize();

    default MediaRange getSelection() { return new MediaRange(0, Long.MAX_VALUE); }
}
