package unnamed;

import androidx.databinding.BaseObservable;

/**
 * State of the login form shared by the login screen and its fragments; bindings observe it.
 */
public class FormState extends BaseObservable {

    private boolean keyboardHidden;

    public boolean isKeyboardHidden() {
        return keyboardHidden;
    }

    public void setKeyboardHidden(boolean keyboardHidden) {
        this.keyboardHidden = keyboardHidden;
        notifyChange();
    }
}
