package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

/** Lets notice HTML show without its pictures: every image is an empty drawable. */
public final class EmptyImageGetter implements Html.ImageGetter {
    public EmptyImageGetter(Object owner) {
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = new ColorDrawable(0);
        drawable.setBounds(0, 0, 0, 0);
        return drawable;
    }
}
