package unnamed;

import android.view.View;

/**
 * Binding of layout/login_new.xml, the sign-in screen, with the variables LoginActivityNew sets:
 * its theme and the form's state (keyboard shown or hidden).
 */
public class MainLayoutBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    protected FormState loginState;

    public MainLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public void setLoginState(FormState loginState) {
        this.loginState = loginState;
        rebind();
    }
}
