package androidx.databinding;

/**
 * The binding component that the data-binding compiler would generate for this app. The app's
 * binding adapters are all static, so the component has no getters; the bindings and the mapper
 * only pass it on.
 */
public interface DataBindingComponent {
}
