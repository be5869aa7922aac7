package androidx.databinding;

/**
 * The binding component interface that the data binding compiler writes for each app. The app's
 * layouts use no instance binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
