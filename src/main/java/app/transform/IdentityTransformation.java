package app.transform;

import com.bumptech.glide.e_2;

import java.security.MessageDigest;

import s2.m_2;

import u2.w_2;

/** Transformation that hands the resource back unchanged. */
public final class IdentityTransformation<T> implements m_2<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    public final w_2 a(e_2 context, w_2 resource, int i, int i2) {
        // Returns the input resource itself, whatever the context and the two sizes.
        return resource;
    }

    /**
     * Writes nothing to the digest.
     */
    @Override
    public final void b(MessageDigest messageDigest) {}
}
