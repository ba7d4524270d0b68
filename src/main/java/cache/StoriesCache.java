package cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Local cache of the own-stories screen: a folder under the app cache that keeps the owner tag
 * given to stories created on this device, and the reference time against which the screen
 * computes each story's time left. {@link Storage#prepare()} must run before either is read.
 */
public final class StoriesCache {
    public final Storage storage;

    public StoriesCache(Context context) {
        this.storage = new Storage(new File(context.getCacheDir(), "stories"));
    }

    /**
     * The reference time in ms, taken when the storage was last prepared.
     */
    public final long getConfig() {
        return storage.referenceTime;
    }

    /**
     * The owner tag of stories created here; it survives restarts in the cache folder.
     */
    public final String getOwner() {
        return storage.owner;
    }

    /**
     * The cache folder and the values read from it.
     */
    public static final class Storage {
        public final File dir;
        public String owner = "";
        public long referenceTime;

        public Storage(File dir) {
            this.dir = dir;
        }

        /**
         * Creates the folder, reads the owner tag (writing a new one the first time) and takes the
         * current time as the reference time.
         */
        public final synchronized void prepare() {
            referenceTime = System.currentTimeMillis();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            File ownerFile = new File(dir, "owner");
            try {
                if (ownerFile.isFile()) {
                    try (FileInputStream in = new FileInputStream(ownerFile)) {
                        byte[] data = new byte[(int) ownerFile.length()];
                        int read = 0;
                        while (read < data.length) {
                            int n = in.read(data, read, data.length - read);
                            if (n < 0) {
                                break;
                            }
                            read += n;
                        }
                        owner = new String(data, 0, read, StandardCharsets.UTF_8).trim();
                    }
                }
                if (owner.isEmpty()) {
                    owner = UUID.randomUUID().toString();
                    try (FileOutputStream out = new FileOutputStream(ownerFile)) {
                        out.write(owner.getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException ignored) {
                // The tag then lives for this run only.
                if (owner.isEmpty()) {
                    owner = UUID.randomUUID().toString();
                }
            }
        }
    }
}
