/*
 * Holds the servers screen's root, its back button and the serverList container that
 * LorvotiaServersAc fills with rows at run time, all found by id once at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorvotia.ufo.sugerhigh.R;

/** View binding of activity_servers.xml. */
public final class ActivityServersBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final LinearLayout serverList;

    private ActivityServersBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.serverList = rootView.findViewById(R.id.serverList);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to LinearLayout and returned unattached, with no parent to apply its
     * layout_ attributes.
     */
    public static ActivityServersBinding inflate(LayoutInflater inflater) {
        return new ActivityServersBinding((LinearLayout) inflater.inflate(R.layout.activity_servers, null, false));
    }
}
