// Part of the replacement of the app's backend for tests (see Backend): the GIF and music catalogue.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The GIFs (answered in the Tenor v2 shape) and songs (Deezer shape) the server creates at start,
 * with their media made here: one-colour GIFs, PNG covers and short WAV tones.
 */
final class Samples {
    record Gif(String id, String description, byte[] data) {
    }

    record Track(int id, String title, String artist, byte[] cover, byte[] preview) {
    }

    final List<Gif> gifs = new ArrayList<>();
    final List<Track> tracks = new ArrayList<>();

    Samples() {
        String[] words = {"hello", "happy cat", "funny dog", "dance party", "love you", "sad face", "thank you", "good night"};
        int[] colours = {0xF44336, 0xFF9800, 0xFFEB3B, 0x4CAF50, 0xE91E63, 0x2196F3, 0x9C27B0, 0x3F51B5};
        for (int i = 0; i < words.length; i++) gifs.add(new Gif("g" + (i + 1), words[i], gif(colours[i])));
        String[][] songs = {{"Morning Light", "The Local Band"}, {"Night Drive", "Synth Club"},
                {"Summer Rain", "Acoustic Duo"}, {"City Lights", "Street Choir"}, {"Ocean Waves", "Blue Coast"}};
        for (int i = 0; i < songs.length; i++) {
            tracks.add(new Track(i + 1, songs[i][0], songs[i][1], png(64, 64, colours[i]), wav(330 + 110 * i)));
        }
    }

    /** Tenor v2 reply: GIFs whose description contains the term (all for null), at most limit. */
    String tenor(String base, String term, int limit) {
        List<Json.Raw> results = new ArrayList<>();
        for (Gif g : gifs) {
            if (results.size() >= limit) break;
            if (term != null && !g.description.contains(term.toLowerCase(Locale.ROOT).trim())) continue;
            String url = base + "/tenor/media/" + g.id + ".gif";
            Json.Raw format = Json.obj("url", url, "dims", Json.arr(List.of(1, 1)), "size", g.data.length);
            results.add(Json.obj("id", g.id, "content_description", g.description,
                    "media_formats", Json.obj("gif", format, "tinygif", format)));
        }
        return Json.obj("results", Json.arr(results), "next", "").text();
    }

    /** Deezer track list: tracks whose title or artist contains the term (all for null). */
    Json.Raw deezer(String base, String term) {
        List<Json.Raw> data = new ArrayList<>();
        String t = term == null ? "" : term.toLowerCase(Locale.ROOT).trim();
        for (Track k : tracks) {
            if (!(k.title + " " + k.artist).toLowerCase(Locale.ROOT).contains(t)) continue;
            data.add(Json.obj("id", k.id, "title", k.title, "preview", base + "/music/" + k.id + ".wav",
                    "artist", Json.obj("name", k.artist), "album", Json.obj("cover_medium", base + "/music/" + k.id + ".png")));
        }
        return Json.obj("data", Json.arr(data), "total", data.size());
    }

    /** A 1x1 GIF of one colour. */
    static byte[] gif(int rgb) {
        return new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, 0, 0, 0,
                0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0, 0x3B};
    }

    /** A w x h PNG of one colour. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of a sine tone, 8 kHz 8-bit mono WAV. */
    static byte[] wav(int hz) {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        writeIntLe(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        writeIntLe(out, 16, 4);
        writeIntLe(out, 1, 2);
        writeIntLe(out, 1, 2);
        writeIntLe(out, 8000, 4);
        writeIntLe(out, 8000, 4);
        writeIntLe(out, 1, 2);
        writeIntLe(out, 8, 2);
        out.writeBytes("data".getBytes());
        writeIntLe(out, n, 4);
        for (int i = 0; i < n; i++) out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * i / 8000.0)));
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.write(type.getBytes());
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void writeIntLe(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >>> (8 * i));
    }
}
