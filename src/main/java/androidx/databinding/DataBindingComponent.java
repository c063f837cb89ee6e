package androidx.databinding;

/**
 * The binding component that the data-binding compiler writes from the app's binding adapters.
 * The app declares no instance binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
