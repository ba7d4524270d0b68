// Stand-in for LiTr codec.MediaCodecDecoder (no MediaCodec here).
package com.linkedin.android.litr.codec;

public class MediaCodecDecoder implements Decoder {
    @Override
    public void release() {}
}
