/*
 * Page transformer with two effects chosen by mode. Mode 0 flips pages around the Y axis and hides
 * each page's far half. Any other mode scales and fades pages about their center. Both shift each
 * page against its position.
 */
package unnamed;

import android.view.View;

public final class ViewPagerTransformer extends PageTransformerBase {
    public final int mode;

    public ViewPagerTransformer(int mode) {
        super();
        this.mode = mode;
    }

    @Override // unnamed.PageTransformerBase
    public final void prepareView(View view) {
    }

    @Override // unnamed.PageTransformerBase
    public final void transformInPage(View view, float position) {
        switch (this.mode) {
            case 0:
                // Each page moves opposite to its position by that many widths: at position -0.3
                // it moves right by 0.3 of its width, and rotationY becomes -54 degrees.
                view.setTranslationX(view.getWidth() * (-position));
                float degrees = 180.0f;
                view.setRotationY(degrees * position);
                // 0 is VISIBLE and 4 is INVISIBLE. An incoming page shows above -0.5, so -0.3
                // shows and -0.6 hides.
                view.setVisibility(position > -0.5f ? 0 : 4);
                return;
            default:
                view.setTranslationX(view.getWidth() * (-position));
                float half = 0.5f;
                view.setPivotX(view.getWidth() * half);
                view.setPivotY(view.getHeight() * half);
                // Position -0.25 gives a scale and alpha of 0.75, and position 0 gives full size
                // and opacity.
                float scale = position + 1.0f;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setAlpha(scale);
                return;
        }
    }

    @Override // unnamed.PageTransformerBase
    public final void transformOutPage(View view, float position) {
        switch (this.mode) {
            case 0:
                view.setTranslationX(view.getWidth() * (-position));
                float degrees = 180.0f;
                view.setRotationY(degrees * position);
                // An outgoing page shows below 0.5: at 0.3 it is visible, and at 0.6 it is hidden.
                view.setVisibility(position < 0.5f ? 0 : 4);
                return;
            default:
                float half = 0.5f;
                view.setTranslationX(view.getWidth() * (-position));
                view.setPivotX(view.getWidth() * half);
                view.setPivotY(view.getHeight() * half);
                // Position 0.25 gives a scale and alpha of 0.75, and position 1 shrinks the page
                // to nothing and makes it fully transparent.
                float scale = 1.0f - position;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setAlpha(scale);
                return;
        }
    }
}
