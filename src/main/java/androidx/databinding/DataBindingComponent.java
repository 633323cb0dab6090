package androidx.databinding;

/**
 * The component interface the data binding compiler generates for an app; the base adapters'
 * binding adapters are all static, so it declares nothing. DataBinderMapper's methods take it.
 */
public interface DataBindingComponent {
}
