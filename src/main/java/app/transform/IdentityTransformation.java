/*
 * A Glide Transformation that returns the resource it receives and ignores the context and size
 * arguments; the class holds no state, so the shared INSTANCE can be reused.
 */
package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

/** Transformation that hands the resource back unchanged. */
public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    public final Resource<T> transform(Context context, Resource<T> resource, int i, int i2) {
        return resource;
    }

    /**
     * Adds nothing to the cache key, because the output is the input.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {}
}
