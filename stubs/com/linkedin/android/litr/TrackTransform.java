// Stand-in for LiTr TrackTransform(.Builder): which source track goes, through which codecs, to which target track.
package com.linkedin.android.litr;

import android.media.MediaFormat;

import com.linkedin.android.litr.codec.Decoder;
import com.linkedin.android.litr.codec.Encoder;
import com.linkedin.android.litr.io.MediaSource;
import com.linkedin.android.litr.io.MediaTarget;
import com.linkedin.android.litr.render.Renderer;

public class TrackTransform {
    private final MediaSource mediaSource;
    private final Decoder decoder;
    private final Renderer renderer;
    private final Encoder encoder;
    private final MediaTarget mediaTarget;
    private final MediaFormat targetFormat;
    private final int sourceTrack;
    private final int targetTrack;

    TrackTransform(Builder b) {
        mediaSource = b.mediaSource;
        decoder = b.decoder;
        renderer = b.renderer;
        encoder = b.encoder;
        mediaTarget = b.mediaTarget;
        targetFormat = b.targetFormat;
        sourceTrack = b.sourceTrack;
        targetTrack = b.targetTrack;
    }

    public MediaSource getMediaSource() { return mediaSource; }

    public Decoder getDecoder() { return decoder; }

    public Renderer getRenderer() { return renderer; }

    public Encoder getEncoder() { return encoder; }

    public MediaTarget getMediaTarget() { return mediaTarget; }

    public MediaFormat getTargetFormat() { return targetFormat; }

    public int getSourceTrack() { return sourceTrack; }

    public int getTargetTrack() { return targetTrack; }

    public static class Builder {
        private final MediaSource mediaSource;
        private final int sourceTrack;
        private final MediaTarget mediaTarget;
        private Decoder decoder;
        private Renderer renderer;
        private Encoder encoder;
        private MediaFormat targetFormat;
        private int targetTrack;

        public Builder(MediaSource mediaSource, int sourceTrack, MediaTarget mediaTarget) {
            this.mediaSource = mediaSource;
            this.sourceTrack = sourceTrack;
            this.mediaTarget = mediaTarget;
            this.targetTrack = sourceTrack;
        }

        public Builder setDecoder(Decoder decoder) { this.decoder = decoder; return this; }

        public Builder setRenderer(Renderer renderer) { this.renderer = renderer; return this; }

        public Builder setEncoder(Encoder encoder) { this.encoder = encoder; return this; }

        public Builder setTargetFormat(MediaFormat targetFormat) { this.targetFormat = targetFormat; return this; }

        public Builder setTargetTrack(int targetTrack) { this.targetTrack = targetTrack; return this; }

        public TrackTransform build() { return new TrackTransform(this); }
    }
}
