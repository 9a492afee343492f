// Stand-in for the class the data-binding annotation processor generates into the app
// (androidx.databinding.DataBindingComponent); the build runs no annotation processor.
package androidx.databinding;

/**
 * Holder of binding adapters that need an instance. The app's bindings use only static adapters,
 * so it declares nothing.
 */
public interface DataBindingComponent {
}
