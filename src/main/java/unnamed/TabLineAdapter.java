/*
 * Tab adapter that picks its layout, selected colour and line background from a style value, while
 * the normal colour is the same for every style. The three-argument constructor maps style 1 to
 * the ai2 layout with stored style 1, and any other value to the default layout with stored style
 * 0; the getters then choose resources for stored style 0 versus anything else.
 */
package unnamed;

import android.app.Activity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class TabLineAdapter extends BaseTabAdapter {

    /**
     * Public and mutable: changing it later switches colour and background, but the layout id has
     * already been given to the base constructor.
     */
    public int style;

    public TabLineAdapter(Activity activity, List list, int style) {
        // For example style 5 selects layout_item_tab_line and stores 0, while style 1 selects
        // ai2_layout_item_tab_line and stores 1.
        this(activity, list, style != 1 ? R.layout.layout_item_tab_line : R.layout.ai2_layout_item_tab_line, style != 1 ? 0 : 1);
    }

    public TabLineAdapter(Activity activity, List list, int i, int style) {
        super(activity, list, i);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(list, "data");
        this.style = style;
    }

    @Override
    public int getNormalColorRes() {
        return R.color.colorAITabNor;
    }

    @Override
    public final int getSelectedColorRes() {
        switch (style) {
            case 0: return R.color.colorAITabSel;
            default: return R.color.colorAI2TabSel;
        }
    }

    @Override
    public final int getLineBackgroundRes() {
        switch (style) {
            case 0: return R.drawable.ai_tab_line_bg;
            default: return R.drawable.ai2_tab_line_bg;
        }
    }
}
