package app.lorvotia.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates the binding in onCreate, then calls initViews and initListeners, in that order.
 */
public abstract class ViewBindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;

    public abstract void initListeners();

    public abstract void initViews();

    public abstract VB inflateBinding();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding has to be set before setContentView and initViews, which both reach it
        // through getBinding.
        VB inflated = inflateBinding();
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        this.binding = inflated;
        setContentView(getBinding().getRoot());
        // Lay the content out behind a transparent status bar with dark icons.
        getWindow().clearFlags(67108864);
        getWindow().addFlags(Integer.MIN_VALUE);
        int i2 = getWindow().getDecorView().getSystemUiVisibility() | 0x400 | 0x100 | 0x2000;
        getWindow().getDecorView().setSystemUiVisibility(i2);
        getWindow().setStatusBarColor(0);
        initViews();
        initListeners();
    }

    /**
     * Before onCreate sets the binding, this never returns: Intrinsics.throwUninitializedPropertyAccessException throws.
     */
    public final VB getBinding() {
        VB vb = this.binding;
        if (vb != null) {
            return vb;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewbing");
        throw null;
    }
}
