// Stand-in for LiTr io.MediaExtractorMediaSource: tracks, formats and orientation come from Android's
// MediaExtractor / MediaMetadataRetriever; the "samples" it reads are the raw bytes of the file, in order
// (no demuxing here), which the MediaTransformer stand-in copies into the target.
package com.linkedin.android.litr.io;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.linkedin.android.litr.exception.MediaSourceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class MediaExtractorMediaSource implements MediaSource {
    private final Context context;
    private final Uri uri;
    private final MediaRange range;
    private final MediaExtractor extractor = new MediaExtractor();
    private int orientationHint;
    private long size = -1;
    private InputStream in;
    private int selectedTrack = -1;

    public MediaExtractorMediaSource(Context context, Uri uri) throws MediaSourceException {
        this(context, uri, new MediaRange(0, Long.MAX_VALUE));
    }

    public MediaExtractorMediaSource(Context context, Uri uri, MediaRange range) throws MediaSourceException {
        this.context = context;
        this.uri = uri;
        this.range = range;
        try {
            extractor.setDataSource(context, uri, null);
        } catch (IOException e) {
            extractor.release();
            throw new MediaSourceException(MediaSourceException.Error.DATA_SOURCE, uri, e);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotation != null) orientationHint = Integer.parseInt(rotation);
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        if ("file".equals(uri.getScheme())) {
            size = new File(uri.getPath()).length();
        } else {
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
                if (fd != null) size = fd.getStatSize();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    @Override
    public int getOrientationHint() { return orientationHint; }

    @Override
    public int getTrackCount() { return extractor.getTrackCount(); }

    @Override
    public MediaFormat getTrackFormat(int track) { return extractor.getTrackFormat(track); }

    @Override
    public void selectTrack(int track) { selectedTrack = track; }

    @Override
    public int getSampleTrackIndex() { return selectedTrack; }

    @Override
    public int readSampleData(ByteBuffer buffer, int offset) {
        try {
            if (in == null) {
                in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
            }
            buffer.position(offset);
            int n = in.read(buffer.array(), buffer.arrayOffset() + offset, buffer.remaining());
            if (n > 0) buffer.position(offset + n);
            buffer.flip().position(offset);
            return n;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public long getSampleTime() { return 0; }

    @Override
    public int getSampleFlags() { return 0; }

    @Override
    public void advance() {}

    @Override
    public void release() {
        extractor.release();
        try {
            if (in != null) in.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public long getSize() { return size; }

    @Override
    public MediaRange getSelection() { return range; }
}
