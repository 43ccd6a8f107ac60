/*
 * Static front end over one shared LogWriter that filters by android.util.Log levels. Debug and
 * error output always pass the level check first. Info and warning each have an unconditional
 * method and an IfEnabled method that calls isLoggable first. The plain write methods drop a null
 * tag or message.
 */
package unnamed;

/**
 * Logger is a utility class for writing logs to console in different levels.Used
 * as a very basic logger implementation.
 */
public class Logger2 {

  /**
   * Public and mutable, so replacing it redirects every static method at once.
   */
  public static LogWriter logger = new LogWriter();

  /**
   * Sets the log level
   *
   * @param level the minimum level to log
   */
  public static void setLogLevel(int level) {
    logger.setLevel(level);
  }

  public static boolean isDebugEnabled() {
    return logger.isLoggable(android.util.Log.DEBUG);
  }

  public static void logDebug(String tag, String message) {
    if (isDebugEnabled() && tag != null && message != null) {
      logger.log(android.util.Log.DEBUG, tag, message);
    }
  }

  public static boolean isErrorEnabled() {
    return logger.isLoggable(android.util.Log.ERROR);
  }

  public static void logError(String tag, String message) {
    if (isErrorEnabled() && tag != null && message != null) {
      logger.log(android.util.Log.ERROR, tag, message);
    }
  }

  public static boolean isInfoEnabled() {
    return logger.isLoggable(android.util.Log.INFO);
  }

  public static void logInfo(String tag, String message) {
    if (tag != null && message != null) {
      logger.log(android.util.Log.INFO, tag, message);
    }
  }

  public static void logInfoIfEnabled(String tag, String message) {
    if (isInfoEnabled() && tag != null && message != null) {
      logger.log(android.util.Log.INFO, tag, message);
    }
  }

  /**
   * The format runs before any null or level check, so a null format string throws and the
   * formatting happens even when info is off.
   */
  public static void logInfoFormatted(String tag, String message, Object... args) {
    logInfo(tag, String.format(message, args));
  }

  public static void logInfoFormattedIfEnabled(String tag, String message, Object... args) {
    if (isInfoEnabled() && tag != null && message != null) {
      String customMessage = String.format(message, args);
      logger.log(android.util.Log.INFO, tag, customMessage);
    }
  }

  public static boolean isWarningEnabled() {
    return logger.isLoggable(android.util.Log.WARN);
  }

  public static void logWarning(String tag, String message) {
    if (tag != null && message != null) {
      logger.log(android.util.Log.WARN, tag, message);
    }
  }

  public static void logWarningIfEnabled(String tag, String message) {
    if (isWarningEnabled() && tag != null && message != null) {
      logger.log(android.util.Log.WARN, tag, message);
    }
  }
}
