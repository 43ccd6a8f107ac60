/*
 * Wraps a LoggerName and passes each overridden logging call and level check unchanged to it. The
 * wrapper takes its own name from that logger when it is constructed.
 */
package unnamed;

/**
 * Named logger that passes all logging requests on to a contained {@link LoggerName}.
 */
public final class DelegatingLogger extends AbstractLogger {

    /**
     * Being transient, the wrapped logger is left out of Java serialization of this object.
     */
    public final transient LoggerName logger;

    public DelegatingLogger(final LoggerName logger) {
        // The name is read from the argument before it is stored, so a null logger fails here with
        // a NullPointerException.
        super(logger.getName());
        this.logger = logger;
    }

    @Override
    public void trace(final String message, final Object... params) {
        this.logger.trace(message, params);
    }

    @Override
    public void debug(final String message, final Object p0) {
        this.logger.debug(message, p0);
    }

    @Override
    public void debug(final String message, final Object p0, final Object p1) {
        this.logger.debug(message, p0, p1);
    }

    @Override
    public void info(final String message, final Object p0, final Object p1) {
        this.logger.info(message, p0, p1);
    }

    @Override
    public void warn(final String message, final Object p0) {
        this.logger.warn(message, p0);
    }

    @Override
    public void warn(final String message) {
        this.logger.warn(message);
    }

    @Override
    public void error(final String message, final Throwable thrown) {
        this.logger.error(message, thrown);
    }

    @Override
    public void fatal(final String message) {
        this.logger.fatal(message);
    }

    @Override
    public void fatal(final String message, final Throwable thrown) {
        this.logger.fatal(message, thrown);
    }

    /**
     * Level checks are delegated as well, so a level change on the wrapped logger takes effect
     * here at once.
     */
    @Override
    public boolean isDebugEnabled() {
        return this.logger.isDebugEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return this.logger.isWarnEnabled();
    }

}
