// Stand-in for LiTr codec.Encoder (MediaCodec can't run here; only its lifecycle is kept).
package com.linkedin.android.litr.codec;

public interface Encoder {
    void release();
}
