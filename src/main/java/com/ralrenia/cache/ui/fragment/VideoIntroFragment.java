/*
 * Shows a video's detail panel and handles the actions on it. onViewCreated fills the title,
 * description, like count, publish time, serial number, actor strip, producer card and tag grid
 * from the MoviesDetail passed as the "detail" argument. Clicks and like toggles become download,
 * favourite, like and producer-subscribe requests, sent through IntroPresenter, ApiClient and
 * helper classes. Results come back through the IntroView callbacks, which change movieDetail's
 * flags and counters in place and redraw the matching views. EventBus keeps other screens in step:
 * the fragment posts like, cache, actor and producer events and also listens for them, registering
 * at the end of onViewCreated and unregistering in onDestroy.
 */
package com.ralrenia.cache.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bw.jus.bean.gen.DownloadMovieDao;
import com.like.LikeButton;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.ActressHorListAdapter;
import com.ralrenia.cache.adapter.FlowTagAdapter;
import com.ralrenia.cache.bean.Actor;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.CollectEvent;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.MoviesDetail;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.ProductFollowEvent;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.VideoCacheEvent;
import com.ralrenia.cache.bean.VideoLikeEvent;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.ralrenia.cache.ui.page.main.ProductDetailListActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActressChildClickListener;
import unnamed.AiSourceConfig;
import unnamed.Analytics;
import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.ConfirmDialog;
import androidx.core.content.ContextCompat;
import unnamed.DownloadDbHelper;
import unnamed.DownloadHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventTracker;
import unnamed.FavoriteActionsKtKt;
import unnamed.ForwardingCallback;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IntroPresenter;
import unnamed.IntroView;
import unnamed.LifecycleView;
import unnamed.ListUtils;
import unnamed.LogConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MovieUtils;
import unnamed.MultiListener;
import com.like.OnLikeListener;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.StorageUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SubscribeChangeEvent;
import unnamed.SubscribeObserver;
import unnamed.TextUtil;
import unnamed.ToastUtil;

public final class VideoIntroFragment extends BaseFragment implements View.OnClickListener, IntroView, OnLikeListener {
    /**
     * Cache behind _$_findCachedViewById, keyed by view id. onDestroyView clears it so that a
     * recreated view hierarchy is looked up again and never served views from the old one.
     */
    public final LinkedHashMap cachedViews = new LinkedHashMap();
    public ActressHorListAdapter actressAdapter;
    public ImageView arrowView;
    public ImageView cacheView;
    public ImageView coverView;
    public TextView descView;
    public ImageView favorView;
    public IntroPresenter presenter;
    public static final int $stable = 0;
    /**
     * Set once in onViewCreated from the arguments. After that it is changed in place by the
     * result callbacks and event handlers (up_down, up_num, is_folder, is_cache and the product's
     * subscribe fields), so later clicks act on the updated values.
     */
    public MoviesDetail movieDetail;

    public TextView nameView;
    public RecyclerView actorRecyclerView;
    public RecyclerView tagRecyclerView;
    public TextView publishTimeView;
    public TextView viewNumView;
    public LikeButton likeButton;
    public TextView serialView;
    public TextView titleView;
    public View allTagsLayout;
    public View product_layout;
    public TextView showMoreTagsView;
    public TextView viewCountView;
    public TextView followView;
    /**
     * Its limited flag is set to true when the grid is built and is flipped by taps on ll_all in
     * onClick.
     */
    public FlowTagAdapter tagAdapter;
    public View tagLayout;
    public View productView;
    /**
     * 1 when the producer counts as subscribed, otherwise 0. It is seeded from is_subscrib in
     * onViewCreated, rewritten by updateSubscribeState, and sent as "isSub" when the producer page
     * is opened.
     */
    public int productSubscribed;
    /**
     * Subscriber count as text. It is shown in subscriberCountText and sent as "subscribes" to the
     * producer page. updateSubscribeState recomputes it as subscribs plus or minus one.
     */
    public String productSubscribeCount;
    public View introView;
    public View starLayout;
    public TextView subscriberCountText;
    public TextView hotCountText;
    public TextView worksCountText;
    public TextView tagText;

    /**
     * Returns the view for an id, first from cachedViews and then from getView().findViewById,
     * caching any hit. It returns null when the fragment has no view or the id is not in the
     * layout. Misses are not cached, so a later call tries again.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap map = this.cachedViews;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onClick(View view) {
        // When ListUtils.isFastClick() is true the tap is dropped before any branch runs, so
        // neither statistics nor analytics are recorded for it.
        if (ListUtils.isFastClick()) return;

        // Only the download and favourite branches fill these three values, which those branches
        // then pass to Analytics.track.
        String url = null;
        String title = null;
        String movieId = null;
        switch (view.getId()) {
            case R.id.iv_cache:
            case R.id.tv_down:
                // The download statistic is sent before any check. A tap is therefore counted even
                // when the download is disallowed or the user is a visitor.
                StatisticsPresenter statisticsPresenter = StatisticsPresenter.instance;
                StatisticsBean.Companion companion = StatisticsBean.Companion;
                MoviesDetail statDetail = this.movieDetail;
                String valueOf = String.valueOf(statDetail != null ? statDetail.getId() : null);
                MoviesDetail statTitleDetail = this.movieDetail;
                statisticsPresenter.sendMessage(companion.downloadVideo(valueOf, "VideoIntroFragment", statTitleDetail != null ? statTitleDetail.getTitle() : null).toJson());
                MoviesDetail downloadDetail = this.movieDetail;
                // An allow_download of "0" ends the handler silently and also skips the analytics
                // call at the end. A null detail compares unequal to "0", so handling continues.
                if (Intrinsics.areEqual("0", downloadDetail != null ? downloadDetail.getAllow_download() : null)) {
                    return;
                }
                // Visitors are sent to the login route and the branch returns, so no analytics are
                // recorded for them.
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.open("/app/login");
                    return;
                }
                MoviesDetail typeDetail = this.movieDetail;
                Integer type = typeDetail != null ? typeDetail.getType() : null;
                // type 2 has to be paid for, types 1 and 3 need a VIP membership
                if (type != null && type.intValue() == 2) {
                    MoviesDetail buyDetail = this.movieDetail;
                    // A paid title goes straight to startCache when is_buy is 1 or the user is a
                    // super VIP. Otherwise a confirm dialog opens whose HTML message puts the
                    // price in an orange font tag. The dialog's confirm listener is
                    // MultiListener(17, dialog).
                    if (!(buyDetail != null && buyDetail.getIs_buy() == 1) && !PlayerApplication.appContext.isSuperVip()) {
                        StringBuilder html_price = new StringBuilder();
                        html_price.append("确认支付<font color='#FF940E'>");
                        MoviesDetail priceDetail = this.movieDetail;
                        html_price.append(priceDetail != null ? priceDetail.getPrice() : null);
                        html_price.append("</font>元?");
                        ConfirmDialog dialog_video_detail = new ConfirmDialog(requireContext(), Html.fromHtml(html_price.toString()));
                        dialog_video_detail.confirmListener = new MultiListener(17, dialog_video_detail);
                        dialog_video_detail.show();
                    } else {
                        startCache();
                    }
                } else {
                    // A null type, or any type other than 1 and 3, downloads directly. Types 1 and
                    // 3 download only for users with any VIP level. Other users get a page_source
                    // tracking entry tied to the movie id and then the VIP tips prompt.
                    if ((type == null || type.intValue() != 3) && (type == null || type.intValue() != 1)) {
                        startCache();
                    } else if (PlayerApplication.appContext.isAnyVip()) {
                        startCache();
                    } else {
                        EventTracker.edit("page_source", "1", true).put("page_source_id", this.movieDetail.getId(), true);
                        MovieUtils.showVipTips(getContext());
                    }
                }
                // This runs after every outcome above (direct start, paid dialog or VIP prompt),
                // so the download analytics event is logged even when nothing was queued.
                MoviesDetail urlDetail = this.movieDetail;
                url = urlDetail != null ? urlDetail.getUrl() : null;
                MoviesDetail titleDetail = this.movieDetail;
                if (titleDetail != null) {
                    title = titleDetail.getTitle();
                }
                MoviesDetail idDetail = this.movieDetail;
                if (idDetail != null) {
                    movieId = idDetail.getId();
                }
                Analytics.track("video_long_detail_download", url, title, movieId);
                break;

            case R.id.iv_favor:
                StatisticsPresenter statisticsPresenter2 = StatisticsPresenter.instance;
                StatisticsBean.Companion companion2 = StatisticsBean.Companion;
                MoviesDetail favorStatDetail = this.movieDetail;
                // The favourite statistic is sent first, before the visitor check, so visitor taps
                // are also counted.
                statisticsPresenter2.sendMessage(companion2.favoriteVideo(String.valueOf(favorStatDetail != null ? favorStatDetail.getId() : null)).toJson());
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.open("/app/login");
                } else {
                    Activity mActivity2 = this.mActivity;
                    // toggleFavorite takes an RxAppCompatActivity. When the host is another kind
                    // of activity the handler returns without toggling and without logging
                    // analytics.
                    RxAppCompatActivity activity = mActivity2 instanceof RxAppCompatActivity ? (RxAppCompatActivity) mActivity2 : null;
                    if (activity == null) {
                        return;
                    }
                    MoviesDetail favorDetail = this.movieDetail;
                    String id = favorDetail != null ? favorDetail.getId() : null;
                    // z is true only when is_folder is 1, and it is passed along with the id. This
                    // method does not change the favourite icon; onCollectEvent updates it when a
                    // matching CollectEvent arrives.
                    boolean z = true;
                    MoviesDetail folderDetail = this.movieDetail;
                    if (folderDetail == null || folderDetail.getIs_folder() != 1) {
                        z = false;
                    }
                    FavoriteActionsKtKt.toggleFavorite(activity, id, z);
                }
                MoviesDetail favorUrlDetail = this.movieDetail;
                url = favorUrlDetail != null ? favorUrlDetail.getUrl() : null;
                MoviesDetail favorTitleDetail = this.movieDetail;
                if (favorTitleDetail != null) {
                    title = favorTitleDetail.getTitle();
                }
                MoviesDetail favorIdDetail = this.movieDetail;
                if (favorIdDetail != null) {
                    movieId = favorIdDetail.getId();
                }
                Analytics.track("video_long_detail_favorites", url, title, movieId);
                break;
            case R.id.ll_all:
                FlowTagAdapter adapter = this.tagAdapter;
                // the collapsed tag list shows 12 items
                if (adapter != null && adapter.getItemCount() == 12) {
                    ImageView imageView = arrowView;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.arrow_up);
                    }
                    FlowTagAdapter tagAdapter = this.tagAdapter;
                    if (tagAdapter != null) {
                        tagAdapter.limited = false;
                        tagAdapter.notifyDataSetChanged();
                    }
                    TextView textView2 = this.showMoreTagsView;
                    // The early returns on a null text view change nothing, because each branch
                    // ends right after setting the text.
                    if (textView2 == null) {
                        return;
                    }
                    textView2.setText(R.string.hide_all);
                    return;
                } else {
                    ImageView imageView = arrowView;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.arrow_down);
                    }
                    FlowTagAdapter tagAdapter = this.tagAdapter;
                    if (tagAdapter != null) {
                        tagAdapter.limited = true;
                        tagAdapter.notifyDataSetChanged();
                    }
                    TextView textView = this.showMoreTagsView;
                    if (textView == null) {
                        return;
                    }
                    textView.setText(R.string.all);
                    return;
                }

            case R.id.tv_follow:
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.open("/app/login");
                    return;
                } else {
                    // The subscribe request runs on the IO scheduler, is observed on the main
                    // thread and is bound to the lifecycle of the presenter's view, with a
                    // SubscribeObserver built from the presenter and that view's activity. No
                    // button or count changes here. Those change in onProductSubscribeResult or
                    // onProductFollowEvent.
                    IntroPresenter introPresenter = this.presenter;
                    if (introPresenter != null) {
                        MoviesDetail followDetail = this.movieDetail;
                        // Without a product, a null id is passed to subscribeProduct.
                        ProductData product = followDetail != null ? followDetail.getProduct() : null;
                        Observable<BaseEntity<Object>> call = ApiClient.getInstance().subscribeProduct(product != null ? product.getId() : null);
                        LifecycleView lifecycleView = (LifecycleView) introPresenter.view;
                        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleView.bindToLifecycle()).subscribe(new SubscribeObserver(introPresenter, lifecycleView.getActivity()));
                    }
                    return;
                }

            case R.id.cl_product:
                MoviesDetail productDetail = this.movieDetail;
                ProductData productData = productDetail != null ? productDetail.getProduct() : null;
                // Throws when the detail or its product is null. The producer layout is hidden in
                // that case by onViewCreated.
                Intrinsics.checkNotNull(productData);
                // The route receives key/value pairs. "subscribes" and "isSub" take the locally
                // kept productSubscribeCount (or "" when null) and productSubscribed, so toggles
                // made on this screen carry over rather than the raw product fields.
                Router.open("/producer/producerDetail", "id", productData.getId(), "title", productData.getTitle(), "icon", productData.getIcon(), "image", productData.getImage(), "subscribes", this.productSubscribeCount != null ? this.productSubscribeCount : "", "hots", productData.getPlays(), "videos", productData.getVideos(), "nation", productData.getNation(), "isSub", this.productSubscribed);

                break;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so a later view for this fragment starts with an empty
        // cache.
        this.cachedViews.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Created before any listener is attached, because onClick, liked and startCache call into
        // it.
        this.presenter = new IntroPresenter(this);
        // requireView throws if no view exists. A lookup still returns null when the layout lacks
        // the id, which is why each field is null-checked before use.
        this.publishTimeView = requireView().findViewById(R.id.tv_publish_time);
        this.productView = requireView().findViewById(R.id.cl_product);
        this.starLayout = requireView().findViewById(R.id.ly_star);
        this.introView = requireView().findViewById(R.id.tv_intro);
        this.titleView = requireView().findViewById(R.id.tv_title);
        this.serialView = requireView().findViewById(R.id.tv_serial);
        this.viewCountView = requireView().findViewById(R.id.tv_all_viewcount);
        this.actorRecyclerView = requireView().findViewById(R.id.recyclerView);
        this.tagRecyclerView = requireView().findViewById(R.id.tagRv);
        this.product_layout = requireView().findViewById(R.id.ll_product);
        this.viewNumView = requireView().findViewById(R.id.tv_view_num);
        this.descView = requireView().findViewById(R.id.tv_des);
        this.likeButton = requireView().findViewById(R.id.iv_zan);
        this.favorView = requireView().findViewById(R.id.iv_favor);
        this.cacheView = requireView().findViewById(R.id.iv_cache);
        this.coverView = requireView().findViewById(R.id.iv_cover);
        this.showMoreTagsView = requireView().findViewById(R.id.tv_show_more_tags);
        this.nameView = requireView().findViewById(R.id.tv_name);
        this.subscriberCountText = requireView().findViewById(R.id.tv_subscriber);
        this.followView = requireView().findViewById(R.id.tv_follow);
        this.hotCountText = requireView().findViewById(R.id.tv_hot);
        this.worksCountText = requireView().findViewById(R.id.tv_works);
        this.tagText = requireView().findViewById(R.id.tv_tag);
        this.allTagsLayout = requireView().findViewById(R.id.ll_all);
        this.arrowView = requireView().findViewById(R.id.iv_arrow);
        this.tagLayout = requireView().findViewById(R.id.ll_tag);
        View view2 = this.followView;
        if (view2 != null) {
            view2.setOnClickListener(this);
        }
        View view3 = this.favorView;
        if (view3 != null) {
            view3.setOnClickListener(this);
        }
        View view4 = this.cacheView;
        if (view4 != null) {
            view4.setOnClickListener(this);
        }
        View view5 = this.productView;
        if (view5 != null) {
            view5.setOnClickListener(this);
        }
        LikeButton likeButton = this.likeButton;
        if (likeButton != null) {
            likeButton.setOnLikeListener(this);
        }
        View view6 = this.allTagsLayout;
        if (view6 != null) {
            view6.setOnClickListener(this);
        }
        // The download text and icon are fetched through the cached lookup. iv_cache is the same
        // id as cacheView, so that view receives this fragment as its listener once more.
        TextView textView = (TextView) _$_findCachedViewById(f4bzgksh10.onci.q6l5agx.R.id.tv_down);
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        ImageView imageView = (ImageView) _$_findCachedViewById(f4bzgksh10.onci.q6l5agx.R.id.iv_cache);
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        // requireArguments throws when the fragment has no arguments. The "detail" entry is cast
        // to MoviesDetail.
        Bundle arguments = requireArguments();
        Serializable arguments2 = arguments.getSerializable("detail");

        this.movieDetail = (MoviesDetail) arguments2;
        MoviesDetail titleDetail = this.movieDetail;
        TextUtil.setText(this.titleView, titleDetail != null ? titleDetail.getTitle() : null);
        MoviesDetail descDetail = this.movieDetail;
        TextUtil.setText(this.descView, descDetail != null ? descDetail.getDetail() : null);
        MoviesDetail upNumDetail = this.movieDetail;
        Integer up_num = upNumDetail != null ? upNumDetail.getUp_num() : null;
        // The shown count is up_num run through ListUtils.formatCount. onLikeResult and
        // onVideoLikeEvent later refresh this view the same way.
        TextUtil.setText(this.viewNumView, ListUtils.formatCount(up_num.intValue()));
        // Publish text is create_time followed by the fixed suffix.
        StringBuilder create_time = new StringBuilder();
        MoviesDetail createTimeDetail = this.movieDetail;
        create_time.append(createTimeDetail != null ? createTimeDetail.getCreate_time() : null);
        create_time.append("发布");
        TextUtil.setText(this.publishTimeView, create_time.toString());
        MoviesDetail clickNumDetail = this.movieDetail;
        TextUtil.setText(this.viewCountView, clickNumDetail != null ? clickNumDetail.getClick_num_str() : null);
        MoviesDetail numberDetail = this.movieDetail;
        // The serial row shows the prefix plus the number only when the number is non-empty;
        // otherwise the row is hidden.
        if (!TextUtils.isEmpty(numberDetail != null ? numberDetail.getNumber() : null)) {
            StringBuilder number = new StringBuilder();
            number.append("番号:");
            MoviesDetail numberDetail2 = this.movieDetail;
            number.append(numberDetail2 != null ? numberDetail2.getNumber() : null);
            TextUtil.setText(this.serialView, number.toString());
        } else {
            View view7 = this.serialView;
            if (view7 != null) {
                view7.setVisibility(View.GONE);
            }
        }
        MoviesDetail detailTextDetail = this.movieDetail;
        // With empty detail text the intro view is hidden. descView was still given the same text
        // above.
        if (TextUtils.isEmpty(detailTextDetail != null ? detailTextDetail.getDetail() : null)) {
            View view8 = this.introView;
            if (view8 != null) {
                view8.setVisibility(View.GONE);
            }
        }
        MoviesDetail starsDetail = this.movieDetail;
        List<Actor> stars = starsDetail != null ? starsDetail.getStars() : null;
        LikeButton likeButton2 = this.likeButton;
        if (likeButton2 != null) {
            MoviesDetail likeDetail = this.movieDetail;
            // The initial like state comes from is_like == 1, while liked and onLikeResult decide
            // from up_down.
            likeButton2.setLiked(Boolean.valueOf(likeDetail != null && likeDetail.getIs_like() == 1));
        }
        ImageView imageView2 = this.favorView;
        if (imageView2 != null) {
            MoviesDetail folderDetail = this.movieDetail;
            imageView2.setSelected(folderDetail != null && folderDetail.getIs_folder() == 1);
        }
        // Gets the id (the string "null" when there is no detail), allow_download, and both
        // download views, found through the cached lookup.
        String valueOf = String.valueOf(this.movieDetail != null ? this.movieDetail.getId() : null);
        MoviesDetail downloadDetail = this.movieDetail;
        AiSourceConfig.bindDownloadState(valueOf, downloadDetail != null ? downloadDetail.getAllow_download() : null, (ImageView) _$_findCachedViewById(f4bzgksh10.onci.q6l5agx.R.id.iv_cache), (TextView) _$_findCachedViewById(f4bzgksh10.onci.q6l5agx.R.id.tv_down));

        // With a null or empty star list the actor strip is hidden and actressAdapter stays null,
        // which onSubscribeChangeEvent and onActorFollowResult allow for. Otherwise a horizontal
        // list is built; child clicks go to ActressChildClickListener and item clicks to
        // MultiListener(3, this).
        if (stars == null || stars.size() == 0) {
            View view9 = this.starLayout;
            if (view9 != null) {
                view9.setVisibility(View.GONE);
            }
        } else {
            View view10 = this.starLayout;
            if (view10 != null) {
                view10.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = this.actorRecyclerView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            ActressHorListAdapter adapter = new ActressHorListAdapter(stars);
            this.actressAdapter = adapter;
            RecyclerView recyclerView2 = this.actorRecyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(adapter);
            }
            ActressHorListAdapter actressHorListAdapter = this.actressAdapter;
            if (actressHorListAdapter != null) {
                actressHorListAdapter.setOnItemChildClickListener(new ActressChildClickListener(this));
            }
            ActressHorListAdapter actressHorListAdapter2 = this.actressAdapter;
            if (actressHorListAdapter2 != null) {
                actressHorListAdapter2.setOnItemClickListener(new MultiListener(3, this));
            }
        }
        MoviesDetail productDetail = this.movieDetail;
        ProductData product = productDetail != null ? productDetail.getProduct() : null;
        // Without a product the whole producer layout is hidden and the subscribe fields keep
        // their defaults.
        if (product == null) {
            View view11 = this.product_layout;
            if (view11 != null) {
                view11.setVisibility(View.GONE);
            }
        } else {
            MoviesDetail productDetail2 = this.movieDetail;
            ProductData productData = productDetail2 != null ? productDetail2.getProduct() : null;
            View view12 = this.product_layout;
            if (view12 != null) {
                view12.setVisibility(View.VISIBLE);
            }
            ImageLoader.instance.load(this.coverView, productData != null ? productData.getIcon() : null);
            TextView textView2 = this.nameView;
            if (textView2 != null) {
                textView2.setText(productData != null ? productData.getTitle() : null);
            }
            // The count is stored as text for display and navigation. is_subscrib has to be
            // non-null here, or checkNotNull throws before productSubscribed is set.
            this.productSubscribeCount = String.valueOf(productData != null ? Integer.valueOf(productData.getSubscribs()) : null);
            MoviesDetail subscribeDetail = this.movieDetail;
            ProductData subscribeProduct = subscribeDetail != null ? subscribeDetail.getProduct() : null;
            Integer is_subscrib = subscribeProduct != null ? subscribeProduct.getIs_subscrib() : null;
            Intrinsics.checkNotNull(is_subscrib);
            this.productSubscribed = is_subscrib.intValue();
            TextView textView3 = this.subscriberCountText;
            if (textView3 != null) {
                textView3.setText(this.productSubscribeCount);
            }
            TextView textView4 = this.hotCountText;
            if (textView4 != null) {
                textView4.setText(productData != null ? productData.getPlays() : null);
            }
            TextView textView5 = this.worksCountText;
            if (textView5 != null) {
                textView5.setText(productData != null ? productData.getVideos() : null);
            }
            TextView textView6 = this.tagText;
            if (textView6 != null) {
                textView6.setText(productData != null ? productData.getNation() : null);
            }
            // Only the follow button's look is set here, from is_subscrib. The counts were set
            // just above.
            refreshSubscribeButton();
        }
        MoviesDetail tagsDetail = this.movieDetail;
        List<VideoTag> tags_data = tagsDetail != null ? tagsDetail.getTags() : null;
        // A null or empty list hides the tags.
        if (tags_data == null || tags_data.isEmpty()) {
            View view13 = this.tagLayout;
            if (view13 != null) {
                view13.setVisibility(View.GONE);
            }
        } else {
            View view14 = this.tagLayout;
            if (view14 != null) {
                view14.setVisibility(View.VISIBLE);
            }
            MoviesDetail tagsDetail2 = this.movieDetail;
            List<VideoTag> tag_list = tagsDetail2 != null ? tagsDetail2.getTags() : null;
            // Tags are laid out in a grid of 4 columns.
            GridLayoutManager layoutManager2 = new GridLayoutManager(mActivity, 4);
            RecyclerView recyclerView3 = this.tagRecyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setLayoutManager(layoutManager2);
            }
            FlowTagAdapter adapter2 = new FlowTagAdapter(R.layout.item_tag_flow3, tag_list);
            this.tagAdapter = adapter2;
            RecyclerView recyclerView4 = this.tagRecyclerView;
            if (recyclerView4 != null) {
                recyclerView4.setAdapter(adapter2);
            }
            FlowTagAdapter flowAdapter = this.tagAdapter;
            if (flowAdapter != null) {
                // The grid starts in the limited state, which is the state the ll_all handler
                // tests for with a count of 12.
                flowAdapter.limited = true;
                flowAdapter.notifyDataSetChanged();
            }

            Integer tag_length = tag_list != null ? tag_list.size() : null;
            Intrinsics.checkNotNull(tag_length);
            // More than 12 tags shows the more/less text. Otherwise both the text and the arrow
            // are hidden. For example, 15 tags shows the toggle and 8 tags hides it.
            if (tag_length.intValue() > 12) {
                View view15 = this.showMoreTagsView;
                if (view15 != null) {
                    view15.setVisibility(View.VISIBLE);
                }
            } else {
                View view16 = this.showMoreTagsView;
                if (view16 != null) {
                    view16.setVisibility(View.GONE);
                }
                ImageView imageView3 = this.arrowView;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.GONE);
                }
            }

            FlowTagAdapter flowAdapter2 = this.tagAdapter;

            if (flowAdapter2 != null) {
                // Tag taps are handled by ForwardingCallback, built from the tag list, the value 1
                // and this fragment.
                flowAdapter2.setOnItemClickListener(new ForwardingCallback(tag_list, 1, this));
            }
        }
        // Guarded because onViewCreated can run again on the same instance when its view is
        // recreated, while unregistering only happens in onDestroy. EventBus throws if a
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A video whose id is already in the download database opens the cache list instead of being
     * downloaded again. Otherwise the presenter starts the cache request with the host activity,
     * the iv_cache view and the id.
     */
    public final void startCache() {
        DownloadMovieDao dao = DownloadDbHelper.dao;
        MoviesDetail idDetail = this.movieDetail;
        if (DownloadDbHelper.contains(idDetail != null ? idDetail.getId() : null)) {
            Router.open("/my/myMovieCache");
        } else {
            IntroPresenter introPresenter = this.presenter;
            if (introPresenter != null) {
                MoviesDetail idDetail2 = this.movieDetail;
                String id = idDetail2 != null ? idDetail2.getId() : null;
                ImageView cacheView = (ImageView) _$_findCachedViewById(f4bzgksh10.onci.q6l5agx.R.id.iv_cache);
                introPresenter.startCache(mActivity, cacheView, id);
            }
        }
    }

    /**
     * Visitors are sent to login and the button is set back to unliked, so the visual toggle does
     * not stay on. For others the like statistic is sent, and a like request goes out only when
     * up_down is not 1. When it is 1, an already-liked toast is shown and no request is made.
     * Analytics are logged on both paths.
     */
    @Override
    public final void liked(LikeButton likeButton) {
        String url = null;
        String title = null;
        String movieId = null;
        if (PlayerApplication.appContext.isVisitor()) {
            Router.open("/app/login");
            likeButton.setLiked(Boolean.FALSE);
            return;
        }
        StatisticsPresenter statisticsPresenter = StatisticsPresenter.instance;
        StatisticsBean.Companion companion = StatisticsBean.Companion;
        MoviesDetail statDetail = this.movieDetail;
        statisticsPresenter.sendMessage(companion.likeVideo(String.valueOf(statDetail != null ? statDetail.getId() : null)).toJson());
        MoviesDetail upDownDetail = this.movieDetail;
        if (upDownDetail == null || upDownDetail.getUp_down() != 1) {
            IntroPresenter introPresenter = this.presenter;
            if (introPresenter != null) {
                MoviesDetail idDetail = this.movieDetail;
                introPresenter.like(idDetail != null ? idDetail.getId() : null);
            }
        } else {
            ToastUtil.show(mActivity, getString(R.string.already_liked));
        }
        MoviesDetail urlDetail = this.movieDetail;
        url = urlDetail != null ? urlDetail.getUrl() : null;
        MoviesDetail titleDetail = this.movieDetail;
        if (titleDetail != null) {
            title = titleDetail.getTitle();
        }
        MoviesDetail idDetail2 = this.movieDetail;
        if (idDetail2 != null) {
            movieId = idDetail2.getId();
        }
        Analytics.track("video_long_detail_like", url, title, movieId);
    }

    /**
     * Unliking is not supported from this button. The toggle is set back to liked right away and
     * the already-liked toast is shown, but the unlike analytics event is still logged.
     */
    @Override
    public final void unLiked(LikeButton likeButton) {
        likeButton.setLiked(Boolean.TRUE);
        ToastUtil.show(this.mActivity, getString(R.string.already_liked));
        MoviesDetail urlDetail = this.movieDetail;
        String url = urlDetail != null ? urlDetail.getUrl() : null;
        MoviesDetail titleDetail = this.movieDetail;
        String title = titleDetail != null ? titleDetail.getTitle() : null;
        MoviesDetail idDetail = this.movieDetail;
        Analytics.track("video_long_detail_like_un", url, title, idDetail != null ? idDetail.getId() : null);
    }

    /**
     * Flips the local like state. When up_down is not 1, it becomes 1, the button is set liked,
     * up_num goes up by one and VideoLikeEvent(up_num, 1) is posted; for example 99 becomes 100
     * and 100 is posted. Otherwise up_down becomes 0 and the button is set unliked, with no change
     * to the count. onVideoLikeEvent only acts on type 0, so this fragment ignores the event it
     * posts here.
     */
    @Override
    public final void onLikeResult() {
        MoviesDetail detail = this.movieDetail;
        if (!(detail != null && detail.getUp_down() == 1)) {

            if (detail != null) {
                detail.setUp_down(1);
            }

            LikeButton likeButton = this.likeButton;
            if (likeButton != null) {
                likeButton.setLiked(Boolean.TRUE);
            }

            if (detail != null) {
                detail.setUp_num(detail.getUp_num() + 1);
            }

            MoviesDetail upNumDetail = this.movieDetail;
            Integer up_num2 = upNumDetail != null ? upNumDetail.getUp_num() : null;

            String upCountText = ListUtils.formatCount(up_num2.intValue());
            TextUtil.setText(this.viewNumView, upCountText);

            EventBus.getDefault().post(new VideoLikeEvent((int) up_num2, 1));

            ToastUtil.show(this.mActivity, getString(R.string.like_success));
        } else if (detail != null) {
            detail.setUp_down(0);
            LikeButton likeButton = this.likeButton;
            if (likeButton != null)
                likeButton.setLiked(Boolean.FALSE);
            ToastUtil.show(this.mActivity, getString(R.string.unlike_success));
        }
    }

    @Override
    public final void onCacheUrlLoaded(CacheUrl cacheUrl) {
        // Free space is read from the download directory. Anything under 1073741824 bytes (1024³),
        // for example 900 MB, shows a toast and stops.
        long availableBytes = StorageUtils.getAvailableBytes(ListUtils.getDownloadDir());
        int logLevel = LogConfig.level;
        // at least 1 GB of free space is needed
        if (availableBytes < 1073741824L) {
            ToastUtils.showShort("空间不足！！！");
            ((ImageView) _$_findCachedViewById(f4bzgksh10.onci.q6l5agx.R.id.iv_cache)).setEnabled(true);
            return;
        }

        View view = this.cacheView;
        if (view != null) {
            view.setEnabled(true);
        }
        MoviesDetail titleDetail = this.movieDetail;
        String title = titleDetail != null ? titleDetail.getTitle() : null;
        String url = cacheUrl.getUrl();
        // A returned id of -1 is treated as failure, and nothing is saved.
        long downloadId = DownloadHelper.enqueue(this.mActivity, title, url);
        if (downloadId == -1) {
            ToastUtils.showShort("创建下载任务失败");
        } else {
            ToastUtil.show(this.mActivity, "已添加到下载队列");
            MoviesDetail cacheDetail = this.movieDetail;
            if (cacheDetail != null) {
                // The video is marked as cached and the icon set to the pressed state only once
                // the task is created.
                cacheDetail.setIs_cache(1);
            }
            ImageView imageView2 = this.cacheView;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.download_press);
            }
            // The database row records the id, URL, title, cover, a zero duration string and the
            // download id; startCache later finds the video through this row. VideoCacheEvent(0)
            // is posted, a type that onVideoCacheEvent ignores.
            DownloadMovieDao dao = DownloadDbHelper.dao;
            MoviesDetail idDetail = this.movieDetail;
            String id = idDetail != null ? idDetail.getId() : null;
            String url2 = cacheUrl.getUrl();
            MoviesDetail titleDetail2 = this.movieDetail;
            String title2 = titleDetail2 != null ? titleDetail2.getTitle() : null;
            MoviesDetail coverDetail = this.movieDetail;
            DownloadDbHelper.insert(id, url2, title2, coverDetail != null ? coverDetail.getCover() : null, "00:00:00", downloadId);
            EventBus.getDefault().post(new VideoCacheEvent(0));
        }
    }

    @Subscribe
    public final void onSubscribeChangeEvent(SubscribeChangeEvent event) {
        // Finds the first actor whose id, turned into a string, equals event.starId, sets
        // is_subscrib to 0 when subscribed is 0 and to 1 for any other value (2 gives 1, for
        // example), refreshes the list and stops. Events posted by onActorFollowResult come back
        // here and set the value that method already set.
        ActressHorListAdapter adapter = this.actressAdapter;
        List data = adapter != null ? adapter.getData() : null;
        // Nothing to update when there is no actor adapter, which is the case when the video has
        // no actors.
        if (data == null) {
            return;
        }

        Iterator it = data.iterator();
        while (it.hasNext()) {
            Actor actor = (Actor) it.next();
            if (Intrinsics.areEqual("" + actor.getId(), event.starId)) {
                actor.setIs_subscrib(event.subscribed == 0 ? 0 : 1);
                ActressHorListAdapter adapter2 = this.actressAdapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
    }

    @Subscribe
    public final void onCollectEvent(CollectEvent event) {
        // Events for another video are ignored. A match updates is_folder and the favourite icon's
        // selected state from isCollect().
        MoviesDetail idDetail = this.movieDetail;
        if (!Intrinsics.areEqual(idDetail != null ? idDetail.getId() : null, event.getId())) {
            return;
        }

        MoviesDetail folderDetail = this.movieDetail;
        if (folderDetail != null) {
            folderDetail.setIs_folder(event.isCollect() ? 1 : 0);
        }
        ImageView favor = (ImageView) _$_findCachedViewById(f4bzgksh10.onci.q6l5agx.R.id.iv_favor);
        if (favor != null) {
            favor.setSelected(event.isCollect());
        }
    }

    @Override
    public final void onProductSubscribeResult() {
        // z holds the subscription state before the toggle. It picks the toast (cancel when it was
        // subscribed) and updateSubscribeState receives its inverse. When this fragment receives
        // its own ProductFollowEvent, onProductFollowEvent finds the state unchanged and returns.
        MoviesDetail productDetail = this.movieDetail;
        ProductData product = productDetail != null ? productDetail.getProduct() : null;

        boolean z = (product != null && product.getIs_subscrib() == 1);
        ToastUtil.show(this.mActivity, getString(z ? R.string.cancel_product_subscribe : R.string.subscribe_success));

        updateSubscribeState(!z);
        EventBus eventBus = EventBus.getDefault();
        MoviesDetail idDetail = this.movieDetail;
        String id = String.valueOf(idDetail != null && idDetail.getProduct() != null ? idDetail.getProduct().getId() : null);
        MoviesDetail productDetail2 = this.movieDetail;
        int subscribed = 0;
        if (productDetail2 != null) {
            ProductData product2 = productDetail2.getProduct();
            if (product2 != null) {
                subscribed = product2.getIs_subscrib();
            }
        }
        // This is posted after updateSubscribeState runs, so the event carries the is_subscrib
        // value from after the toggle.
        eventBus.post(new ProductFollowEvent(id, subscribed, ProductDetailListActivity.class.getName()));
    }

    @Override
    public final void onActorFollowResult(int position) {
        ActressHorListAdapter adapter = this.actressAdapter;
        Actor actor = adapter != null ? (Actor) adapter.getItem(position) : null;
        boolean notSubscribed = actor != null && actor.getIs_subscrib() == 0;
        Integer actorId = null;
        if (notSubscribed) {
            ActressHorListAdapter adapter2 = this.actressAdapter;
            Actor item = adapter2 != null ? (Actor) adapter2.getItem(position) : null;
            if (item != null) {
                item.setIs_subscrib(1);
            }
            ToastUtil.show(this.mActivity, getString(R.string.follow_success));
            ActressHorListAdapter adapter3 = this.actressAdapter;
            if (adapter3 != null) {
                Actor item2 = (Actor) adapter3.getItem(position);
                if (item2 != null) {
                    actorId = item2.getId();
                }
            }
            EventBus.getDefault().post(new SubscribeChangeEvent(actorId + "", 1));
        } else {
            ActressHorListAdapter adapter2 = this.actressAdapter;
            Actor item = adapter2 != null ? (Actor) adapter2.getItem(position) : null;
            if (item != null) {
                item.setIs_subscrib(0);
            }
            ToastUtil.show(this.mActivity, getString(R.string.unFollow_success));
            ActressHorListAdapter adapter3 = this.actressAdapter;
            if (adapter3 != null) {
                Actor item2 = (Actor) adapter3.getItem(position);
                if (item2 != null) {
                    actorId = item2.getId();
                }
            }
            EventBus.getDefault().post(new SubscribeChangeEvent(actorId + "", 0));
        }
        ActressHorListAdapter adapter4 = this.actressAdapter;
        if (adapter4 != null) {
            adapter4.notifyDataSetChanged();
        }
    }

    @Subscribe
    public final void onVideoLikeEvent(VideoLikeEvent event) {
        if (event.getType() == 0) {
            LikeButton likeButton = this.likeButton;
            if (likeButton != null) {
                likeButton.setLiked(Boolean.TRUE);
            }
            String upCountText = ListUtils.formatCount(event.getUpNum());
            TextUtil.setText(this.viewNumView, upCountText);
        }
    }

    @Subscribe
    public final void onVideoCacheEvent(VideoCacheEvent event) {
        if (event.getType() == 1) {
            ImageView imageView = this.cacheView;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.download_press);
            }
        }
        if (event.getType() == -1) {
            ImageView imageView2 = this.cacheView;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.download_nopress);
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSubscribeState(boolean z) {
        this.productSubscribed = z ? 1 : 0;
        if (z) {
            TextView textView = this.followView;
            if (textView != null) {
                textView.setText(this.mActivity.getString(R.string.has_subscribe));
            }
            View view = this.followView;
            if (view != null) {
                view.setBackgroundResource(R.drawable.shape_btn_normal);
            }
            TextView textView2 = this.followView;
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.txt_color_1));
            }
            MoviesDetail productDetail = this.movieDetail;
            ProductData product = productDetail != null ? productDetail.getProduct() : null;
            // With no product, String.valueOf turns the null into the text "null", which is what
            // gets displayed.
            this.productSubscribeCount = String.valueOf(product != null ? Integer.valueOf(product.getSubscribs() + 1) : null);
            TextView textView3 = this.subscriberCountText;
            if (textView3 != null) {
                textView3.setText(this.productSubscribeCount);
            }
            MoviesDetail countDetail = this.movieDetail;
            ProductData countProduct = countDetail != null ? countDetail.getProduct() : null;
            if (countProduct != null) {
                MoviesDetail countDetail2 = this.movieDetail;
                ProductData countProduct2 = countDetail2 != null ? countDetail2.getProduct() : null;
                countProduct.setSubscribs(countProduct2 != null ? countProduct2.getSubscribs() + 1 : 0);
            }

            MoviesDetail stateDetail = this.movieDetail;
            ProductData stateProduct = stateDetail != null ? stateDetail.getProduct() : null;
            if (stateProduct != null) {
                stateProduct.setIs_subscrib(1);
            }

        } else {
            TextView textView4 = this.followView;
            if (textView4 != null) {
                textView4.setText(this.mActivity.getString(R.string.subscribe));
            }
            View view2 = this.followView;
            if (view2 != null) {
                view2.setBackgroundResource(R.drawable.gradient_primary_r50);
            }
            TextView textView5 = this.followView;
            if (textView5 != null) {
                textView5.setTextColor(ContextCompat.getColor(requireContext(), R.color.txt_btn_color));
            }
            MoviesDetail productDetail2 = this.movieDetail;
            ProductData product2 = productDetail2 != null ? productDetail2.getProduct() : null;
            this.productSubscribeCount = String.valueOf(product2 != null ? Integer.valueOf(product2.getSubscribs() - 1) : null);
            TextView textView6 = this.subscriberCountText;
            if (textView6 != null) {
                textView6.setText(this.productSubscribeCount);
            }
            MoviesDetail countDetail = this.movieDetail;
            ProductData countProduct = countDetail != null ? countDetail.getProduct() : null;
            if (countProduct != null) {
                MoviesDetail countDetail2 = this.movieDetail;
                ProductData countProduct2 = countDetail2 != null ? countDetail2.getProduct() : null;
                int num = countProduct2 != null ? countProduct2.getSubscribs() - 1 : 0;
                countProduct.setSubscribs(num);
            }

            MoviesDetail stateDetail = this.movieDetail;
            ProductData stateProduct = stateDetail != null ? stateDetail.getProduct() : null;
            if (stateProduct != null) {
                stateProduct.setIs_subscrib(0);
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshSubscribeButton() {

        MoviesDetail productDetail = this.movieDetail;
        ProductData product = productDetail != null ? productDetail.getProduct() : null;

        boolean z = product != null && product.getIs_subscrib() == 0;


        if (z) {
            TextView textView = this.followView;
            if (textView != null) {
                textView.setText(this.mActivity.getString(R.string.subscribe));
            }
            View view = this.followView;
            if (view != null) {
                view.setBackgroundResource(R.drawable.gradient_primary_r50);
            }
            TextView textView2 = this.followView;
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.txt_btn_color));
            }
        } else {
            TextView textView3 = this.followView;
            if (textView3 != null) {
                textView3.setText(this.mActivity.getString(R.string.has_subscribe));
            }
            View view2 = this.followView;
            if (view2 != null) {
                view2.setBackgroundResource(R.drawable.shape_btn_normal);
            }
            TextView textView4 = this.followView;
            if (textView4 != null) {
                textView4.setTextColor(ContextCompat.getColor(requireContext(), R.color.txt_color_1));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without attaching it to the container; the fragment framework
        // adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_video_intro, viewGroup, false);
    }

    @Override
    public final void onMoviesLoaded(List<? extends Movies> list) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onViewCreated, so events keep arriving until
        // the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onProductFollowEvent(ProductFollowEvent event) {
        MoviesDetail productDetail = this.movieDetail;
        ProductData product = productDetail != null ? productDetail.getProduct() : null;
        // An event for another producer, or one that matches the current state, changes nothing.
        if (product == null || !product.getId().equals(event.getProductId())
                || (event.isSubs() == 1) == (product.getIs_subscrib() == 1)) {
            return;
        }
        if (product != null) {
            product.setIs_subscrib(event.isSubs());
        }

        refreshSubscribeButton();

        updateSubscribeState(event.isSubs() == 1);
    }
}
