/*
 * Binds one server row; unlike the screen bindings, its inflate takes a parent so the row gets
 * that parent's layout params.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorvotia.ufo.sugerhigh.R;

/** View binding of item_server.xml, one row of the servers screen. */
public final class ItemServerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView serverFlag;
    public final TextView serverName;
    public final RadioButton serverCheck;

    private ItemServerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.serverFlag = rootView.findViewById(R.id.serverFlag);
        this.serverName = rootView.findViewById(R.id.serverName);
        this.serverCheck = rootView.findViewById(R.id.serverCheck);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true makes inflate return the parent, not the row, so rootView and the
     * lookups would then refer to the parent; LorvotiaServersAc passes false.
     */
    public static ItemServerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemServerBinding((LinearLayout) inflater.inflate(R.layout.item_server, parent, attachToParent));
    }
}
