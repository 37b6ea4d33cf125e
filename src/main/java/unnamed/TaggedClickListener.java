package unnamed;

import android.view.View;

/**
 * The float menu's back button: reported to the menu's listener as item 1, "返回".
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final FloatMenuAdapter menu;

    public TaggedClickListener(int kind, FloatMenuAdapter menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.listener.onItemClick(1, "返回");
    }
}
