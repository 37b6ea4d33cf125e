package unnamed;

import com.ralrenia.cache.ui.fragment.web.AppWebFragment;

/**
 * Lets the app's own web pages have the permissions they ask for while the fragment is attached.
 */
public final class WebPermissionInterceptor implements com.just.agentweb.PermissionInterceptor {
    public final AppWebFragment fragment;

    public WebPermissionInterceptor(AppWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean intercept(String url, String[] permissions, String action) {
        return !fragment.isAdded();
    }
}
