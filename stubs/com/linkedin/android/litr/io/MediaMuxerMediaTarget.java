// Stand-in for LiTr io.MediaMuxerMediaTarget: writes the bytes it is given to the output file, in order
// (no muxing here).
package com.linkedin.android.litr.io;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;

import com.linkedin.android.litr.exception.MediaTargetException;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class MediaMuxerMediaTarget implements MediaTarget {
    private final String outputFilePath;
    private final OutputStream out;
    private int trackCount;

    public MediaMuxerMediaTarget(Context context, Uri outputFileUri, int trackCount, int orientationHint, int outputFormat) throws MediaTargetException {
        this.outputFilePath = outputFileUri.toString();
        try {
            out = "file".equals(outputFileUri.getScheme()) ? new FileOutputStream(outputFileUri.getPath())
                    : context.getContentResolver().openOutputStream(outputFileUri);
        } catch (FileNotFoundException | RuntimeException e) {
            throw new MediaTargetException(MediaTargetException.Error.IO_FAILUE, outputFileUri, outputFormat, e);
        }
        if (out == null) throw new MediaTargetException(MediaTargetException.Error.UNSUPPORTED_URI_TYPE, outputFileUri, outputFormat, null);
    }

    public MediaMuxerMediaTarget(String outputFilePath, int trackCount, int orientationHint, int outputFormat) throws MediaTargetException {
        this.outputFilePath = outputFilePath;
        try {
            out = new FileOutputStream(outputFilePath);
        } catch (IOException e) {
            throw new MediaTargetException(MediaTargetException.Error.IO_FAILUE, outputFilePath, outputFormat, e);
        }
    }

    @Override
    public int addTrack(MediaFormat format, int targetTrack) { return trackCount++; }

    @Override
    public void writeSampleData(int targetTrack, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        try {
            out.write(buffer.array(), buffer.arrayOffset() + info.offset, info.size);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void release() {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String getOutputFilePath() { return outputFilePath; }
}
