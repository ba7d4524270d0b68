// Stand-in for LiTr exception.MediaSourceException: the source could not be read.
package com.linkedin.android.litr.exception;

import android.net.Uri;

public class MediaSourceException extends MediaTransformationException {
    public enum Error { DATA_SOURCE }

    private final Error error;
    private final Uri uri;

    public MediaSourceException(Error error, Uri uri, Throwable cause) {
        super(cause);
        this.error = error;
        this.uri = uri;
    }

    public Error getError() { return error; }

    @Override
    public String getMessage() { return "Failed to read media source " + error + " " + uri; }
}
