// Stand-in for LiTr codec.Decoder (MediaCodec can't run here; only its lifecycle is kept).
package com.linkedin.android.litr.codec;

public interface Decoder {
    void release();
}
