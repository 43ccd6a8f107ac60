/*
 * Base for a generated binding of a fragment layout: it stores the views and included bindings
 * that a subclass constructor passes in, next to a presenter field. The local field count goes
 * straight to ViewDataBinding, and each subclass decides in setPresenter how a new presenter is
 * applied.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBindingBase extends ViewDataBinding {

    public final ViewDataBinding noContentBinding;

    public final FrameBinding frameProgress;

    public final View dividerView;


    public final FrameLayout containerLayout;

    public final View emptyView;
    public final ViewDataBinding incError;



    public final SurfaceView surfaceView;

    public ThemeHelper presenter;

    /**
     * Every reference is final and set only here, so a subclass must hand over all of its views at
     * construction.
     */
    public FragmentBindingBase(Object bindingComponent, View root,  int localFieldCount, ViewDataBinding noContentBinding, FrameBinding frameProgress,View dividerView, FrameLayout containerLayout, View emptyView, SurfaceView surfaceView, ViewDataBinding incError) {
        super(bindingComponent, root, localFieldCount);

        this.noContentBinding = noContentBinding;
        this.frameProgress = frameProgress;
        this.dividerView = dividerView;

        this.containerLayout = containerLayout;

        this.emptyView = emptyView;
        this.surfaceView = surfaceView;
        this.incError = incError;
    }

    public abstract void setPresenter(ThemeHelper presenter);

}
