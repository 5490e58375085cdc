package android.databinding;

/**
 * The binding component of the app's data binding, as the data binding compiler generates it: the
 * app declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
