// Stand-in for cameraview VideoResult: the file a video snapshot was written to, its size and why it ended.
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;

public class VideoResult {
    public static final int REASON_USER = 0;
    public static final int REASON_MAX_SIZE_REACHED = 1;
    public static final int REASON_MAX_DURATION_REACHED = 2;

    private final File file;
    private final Size size;
    private final Facing facing;
    private final int maxDuration;
    private final int terminationReason;

    VideoResult(File file, Size size, Facing facing, int maxDuration, int terminationReason) {
        this.file = file;
        this.size = size;
        this.facing = facing;
        this.maxDuration = maxDuration;
        this.terminationReason = terminationReason;
    }

    public boolean isSnapshot() { return true; }

    public File getFile() { return file; }

    public Size getSize() { return size; }

    public Facing getFacing() { return facing; }

    public int getMaxDuration() { return maxDuration; }

    public int getTerminationReason() { return terminationReason; }
}
