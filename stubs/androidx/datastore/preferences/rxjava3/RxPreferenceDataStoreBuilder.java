// Stand-in for androidx.datastore:datastore-preferences-rxjava3 RxPreferenceDataStoreBuilder (not
// served here). build() gives an RxDataStore<Preferences> kept in memory and saved after each
// change to files/datastore/<name>.preferences_txt in a plain text format (one "type<TAB>key<TAB>value" line per entry).
package androidx.datastore.preferences.rxjava3;

import android.content.Context;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.rxjava3.RxDataStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Builds the preferences store for one name; every build for the same file shares one store, as one process may only have one active store per file. */
public final class RxPreferenceDataStoreBuilder {

    private static final Map<String, RxDataStore<Preferences>> OPEN = new HashMap<>();

    private final Context context;
    private final String name;

    public RxPreferenceDataStoreBuilder(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public RxDataStore<Preferences> build() {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File file = new File(new File(app.getFilesDir(), "datastore"), name + ".preferences_txt");
        synchronized (OPEN) {
            String path = file.getAbsolutePath();
            RxDataStore<Preferences> store = OPEN.get(path);
            if (store == null) {
                store = new RxDataStore<>(read(file), value -> write(file, value));
                OPEN.put(path, store);
            }
            return store;
        }
    }

    private static Preferences read(File file) {
        MutablePreferences prefs = PreferencesFactory.createMutable();
        if (!file.exists()) {
            return prefs.toPreferences();
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
            for (String line : new String(bytes, 0, n, StandardCharsets.UTF_8).split("\n")) {
                String[] parts = line.split("\t", 3);
                if (parts.length < 3) continue;
                String key = unescape(parts[1]);
                String value = unescape(parts[2]);
                switch (parts[0]) {
                    case "i": prefs.set(new Preferences.Key<Integer>(key), Integer.valueOf(value)); break;
                    case "l": prefs.set(new Preferences.Key<Long>(key), Long.valueOf(value)); break;
                    case "b": prefs.set(new Preferences.Key<Boolean>(key), Boolean.valueOf(value)); break;
                    case "f": prefs.set(new Preferences.Key<Float>(key), Float.valueOf(value)); break;
                    case "d": prefs.set(new Preferences.Key<Double>(key), Double.valueOf(value)); break;
                    default: prefs.set(new Preferences.Key<String>(key), value); break;
                }
            }
        } catch (IOException | RuntimeException e) {
            // A damaged file reads as empty, as the real store's corruption handler would leave it.
            return PreferencesFactory.createEmpty();
        }
        return prefs.toPreferences();
    }

    private static Preferences write(File file, Preferences value) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Preferences.Key<?>, Object> e : value.asMap().entrySet()) {
            Object v = e.getValue();
            String type = v instanceof Integer ? "i" : v instanceof Long ? "l" : v instanceof Boolean ? "b"
                    : v instanceof Float ? "f" : v instanceof Double ? "d" : "s";
            sb.append(type).append('\t').append(escape(e.getKey().getName())).append('\t')
                    .append(escape(String.valueOf(v))).append('\n');
        }
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Unable to create parent directories of " + file);
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Unable to rename " + tmp + " to " + file);
        }
        return value.toPreferences();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
