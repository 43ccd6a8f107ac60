/*
 * Binds the reminders page: a scroll view with its content, four day stripes (today, tomorrow, the
 * day after and later) and two alternative panels for no network and no reminders. Nested layouts
 * are wrapped by their own binding's bind method, so callers reach stripe views through
 * todayStripe and the other stripe fields. The only bound value is the theme, which sets the page
 * background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_pager_reminder.xml: the reminders page: today, tomorrow, after tomorrow and later stripes, no-network and no-reminders panels.
 */
public class MyLibraryRemindersBinding extends SimpleViewBinding {
    public final ScrollView mainScrollviewReminder;
    public final View contentMyLibraryReminder;
    public final StripeBinding todayStripe;
    public final StripeBinding tomorrowStripe;
    public final StripeBinding afterTomorrowStripe;
    public final StripeBinding lastStripe;
    public final SimpleViewBinding noNetworkLayout;
    public final SimpleViewBinding noReminderLayout;
    protected ThemeHolder themeColors;

    public MyLibraryRemindersBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.mainScrollviewReminder = root.findViewById(R.id.mainScrollviewReminder);
        this.contentMyLibraryReminder = root.findViewById(R.id.contentMyLibraryReminder);
        // Each stripe id names an included layout, and its root view is handed to
        // StripeBinding.bind rather than kept as a plain view.
        this.todayStripe = StripeBinding.bind(root.findViewById(R.id.todayStripe));
        this.tomorrowStripe = StripeBinding.bind(root.findViewById(R.id.tomorrowStripe));
        this.afterTomorrowStripe = StripeBinding.bind(root.findViewById(R.id.afterTomorrowStripe));
        this.lastStripe = StripeBinding.bind(root.findViewById(R.id.lastStripe));
        // The two panels are wrapped in the generic SimpleViewBinding and have no typed fields of
        // their own here.
        this.noNetworkLayout = SimpleViewBinding.bind(root.findViewById(R.id.noNetworkLayout));
        this.noReminderLayout = SimpleViewBinding.bind(root.findViewById(R.id.noReminderLayout));
    }

    public static MyLibraryRemindersBinding bind(View view) {
        return new MyLibraryRemindersBinding(null, view);
    }

    public static MyLibraryRemindersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_pager_reminder, parent, attachToParent));
    }

    public void setThemeColors(ThemeHolder themeColors) {
        this.themeColors = themeColors;
        rebind();
    }

    public ThemeHolder getThemeColors() {
        return themeColors;
    }

    /**
     * Without themeColors the background stays as the layout set it. Which stripes or panels are
     * visible is left to the caller.
     */
    @Override
    protected void applyBindings() {
        if (themeColors != null) {
            getRoot().setBackgroundColor(themeColors.resolveColorRes(R.string.backgroundPage));
        }
    }
}
