// Stand-in for LiTr codec.MediaCodecEncoder (no MediaCodec here).
package com.linkedin.android.litr.codec;

public class MediaCodecEncoder implements Encoder {
    @Override
    public void release() {}
}
