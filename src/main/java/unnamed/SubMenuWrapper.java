/*
 * Exposes a SubMenuImpl through the framework SubMenu interface by forwarding each header, icon
 * and item call to the wrapped object. The setters return this wrapper rather than the inner
 * submenu, so chained calls keep going through the wrapper. getItem passes the inner item through
 * the base class's d before returning it, so callers get the item in the form d gives.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuWrapperBase implements SubMenu {
    /**
     * The same object handed to the base class, kept here with its concrete type so the submenu
     * calls need no cast.
     */
    public final SubMenuImpl wrapped;

    public SubMenuWrapper(Context context, SubMenuImpl subMenuImpl) {
        super(context, subMenuImpl);
        this.wrapped = subMenuImpl;
    }

    @Override
    public final void clearHeader() {
        this.wrapped.clearHeader();
    }

    @Override
    public final MenuItem getItem() {
        return this.d(this.wrapped.getItem());
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        this.wrapped.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable drawable) {
        this.wrapped.setHeaderIcon(drawable);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        this.wrapped.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        this.wrapped.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.wrapped.setHeaderView(view);
        return this;
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        this.wrapped.setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable drawable) {
        this.wrapped.setIcon(drawable);
        return this;
    }
}
