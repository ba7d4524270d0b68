// Stand-in for LiTr exception.MediaTargetException: the target could not be created or written.
package com.linkedin.android.litr.exception;

import android.net.Uri;

public class MediaTargetException extends MediaTransformationException {
    public enum Error { INVALID_PARAMS, IO_FAILUE, UNSUPPORTED_URI_TYPE, NO_OUTPUT_TRACKS }

    private final Error error;
    private final String outputFilePath;
    private final int outputFormat;

    public MediaTargetException(Error error, Uri outputFileUri, int outputFormat, Throwable cause) {
        this(error, String.valueOf(outputFileUri), outputFormat, cause);
    }

    public MediaTargetException(Error error, String outputFilePath, int outputFormat, Throwable cause) {
        super(cause);
        this.error = error;
        this.outputFilePath = outputFilePath;
        this.outputFormat = outputFormat;
    }

    public Error getError() { return error; }

    @Override
    public String getMessage() { return "Failed to create media target " + error + " " + outputFilePath + " format " + outputFormat; }
}
