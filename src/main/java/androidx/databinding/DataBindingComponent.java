package androidx.databinding;

/**
 * The app's binding component. The app declares no instance binding adapters, so the component
 * has no getters; bindings and the mappers only pass it along.
 */
public interface DataBindingComponent {
}
