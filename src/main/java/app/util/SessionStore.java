package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.Normalizer;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.ConnectionState;

/**
 * Static helpers shared by the screens: network state, theme mode, screen sizes, time labels,
 * the text rules of profile fields (profanity, repeated characters, emoji count) and new ids.
 */
public final class SessionStore {

    /** Stories and their replies last one day. */
    public static final long STORY_LIFETIME_MS = 24L * 60L * 60L * 1000L;

    /** The same emoji ranges the profile fields strip when there are too many. */
    private static final Pattern EMOJI = Pattern.compile(
            "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

    /** One character typed four or more times in a row, e.g. "holaaaa". */
    private static final Pattern REPEATED = Pattern.compile("(.)\\1{3,}");

    /** Offensive stems in the app's languages (es, en, pt, ru), matched at the start of each word. */
    private static final String[] PROFANITY = {
            "puta", "puto", "mierda", "pendej", "cabron", "verga", "culer", "zorra", "concha",
            "fuck", "shit", "bitch", "cunt", "whore", "slut", "asshole", "nigg",
            "caralho", "porra", "buceta", "viado", "foder", "merda",
            "хуй", "пизд", "бля", "сука", "ебат", "ебан"
    };

    private SessionStore() {
    }

    /** Whether an internet connection is up now (status 1) or not (status 0). */
    public static ConnectionState getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return new ConnectionState(info != null && info.isConnected() ? 1 : 0);
    }

    /** 1 for the light theme, 2 when the system is in night mode. */
    public static int getThemeMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 2 : 1;
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of one cell of a three-column grid (the own-stories grid). */
    public static int getUserType(Context context) {
        return screenWidth(context) / 3;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Time left of something posted at startMs that lasts one day, as of nowMs: "5h" from one
     * hour up, "12m" below, "0m" once it is over.
     */
    public static String formatTimeLeft(long startMs, Context context, long nowMs) {
        long left = Math.max(0L, startMs + STORY_LIFETIME_MS - nowMs);
        if (left >= DateUtils.HOUR_IN_MILLIS) {
            return (left / DateUtils.HOUR_IN_MILLIS) + "h";
        }
        return (left / DateUtils.MINUTE_IN_MILLIS) + "m";
    }

    /**
     * Label of a message sent at timeMs: the clock time (in the device's 12/24-hour format) when
     * it is from the same day as nowMs, otherwise the short date and the time.
     */
    public static String formatTime(long timeMs, Context context, long nowMs) {
        java.util.Date date = new java.util.Date(timeMs);
        String time = DateFormat.getTimeFormat(context).format(date);
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTimeInMillis(timeMs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        now.setTimeInMillis(nowMs);
        if (then.get(java.util.Calendar.YEAR) == now.get(java.util.Calendar.YEAR)
                && then.get(java.util.Calendar.DAY_OF_YEAR) == now.get(java.util.Calendar.DAY_OF_YEAR)) {
            return time;
        }
        return DateFormat.getDateFormat(context).format(date) + " " + time;
    }

    /** Number of emoji in the text. */
    public static int countEmoji(String text) {
        int count = 0;
        Matcher m = EMOJI.matcher(text);
        while (m.find()) {
            count++;
        }
        return count;
    }

    /** 0 when the text may be used, 1 when it holds an offensive word, 2 when one character repeats four times in a row. */
    public static int checkText(String text) {
        String plain = Normalizer.normalize(text.toLowerCase(Locale.ROOT), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        for (String word : plain.split("[^\\p{L}]+")) {
            for (String stem : PROFANITY) {
                if (word.startsWith(Normalizer.normalize(stem, Normalizer.Form.NFD).replaceAll("\\p{M}", ""))) {
                    return 1;
                }
            }
        }
        if (REPEATED.matcher(plain).find()) {
            return 2;
        }
        return 0;
    }

    /** A new unique id for a local message or upload. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
