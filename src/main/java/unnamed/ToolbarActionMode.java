/*
 * Action mode that shows its title, subtitle, custom view and menu in an ActionBarContextView and
 * passes menu events to an ActionMode.Callback. The constructor creates the menu and registers
 * this object with R(this), so item selection reaches a() and b() here. a forwards item clicks to
 * callback.a; b calls k(), which passes the menu to callback.d, and then calls l() on the bar. c
 * ends the mode once, guarded by finished.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ToolbarActionMode extends ActionMode implements androidx.appcompat.view.menu.e.a {
    public Context context;
    public ActionBarContextView actionBarView;
    public WeakReference<View> customViewRef;
    public ActionMode.Callback callback;
    public androidx.appcompat.view.menu.e menu;
    public boolean finished;
    public boolean titleOptional;

    public ToolbarActionMode(Context context, ActionBarContextView actionBarView, ActionMode.Callback callback, boolean isTitleOptional) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        // The menu uses the bar's context rather than the one passed in, so it follows the bar's
        // theme.
        menu = new androidx.appcompat.view.menu.e(actionBarView.getContext()).S(1);
        menu.R(this);
        this.titleOptional = isTitleOptional;
    }

    @Override
    public boolean a(androidx.appcompat.view.menu.e menu, MenuItem item) {
        return callback.a(this, item);
    }

    @Override
    public void b(androidx.appcompat.view.menu.e menu) {
        k();
        actionBarView.l();
    }

    @Override
    public void c() {
        if (finished) {
            return;
        }
        // The flag is set before the callback is called, so a second c() call, even one made from
        // inside callback.b, returns early.
        finished = true;
        callback.b(this);
    }

    @Override
    public View d() {
        // Returns null both when no custom view was set and when the weakly held view has already
        // been collected.
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public Menu e() {
        return menu;
    }

    @Override
    public MenuInflater f() {
        // A new inflater is created on every call, tied to the bar's context.
        return new SupportMenuInflater(actionBarView.getContext());
    }

    @Override
    public CharSequence g() {
        return actionBarView.getSubtitle();
    }

    @Override
    public CharSequence i() {
        return actionBarView.getTitle();
    }

    @Override
    public void k() {
        callback.d(this, menu);
    }

    @Override
    public boolean l() {
        return actionBarView.j();
    }

    @Override
    public void m(View view) {
        actionBarView.setCustomView(view);
        // Held weakly so this mode does not keep the view alive; passing null clears both the bar
        // and the reference.
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void n(int resId) {
        // The resource id is resolved with the context passed to the constructor and then sent
        // through the CharSequence overload.
        o(context.getString(resId));
    }

    @Override
    public void o(CharSequence subtitle) {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public void q(int resId) {
        r(context.getString(resId));
    }

    @Override
    public void r(CharSequence title) {
        actionBarView.setTitle(title);
    }

    @Override
    public void s(boolean titleOptional) {
        // The parent is told first, then the bar is updated to match.
        super.s(titleOptional);
        actionBarView.setTitleOptional(titleOptional);
    }
}
