package g;

import app.callbacks.BitmapLoadListener;

/**
 * UI step of the settings avatar load. Tag 3: the stored photo could not be loaded, so the
 * gender silhouette is shown instead (the GlideException itself is not used).
 */
public final class u_2 implements Runnable {
    public final int tag;
    public final Object owner;
    public final Object value;

    public u_2(int tag, Object owner, Object value) {
        this.tag = tag;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 3: {
                ((BitmapLoadListener) owner).activity.updateGenderImage();
                return;
            }
        }
    }
}
