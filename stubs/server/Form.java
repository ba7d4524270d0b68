// Part of the replacement of the app's backend for tests (see Backend): reads a request's fields.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fields and files of one request: the query string, then an application/x-www-form-urlencoded
 * or multipart/form-data body (file parts go to {@link #files}, their text fields to {@link #fields}).
 */
final class Form {
    private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");

    final Map<String, String> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    /** The field's value, or null when the request lacks it. */
    String get(String name) {
        return fields.get(name);
    }

    /** The field's value, or def when the request lacks it. */
    String get(String name, String def) {
        String v = fields.get(name);
        return v == null ? def : v;
    }

    static Form read(HttpExchange ex) throws IOException {
        Form f = new Form();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) f.decodeUrl(query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) return f;
        Matcher b = BOUNDARY.matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find()) {
            f.decodeMultipart(body, b.group(1));
        } else {
            f.decodeUrl(new String(body, StandardCharsets.UTF_8));
        }
        return f;
    }

    private void decodeUrl(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void decodeMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) return;
            start += 2;
            int next = indexOf(body, delim, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) return;
            String headers = " " + new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                if (FILENAME.matcher(headers).find()) {
                    files.put(name.group(1), data);
                } else {
                    fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
