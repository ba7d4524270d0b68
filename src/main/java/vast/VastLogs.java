package vast;

import android.util.Log;

import logging.Logger;

/**
 * Static facade over one shared Logger tagged "VastLog". Most methods forward to it, while
 * setLogLevel replaces the static Logger.level that every Logger reads. logError logs to Android
 * with the exception when the error level is loggable, and also passes the exception's text to
 * logger.log.
 */
public final class VastLogs {

    public static final Logger logger = new Logger("VastLog");

    public static void setLogLevel(Logger.LogLevel level) {
        // The old and new levels are both logged, and the level changes only after the message is
        // written.
        Log.d(logger.tag, String.format("Changing logging level. From: %s, To: %s", Logger.level, level));
        Logger.level = level;
    }

    public static void logWarning(String tag, String message) {
        logger.warning(tag, message);
    }

    public static void logInfo(String tag, String message) {
        logger.info(tag, message);
    }

    public static void logException(String tag, Throwable throwable) {
        logger.error(tag, throwable);
    }

    public static void logError(String tag, String message, Exception e) {
        Logger.LogLevel level = Logger.LogLevel.error;
        if (Logger.isLoggable(level, message)) {
            Log.e(logger.tag, androidx.activity.e_2.e("[", tag, "] ", message), e);
        }
        logger.log(level, androidx.activity.e_2.e("[", tag, "] ", message), e.toString());
    }
}
