package androidx.databinding;

/**
 * The app's data-binding component: the data-binding compiler writes it with one getter per binding adapter that is an
 * instance method. The app's binding adapters are all static, so it declares none. The binding classes take it in their
 * constructors and inflate methods.
 */
public interface DataBindingComponent {
}
