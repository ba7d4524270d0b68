package provider;

import android.content.Context;

import cache.StoriesCache;

/**
 * Hands out the one StoriesCache of the app, created on first use.
 */
public final class CacheProvider {
    public static StoriesCache instance;

    private CacheProvider() {
    }

    public static synchronized StoriesCache get(Context context) {
        if (instance == null) {
            instance = new StoriesCache(context.getApplicationContext());
        }
        return instance;
    }
}
