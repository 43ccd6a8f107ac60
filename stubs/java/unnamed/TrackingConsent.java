// Stand-in for Flurry's consent (FlurryConsent), which the build does not get from a registry here.
package unnamed;

import java.util.Map;

/** Whether GDPR applies, and the consent strings by framework. */
public final class TrackingConsent {
    public final boolean gdprApplies;
    public final Map<String, String> consentStrings;

    public TrackingConsent(boolean gdprApplies, Map<String, String> consentStrings) {
        this.gdprApplies = gdprApplies;
        this.consentStrings = consentStrings;
    }
}
