/*
 * Shows a two-column grid of AI scenes fetched from the server and opens a video template screen
 * when one is tapped. initData replaces the container's contents with a new RecyclerView backed by
 * a SceneAdapter that shares the fragment's scenes list. loadData requests the scene list and, on
 * success, refills that same list in place and notifies the adapter. Tapping an item reaches
 * openScene through OpenSceneAction, which passes the scene's name, id and cover as ARouter
 * extras. The success callback needs the adapter created by initData, or it throws.
 */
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

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AiInaiSceneBean;
import com.ralrenia.cache.ui.ai2.AI2AppFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ApiRequest;
import kotlin.jvm.functions.Function1;
import unnamed.CloseClickListener;
import unnamed.HttpClient;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickListener;
import kotlin.jvm.internal.Lambda;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class AIScenesFragment extends AI2AppFragment {
    public static final int DEFAULT_TAG = 0;
    public SceneAdapter adapter;
    /**
     * The fragment owns this list and hands it to the adapter by reference, so refilling it
     * changes what the grid shows once the adapter is notified.
     */
    public final ArrayList<AiInaiSceneBean> scenes = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Cleared when the view is destroyed; no code in this class stores anything into it.
     */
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
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(R.string.ai_scenes);
        if (tvTitle != null) {
            tvTitle.setText(R.string.ai_records);
            tvTitle.setOnClickListener(new CloseClickListener(23, this));
        }
    }

    @Override
    public final void initData() {
        FrameLayout container = (FrameLayout) requireView().findViewById(R.id.fl_fragment_container);
        // Removes whatever the layout or an earlier call put in the container, so repeated calls
        // leave exactly one grid.
        container.removeAllViews();
        RecyclerView createdView = new RecyclerView(requireContext());
        // Two columns, so items fill left then right, row by row.
        createdView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        this.recyclerView = createdView;
        // The adapter keeps a reference to scenes rather than a copy, which lets loadData update
        // the grid without replacing the adapter.
        SceneAdapter sceneAdapter = new SceneAdapter(this.scenes, new OpenSceneAction());
        this.adapter = sceneAdapter;
        RecyclerView boundView = this.recyclerView;
        if (boundView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        boundView.setAdapter(sceneAdapter);
        RecyclerView addedView = this.recyclerView;
        if (addedView != null) {
            // -1 is MATCH_PARENT for both width and height, so the grid fills the container.
            container.addView(addedView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public final void loadData() {
        BeanCallback loadCallback = new BeanCallback<List<AiInaiSceneBean>>(false, 1, null) {

            @Override
            public void onSucceed(List<AiInaiSceneBean> result, HttpClient client) {
                List<AiInaiSceneBean> list = (List<AiInaiSceneBean>) result;
                Intrinsics.checkNotNullParameter(list, "list");
                Intrinsics.checkNotNullParameter(client, "client");
                // Clear then addAll keeps the same list object the adapter holds; assigning a new
                // list would leave the adapter showing the old items.
                AIScenesFragment.this.scenes.clear();
                AIScenesFragment.this.scenes.addAll(list);
                RecyclerView.Adapter sceneAdapter = AIScenesFragment.this.adapter;
                // Throws if the response arrives while the adapter field is still unset.
                if (sceneAdapter != null) {
                    sceneAdapter.notifyDataSetChanged();
                    // The grid is refreshed even when the result is empty, so old scenes disappear
                    // before the toast appears.
                    if (list.isEmpty()) {
                        ToastUtil.show(AIScenesFragment.this.requireActivity(), "暂无场景");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }

            @Override
            public void onError(int errorCode, String message, HttpClient client) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                // Errors are only reported in a toast; the current list is left as it was.
                ToastUtil.show(AIScenesFragment.this.requireActivity(), message);
            }
        };
        AppAIClient client = AppAIClient.INSTANCE;
        // Throws NullPointerException before the request is sent if the singleton is null.
        client.getClass();
        ApiRequest.DefaultImpls.request(client, this, "/ai/openapi/scenes/v1/list", loadCallback);
    }

    private static Unit openScene(AIScenesFragment fragment, AiInaiSceneBean scene) {
        Intrinsics.checkNotNullParameter(scene, "it");
        ARouter injector = ARouter.getInstance();
        injector.getClass();
        // sceneOrder is always true here; the title comes from displayName, and the cover URL
        // travels with the id. Navigation starts from the hosting activity, so the fragment must
        // be attached.
        ARouter.getInstance().build("/ai2/videoTemp").withString("title", scene.displayName()).withBoolean("sceneOrder", true).withString("sceneId", scene.getId()).withString("sceneCover", scene.getCoverUrl()).navigation(fragment.requireActivity());
        return Unit.INSTANCE;
    }

    /**
     * Opens the video template screen for the clicked scene.
     */
    private final class OpenSceneAction extends Lambda<Unit> implements Function1<AiInaiSceneBean, Unit> {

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
        // Runs after the base view teardown, so cached views tied to the old hierarchy are
        // dropped.
        _$_clearFindViewByIdCache();
    }

    public static final class SceneAdapter extends RecyclerView.Adapter {
        public final Function1<AiInaiSceneBean, Unit> onItemClick;
        public final List<AiInaiSceneBean> items;

        /**
         * items is stored as given, so it stays the fragment's live list.
         */
        public SceneAdapter(ArrayList<AiInaiSceneBean> items, Function1<AiInaiSceneBean, Unit> onItemClick) {
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
            this.onItemClick = onItemClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because the RecyclerView attaches holders itself; parent is
            // still passed so the item XML's layout params apply.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai2_face_item_land, parent, false);
            Intrinsics.checkNotNullExpressionValue(v, "v");
            return new SceneViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            SceneViewHolder sceneViewHolder = (SceneViewHolder) holder;
            // position stays below getItemCount, which reads this same list.
            AiInaiSceneBean scene = this.items.get(position);
            sceneViewHolder.getTitle().setText(scene.displayName());
            String coverUrl = scene.getCoverUrl();
            // Glide is scoped to the icon view, and on a recycled holder into() replaces the
            // earlier load for that view.
            Glide.with(sceneViewHolder.getIcon()).load(coverUrl).into(sceneViewHolder.getIcon());
            // A new listener is set on every bind, so a recycled row reports the scene now at its
            // position, not the one it showed before.
            holder.itemView.setOnClickListener(new ItemClickListener(this, 4, scene));
        }

        @Override
        public int getItemCount() {
            // After the fragment refills the shared list and notifies, this count matches the new
            // contents.
            return this.items.size();
        }

        public static final class SceneViewHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView title;

            public SceneViewHolder(View v) {
                super(v);
                // Each holder looks up its views once; a layout missing either id fails the null
                // check that follows.
                View iconView = v.findViewById(R.id.iv_icon);
                Intrinsics.checkNotNullExpressionValue(iconView, "v.findViewById(R.id.iv_icon)");
                this.icon = (ImageView) iconView;
                View titleView = v.findViewById(R.id.tv_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "v.findViewById(R.id.tv_title)");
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
