/*
 * Exposes a boolean flag, with a default of true, that is read from a flag store scoped to a
 * package namespace.
 */
package unnamed;

public final class LogEventV2Flag implements LogEventV2Flags {
    public static final FlagBuilder LOG_EVENT_AND_BUNDLE_V2 = new FlagConfigBuilder(FlagFactory.forPackage("com.google.android.gms.measurement")).withDefaults().createFlag("measurement.collection.log_event_and_bundle_v2", true);

    @Override
    public final boolean isEnabled() {
        // Unboxing expects the stored value to be a non-null Boolean.
        return ((Boolean) LOG_EVENT_AND_BUNDLE_V2.get()).booleanValue();
    }
}
