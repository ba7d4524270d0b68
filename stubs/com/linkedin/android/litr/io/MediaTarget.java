// Stand-in for LiTr io.MediaTarget.
package com.linkedin.android.litr.io;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface MediaTarget {
    int addTrack(MediaFormat format, int targetTrack);

    void writeSampleData(int targetTrack, ByteBuffer buffer, MediaCodec.BufferInfo info);

    void release();

    String getOutputFilePath();
}
