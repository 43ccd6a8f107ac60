package unnamed;

import android.app.Activity;

import com.uc.android.model.eventbus.EventBusEnterPassiveMode;

/**
 * Keeps a screen's side menu (channel lists) in step with passive mode: while the backend is in
 * passive mode the menu's edit controls are hidden. Also answers whether that menu is showing
 * and closes it.
 */
public class PassiveModeController {

    private final Activity activity;
    private SideMenuController sideMenu;

    public PassiveModeController(Activity activity) {
        this.activity = activity;
    }

    /**
     * The menu may be null when the screen built none.
     */
    public void attach(SideMenuController sideMenu) {
        this.sideMenu = sideMenu;
        refresh();
    }

    public boolean isShowing() {
        return sideMenu != null && sideMenu.isSideMenuVisible();
    }

    public void dismiss() {
        if (sideMenu != null) {
            sideMenu.closeSideMenu();
        }
    }

    /**
     * Applies the current passive-mode state to the menu's controls.
     */
    public void refresh() {
        if (sideMenu != null && !activity.isFinishing()) {
            sideMenu.onPassiveMode(new EventBusEnterPassiveMode(ProfileStorage.isPassiveMode()));
        }
    }
}
