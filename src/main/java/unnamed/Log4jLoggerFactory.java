/*
 * Hands out PlatformLogger objects wrapping Log4j loggers looked up by name; INSTANCE is a shared
 * ready-made factory.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;

public final class Log4jLoggerFactory extends PlatformLoggerFactory {
    public static final PlatformLoggerFactory INSTANCE = new Log4jLoggerFactory();

    @Deprecated
    public Log4jLoggerFactory() {
    }

    public PlatformLogger createLogger(String name) {
        return new Log4jLogger(LogManager.getLogger(name));
    }
}
