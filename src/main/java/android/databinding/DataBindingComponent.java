package android.databinding;

/**
 * The app's component of instance binding adapters, which the binding classes are handed. The app
 * declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
