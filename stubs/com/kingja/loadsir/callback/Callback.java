// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: only what the app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    private View rootView;
    private OnReloadListener onReloadListener;

    protected abstract int onCreateView();

    protected View onBuildView(Context context) {
        return null;
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected void onViewCreate(Context context, View view) {
    }

    /** Builds this state's view once, inside the given load layout, and returns it after. */
    public View obtainRootView(ViewGroup parent, OnReloadListener listener) {
        if (rootView == null) {
            Context context = parent.getContext();
            onReloadListener = listener;
            View view = onBuildView(context);
            if (view == null) {
                view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            }
            view.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            rootView = view;
            onViewCreate(context, view);
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
