// Stand-in for LiTr analytics.TrackTransformationInfo: source/target formats of one transformed track.
package com.linkedin.android.litr.analytics;

import android.media.MediaFormat;

public class TrackTransformationInfo {
    private MediaFormat sourceFormat;
    private MediaFormat targetFormat;

    public MediaFormat getSourceFormat() { return sourceFormat; }

    public MediaFormat getTargetFormat() { return targetFormat; }

    public void setSourceFormat(MediaFormat format) { sourceFormat = format; }

    public void setTargetFormat(MediaFormat format) { targetFormat = format; }
}
