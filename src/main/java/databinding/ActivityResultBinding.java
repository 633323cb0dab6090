/*
 * Inflates activity_result without a parent and holds its root and five child views, looked up by
 * id once in the constructor; LorvotiaResultAc fills them in initViews and onResume.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorvotia.ufo.sugerhigh.R;

/** View binding of activity_result.xml. */
public final class ActivityResultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView serverFlag;
    public final TextView resultText;
    public final TextView serverName;
    public final FrameLayout adFrame;

    /**
     * Lookups search the whole root tree and take the first match, so each id must be unique
     * within activity_result.
     */
    private ActivityResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.serverFlag = rootView.findViewById(R.id.serverFlag);
        this.resultText = rootView.findViewById(R.id.resultText);
        this.serverName = rootView.findViewById(R.id.serverName);
        this.adFrame = rootView.findViewById(R.id.adFrame);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the returned root stays unattached until the caller adds it.
     */
    public static ActivityResultBinding inflate(LayoutInflater inflater) {
        return new ActivityResultBinding((LinearLayout) inflater.inflate(R.layout.activity_result, null, false));
    }
}
