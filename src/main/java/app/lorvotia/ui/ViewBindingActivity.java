/*
 * Base activity that inflates the subclass's view binding in onCreate and sets it as the content
 * view. It then lays the window out under a transparent status bar and calls initViews, then
 * initListeners. Because onCreate is final, subclasses hook in only through the three abstract
 * methods.
 */
package app.lorvotia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewBindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;

    public abstract void initListeners();

    public abstract void initViews();

    public abstract VB inflateBinding();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VB inflated = inflateBinding();
        // A null binding from inflateBinding throws here, before the field is set.
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        this.binding = inflated;
        setContentView(getBinding().getRoot());
        // Lay the content out behind a transparent status bar with dark icons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This flag is needed for the status bar color set below to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The OR keeps the flags already set, and LAYOUT_FULLSCREEN lets content draw under the
        // status bar.
        int flags = getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Both hooks run after the binding is stored, so they may call getBinding.
        initViews();
        initListeners();
    }

    /**
     * Before onCreate sets the binding, this never returns:
     * Intrinsics.throwUninitializedPropertyAccessException throws.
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
