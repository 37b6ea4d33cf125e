// Stand-in for FloatMenu (com.yw.game.floatmenu), which no registry here serves: only what the app calls.
package com.yw.game.floatmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** The floating logo; it can rest half hidden at the left (1) or right (2) edge, and dimmed. */
public class DotImageView extends ImageView {
    public DotImageView(Context context, Bitmap logo) {
        super(context);
        setImageBitmap(logo);
    }

    public void setStatus(int status) {
        float half = getWidth() / 2f;
        setTranslationX(status == 1 ? -half : status == 2 ? half : 0f);
    }

    public void setDrawDarkBg(boolean drawDarkBg) {
        setAlpha(drawDarkBg ? 0.6f : 1f);
    }
}
