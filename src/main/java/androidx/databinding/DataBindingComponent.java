package androidx.databinding;

/**
 * Generated per app by the data binding compiler, which this build does not run. The app declares
 * no binding adapters that need an instance, so the component has no getters.
 */
public interface DataBindingComponent {
}
