/*
 * Shows one picture twice, stacked: a blurred copy in imageBlur and a sharp copy in imageClear,
 * both from the "url" argument. While the fragment exists it listens on EventBus for
 * AlphaChangeEvent and fades the sharp image by its alpha. The blurred image stays underneath as
 * the sharp one fades.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.ImageModel;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlphaChangeEvent;
import unnamed.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BlurTransform;
import org.greenrobot.eventbus.EventBus;

public final class StarTopPicFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Cache for _$_findCachedViewById; cleared in onDestroyView so no stale views remain.
     */
    public final LinkedHashMap viewCache;

    public StarTopPicFragment() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Returns the cached view or searches getView(), caching only hits. It returns null when no
     * view exists.
     */
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        View result = view;
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                result = null;
            } else {
                view = root.findViewById(id);
                result = view;
                if (view == null) {
                    return null;
                }

                cache.put(id, view);
            }
        }

        return result;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void eventReceiver(Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof AlphaChangeEvent) {
            ImageView imageClear = (ImageView) _$_findCachedViewById(R.id.imageClear);
            if (imageClear != null) {
                // Alpha runs from 0 to 1 and is scaled to 0–255 and truncated: 0.5 gives 127.
                // Before the view exists the lookup is null and the event is skipped.
                imageClear.setImageAlpha((int) (((AlphaChangeEvent) event).alpha * 255));
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events can arrive while there is no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View layout = inflater.inflate(R.layout.fragment_star_top_pic, parent, false);
        return layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        String url;
        if (arguments != null) {
             url = arguments.getString("url");
        } else {
             url = null;
        }
        if (url == null) {
            // A missing argument becomes an empty URL, so both loads still get a string.
            url = "";
        }

        // Glide is started with the application context, so this request is not tied to the
        // fragment's lifecycle.
        com.bumptech.glide.Glide.with(PlayerApplication.appContext).load(new ImageModel(url)).dontAnimate().apply(
                RequestOptions.bitmapTransform(new BlurTransform(25, 1))
        ).into((ImageView) _$_findCachedViewById(R.id.imageBlur));
        ImageLoader.INSTANCE.load((ImageView) _$_findCachedViewById(R.id.imageClear), url, new RequestOptions());
    }
}
