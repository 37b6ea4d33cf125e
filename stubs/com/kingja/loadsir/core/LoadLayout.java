// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: only what the app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the wrapped content and, over it, the view of the state shown; the content stays in place
 * and is hidden while another state shows.
 */
public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View content;
    private View stateView;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setContent(View content) {
        this.content = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A state not made yet is built from its class through its no-argument constructor, so any
     * Callback class can be shown here. LoadSir shows only states added through its builder and
     * throws IllegalArgumentException for any other.
     */
    private Callback callbackOf(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            try {
                java.lang.reflect.Constructor<? extends Callback> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                callback = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Callback " + type.getName() + " cannot be made", e);
            }
            callbacks.put(type, callback);
        }
        return callback;
    }

    public void showCallback(Class<? extends Callback> type) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> showCallback(type));
            return;
        }
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        if (SuccessCallback.class.isAssignableFrom(type)) {
            content.setVisibility(VISIBLE);
            return;
        }
        View view = callbackOf(type).obtainRootView(this, onReloadListener);
        content.setVisibility(INVISIBLE);
        addView(view);
        stateView = view;
    }

    void setCallBack(Class<? extends Callback> type, Transport transport) {
        transport.order(getContext(), callbackOf(type).obtainRootView(this, onReloadListener));
    }
}
