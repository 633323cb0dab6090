/*
 * Wraps the inflated activity_loading root and looks up its progress bar once, at construction;
 * callers reach the views through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.lorvotia.ufo.sugerhigh.R;

/** View binding of activity_loading.xml (Gradle generates these; here they are written by hand). */
public final class ActivityLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;

    private ActivityLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityLoadingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied; the cast throws if the
        // layout's root is not a FrameLayout.
        return new ActivityLoadingBinding((FrameLayout) inflater.inflate(R.layout.activity_loading, null, false));
    }
}
