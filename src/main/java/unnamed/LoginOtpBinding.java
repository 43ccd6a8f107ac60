/*
 * Holds the views of the phone-number and SMS-code sign-in form, each looked up once by id in the
 * constructor, plus three values a screen sets: theme, form state and whether the code step is
 * showing. Each setter stores its value and then calls rebind, and applyBindings reads those
 * fields to paint the page background from the theme and to show the two code-info lines only on
 * the code step. Instances come from bind on an existing view, or from inflate, which inflates the
 * layout first and then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.customcontrolls.UCButton;
import com.uc.android.customcontrolls.UcInputLayout;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_login_msisdn.xml: the phone-number / SMS-code login form.
 */
public class LoginOtpBinding extends SimpleViewBinding {
    public final UcTextView textViewLoginTitle;
    public final UcTextView textViewCodeSentInfo;
    public final UcTextView textViewCodeValidityDuration;
    public final UcInputLayout editTextLoginLayout;
    public final UCButton buttonLoginSubmit;
    public final UCButton buttonLoginCustom;
    protected ThemeHolder theme;
    protected FormState formState;
    /**
     * Defaults to false, the phone-number step, which applyBindings treats as hiding both
     * code-info lines.
     */
    protected boolean isOtpStep;

    public LoginOtpBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.textViewLoginTitle = root.findViewById(R.id.textViewLoginTitle);
        this.textViewCodeSentInfo = root.findViewById(R.id.textViewCodeSentInfo);
        this.textViewCodeValidityDuration = root.findViewById(R.id.textViewCodeValidityDuration);
        this.editTextLoginLayout = root.findViewById(R.id.editTextLoginLayout);
        this.buttonLoginSubmit = root.findViewById(R.id.buttonLoginSubmit);
        this.buttonLoginCustom = root.findViewById(R.id.buttonLoginCustom);
    }

    public static LoginOtpBinding bind(View view) {
        return new LoginOtpBinding(null, view);
    }

    public static LoginOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_login_msisdn, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setFormState(FormState formState) {
        this.formState = formState;
        rebind();
    }

    public FormState getFormState() {
        return formState;
    }

    /**
     * Alias of setIsOtpStep; both write the same field and then rebind.
     */
    public void setOtpStep(boolean isOtpStep) {
        setIsOtpStep(isOtpStep);
    }

    public void setIsOtpStep(boolean isOtpStep) {
        this.isOtpStep = isOtpStep;
        rebind();
    }

    public boolean isOtpStep() {
        return isOtpStep;
    }

    /**
     * With no theme set, the root keeps whatever background it already has. GONE rather than
     * INVISIBLE lets the form close up around the hidden lines on the number step.
     */
    @Override
    protected void applyBindings() {
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
        textViewCodeSentInfo.setVisibility(isOtpStep ? View.VISIBLE : View.GONE);
        textViewCodeValidityDuration.setVisibility(isOtpStep ? View.VISIBLE : View.GONE);
    }
}
