package app.util;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

/**
 * Upload body of one media file (photo, thumbnail or video) for the multipart requests. The bytes
 * are read from the stream when the part is built, so a missing or unreadable file fails there
 * with an IOException, and the body can be written again if the request is retried.
 */
public final class ImagePart extends RequestBody {
    private final MediaType mediaType;
    private final ByteString content;

    public ImagePart(MediaType mediaType, InputStream in) throws IOException {
        this.mediaType = mediaType;
        if (in == null) throw new FileNotFoundException("No input stream for the media part");
        try {
            this.content = Okio.buffer(Okio.source(in)).readByteString();
        } finally {
            in.close();
        }
    }

    public ImagePart(MediaType mediaType, ContentResolver resolver, Uri uri) throws IOException {
        this(mediaType, resolver.openInputStream(uri));
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return content.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
