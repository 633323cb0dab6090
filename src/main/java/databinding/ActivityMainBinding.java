/*
 * Inflates activity_main detached and resolves all nine child views by id once in the constructor,
 * so each field is fixed for the binding's life; MainActivity reads and writes them directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorvotia.ufo.sugerhigh.R;

/** View binding of activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout loadingView;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final ImageView connectButton;
    public final TextView timerText;
    public final LinearLayout serverButton;
    public final ImageView serverFlag;
    public final TextView serverName;
    public final FrameLayout adFrame;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, and the field is then null with no
        // error here; each assignment also casts to the field's declared view type.
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.statusText = rootView.findViewById(R.id.statusText);
        this.connectButton = rootView.findViewById(R.id.connectButton);
        this.timerText = rootView.findViewById(R.id.timerText);
        this.serverButton = rootView.findViewById(R.id.serverButton);
        this.serverFlag = rootView.findViewById(R.id.serverFlag);
        this.serverName = rootView.findViewById(R.id.serverName);
        this.adFrame = rootView.findViewById(R.id.adFrame);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout, matching getRoot's return type; a layout with a
        // different root throws here.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
