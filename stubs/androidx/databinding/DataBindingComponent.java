// A small stand-in for the androidx data binding runtime, which no registry serves here.
package androidx.databinding;

public interface DataBindingComponent {
}
