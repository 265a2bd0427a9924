// Stand-in for the AndroidX data binding runtime: the component the generated classes pass around.
package androidx.databinding;

public interface DataBindingComponent {
}
