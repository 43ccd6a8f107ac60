/*
 * Reports readiness as the current value of a boolean flag that is built once into a static field
 * and defaults to false.
 */
package unnamed;

public final class AttributionFlagProvider implements Readiness {

  
  public static final FlagBuilder ATTRIBUTION_FLAG
      = new FlagConfigBuilder(FlagFactory.forPackage("com.google.android.gms.measurement"))
          .skipGservices()
          .disableBypassPhenotypeForDebug()
          .createFlag("measurement.rb.attribution.service", false);
  
  @Override
  public final boolean isReady() {
    return (Boolean) ATTRIBUTION_FLAG.get();
  }
}
