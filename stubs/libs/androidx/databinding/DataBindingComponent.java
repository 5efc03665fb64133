// Stand-in for androidx.databinding.DataBindingComponent (generated per app by the data-binding
// compiler, absent here): the app's binding adapters are all static, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
