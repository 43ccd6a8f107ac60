/*
 * Weakly holds a data binding and links one observed target to it through a TargetObserver.
 * Setting a target first detaches the previous one, then attaches the new one if it is non-null.
 * Reading the binding after it has been garbage-collected detaches the current target.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class BindingReference<T> extends WeakReference<ViewDataBinding> {
    public final int localFieldId;
    public final TargetObserver<T> observer;
    public T target;

    public BindingReference(ViewDataBinding viewDataBinding, int localFieldId, TargetObserver<T> observer, ReferenceQueue<ViewDataBinding> referenceQueue) {
        super(viewDataBinding, referenceQueue);
        this.localFieldId = localFieldId;
        this.observer = observer;
    }

    /**
     * Returns null once the binding has been collected, and in that case also removes the listener
     * from the current target.
     */
    public ViewDataBinding getBinding() {
        ViewDataBinding viewDataBinding = (ViewDataBinding) super.get();
        if (viewDataBinding == null) {
            unregister();
        }
        return viewDataBinding;
    }

    public T getTarget() {
        return this.target;
    }

    public void setLifecycleOwner(BindingLifecycleOwner lifecycleOwner) {
        this.observer.setLifecycleOwner(lifecycleOwner);
    }

    public void setTarget(T t) {
        unregister();
        this.target = t;
        if (t != null) {
            this.observer.addListener(t);
        }
    }

    /**
     * Returns true only when a target was attached and its listener was removed; the target is
     * cleared either way.
     */
    public boolean unregister() {
        T t = this.target;
        boolean z = false;
        if (t != null) {
            this.observer.removeListener(t);
            z = true;
        }
        this.target = null;
        return z;
    }
}
