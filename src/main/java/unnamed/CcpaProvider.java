/*
 * Turns a boolean into a CcpaConsent whose state is ENABLED or DISABLED and passes it to the
 * inherited t method.
 */
package unnamed;

public final class CcpaProvider extends com.flurry.sdk.c1<CcpaConsent>
{
    public CcpaProvider() {
        super("CcpaProvider");
    }
    
    public final void updateConsent(final boolean enabled) {
        CcpaConsent.State state;
        if (enabled) {
            state = CcpaConsent.State.ENABLED;
        }
        else {
            state = CcpaConsent.State.DISABLED;
        }
        this.t(new CcpaConsent(state));
    }
}
