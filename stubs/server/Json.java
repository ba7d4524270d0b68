// Part of the replacement of the app's backend for tests (see Backend): writes its JSON replies.
package server;

import java.util.Collection;

/** Builds JSON text: objects from key/value pairs, arrays from already written elements. */
final class Json {
    /** A value written as is (an object or array built by this class). */
    record Raw(String text) {
    }

    private Json() {
    }

    /** {"k1":v1,...}: strings are quoted, numbers and booleans written plain, null as null. */
    static Raw obj(Object... keyValues) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (i > 0) sb.append(',');
            sb.append(quote((String) keyValues[i])).append(':').append(value(keyValues[i + 1]));
        }
        return new Raw(sb.append('}').toString());
    }

    /** [e1,e2,...] of values written as by {@link #obj}. */
    static Raw arr(Collection<?> items) {
        StringBuilder sb = new StringBuilder("[");
        for (Object item : items) {
            if (sb.length() > 1) sb.append(',');
            sb.append(value(item));
        }
        return new Raw(sb.append(']').toString());
    }

    static String value(Object v) {
        if (v == null) return "null";
        if (v instanceof Raw) return ((Raw) v).text();
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        return quote(v.toString());
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
