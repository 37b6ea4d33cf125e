package com.ralrenia.cache.ui.ai2.main.scenes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appbundle.core.res.R;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AiInaiSceneBean;
import com.ralrenia.cache.ui.ai2.AI2AppFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActivityInjector;
import unnamed.ApiRequest;
import unnamed.CdnLineConsumer;
import unnamed.CloseClickListener;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.Intrinsics;
import unnamed.ItemClickListener;
import unnamed.LambdaBase;
import unnamed.ToastUtil;
import unnamed.Unit;

public final class AIScenesFragment extends AI2AppFragment {
    public static final int DEFAULT_TAG = 0;
    public SceneAdapter adapter;
    public final ArrayList<AiInaiSceneBean> scenes = new ArrayList<>();
    public RecyclerView recyclerView;
    public final LinkedHashMap findViewCache = new LinkedHashMap<>();

    @Override
    public final void _$_clearFindViewByIdCache() {
        findViewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai2_main_video_fragment;
    }

    @Override
    public final void onAfterCreate() {
    }

    @Override
    public final void onToolbarBound(Toolbar toolbar, TextView tvTitle) {
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new CloseClickListener(23, this));
        }
    }

    @Override
    public final void initData() {
        FrameLayout container = (FrameLayout) requireView().findViewById(R.id.fl_fragment_container);
        // The container is emptied first so a repeated initData does not stack a second grid on
        // top of the first.
        container.removeAllViews();
        RecyclerView createdView = new RecyclerView(requireContext());
        // Two columns per row in the scene grid.
        createdView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        this.recyclerView = createdView;
        SceneAdapter sceneAdapter = new SceneAdapter(this.scenes, new OpenSceneAction());
        this.adapter = sceneAdapter;
        RecyclerView boundView = this.recyclerView;
        if (boundView == null) {
            Intrinsics.l("recyclerView");
            throw null;
        }
        boundView.setAdapter(sceneAdapter);
        RecyclerView addedView = this.recyclerView;
        if (addedView != null) {
            // Both -1 values are MATCH_PARENT, so the grid fills the container in each direction.
            container.addView(addedView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            Intrinsics.l("recyclerView");
            throw null;
        }
    }

    @Override
    public final void loadData() {
        BeanCallback loadCallback = new BeanCallback(false, 1, null) {

            @Override
            public void onSucceed(Object result, HttpClient client) {
                List<AiInaiSceneBean> list = (List<AiInaiSceneBean>) result;
                Intrinsics.f(list, "list");
                Intrinsics.f(client, "client");
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter holds this same list object; swapping in a new list would leave the
                // adapter showing stale data.
                AIScenesFragment.this.scenes.clear();
                AIScenesFragment.this.scenes.addAll(list);
                // A successful load before initData has created the adapter ends in the lateinit
                // failure below instead of a silent no-op.
                RecyclerView.g sceneAdapter = AIScenesFragment.this.adapter;
                if (sceneAdapter != null) {
                    sceneAdapter.notifyDataSetChanged();
                    // The empty-list toast comes only after the adapter is notified, so any
                    // previously shown scenes are cleared from the grid first.
                    if (list.isEmpty()) {
                        ToastUtil.show(AIScenesFragment.this.requireActivity(), "暂无场景");
                    }
                } else {
                    Intrinsics.l("adapter");
                    throw null;
                }
            }

            @Override
            public void onError(int errorCode, String message, HttpClient client) {
                Intrinsics.f(message, "message");
                Intrinsics.f(client, "client");
                // Every load error is only shown as a toast; the current list stays as it is.
                ToastUtil.show(AIScenesFragment.this.requireActivity(), message);
            }
        };
        AppAIClient client = AppAIClient.INSTANCE;
        client.getClass();
        ApiRequest.DefaultImpls.request(client, this, "/ai/openapi/scenes/v1/list", loadCallback);
    }

    private static Unit openScene(AIScenesFragment fragment, AiInaiSceneBean scene) {
        Intrinsics.f(scene, "it");
        ActivityInjector injector = ActivityInjector.getInstance();
        injector.getClass();
        // sceneOrder is always true here, marking that the template screen was opened from a
        // scene; title, id and cover come from the clicked scene.
        ActivityInjector.build("/ai2/videoTemp").withString("title", scene.displayName()).withBoolean("sceneOrder", true).withString("sceneId", scene.getId()).withString("sceneCover", scene.getCoverUrl()).navigation(fragment.requireActivity());
        return Unit.a;
    }

    /**
     * Opens the video template screen for the clicked scene.
     */
    private final class OpenSceneAction extends LambdaBase implements CdnLineConsumer<AiInaiSceneBean, Unit> {

        OpenSceneAction() {
            super(1);
        }

        @Override
        public final Unit invoke(AiInaiSceneBean scene) {
            return openScene(AIScenesFragment.this, scene);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class SceneAdapter extends RecyclerView.g {
        public final CdnLineConsumer<AiInaiSceneBean, Unit> onItemClick;
        public final List<AiInaiSceneBean> items;

        /**
         * The adapter keeps the caller's list rather than copying it, so the fragment's clear and
         * addAll calls are what it renders after notifyDataSetChanged.
         */
        public SceneAdapter(ArrayList<AiInaiSceneBean> items, CdnLineConsumer<AiInaiSceneBean, Unit> onItemClick) {
            Intrinsics.f(items, "items");
            this.items = items;
            this.onItemClick = onItemClick;
        }

        @Override
        public RecyclerView.c0 onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.f(parent, "parent");
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai2_face_item_land, parent, false);
            Intrinsics.e(v, "v");
            return new SceneViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.c0 holder, int position) {
            Intrinsics.f(holder, "holder");
            SceneViewHolder sceneViewHolder = (SceneViewHolder) holder;
            AiInaiSceneBean scene = this.items.get(position);
            sceneViewHolder.getTitle().setText(scene.displayName());
            String coverUrl = scene.getCoverUrl();
            ImageLoader.Companion.load(sceneViewHolder.getIcon(), coverUrl, 0, 0);
            // A new click listener is set on every bind so a recycled row reports the scene it now
            // shows, not the one it showed earlier.
            holder.itemView.setOnClickListener(new ItemClickListener(this, 4, scene));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public static final class SceneViewHolder extends RecyclerView.c0 {
            public final ImageView icon;
            public final TextView title;

            public SceneViewHolder(View v) {
                super(v);
                View iconView = v.findViewById(R.id.iv_icon);
                Intrinsics.e(iconView, "v.findViewById(R.id.iv_icon)");
                this.icon = (ImageView) iconView;
                View titleView = v.findViewById(R.id.tv_title);
                Intrinsics.e(titleView, "v.findViewById(R.id.tv_title)");
                this.title = (TextView) titleView;
            }

            public final ImageView getIcon() {
                return this.icon;
            }

            public final TextView getTitle() {
                return this.title;
            }
        }
    }
}
