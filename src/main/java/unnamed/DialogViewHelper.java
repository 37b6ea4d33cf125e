package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/** A dialog's content view, inflated from a layout, with its views looked up once each. */
public final class DialogViewHelper {
    public final View contentView;
    private final SparseArray<View> views = new SparseArray<>();

    public DialogViewHelper(Context context, int layoutId) {
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = contentView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }
}
