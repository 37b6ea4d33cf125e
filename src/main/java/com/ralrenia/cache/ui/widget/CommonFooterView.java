/*
 * Builds a footer for a RecyclerView whose adapter is a BaseQuickAdapter. The four-argument
 * constructor inflates layout_footer. With fewer than two items it hides the click_up text and
 * hands the footer to the adapter. Otherwise click_up scrolls back to the top, the footer content
 * gets top padding sized from the refresh layout's height, and an ImageView followed by the footer
 * is added into this RelativeLayout. The two- and three-argument constructors leave both fields
 * null.
 */
package com.ralrenia.cache.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

import unnamed.Router;

public class CommonFooterView extends RelativeLayout {

    public RecyclerView recyclerView;
    public NestedScrollView scrollView;

    public CommonFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonFooterView(Activity context, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, NestedScrollView scrollView) {
        this(context, null);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;

        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_footer, null);
        TextView tv = footerView.findViewById(R.id.click_up);
        // The cast throws if the adapter is another type. With a null adapter nothing is built.
        BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
        if (baseQuickAdapter != null) {
            int dataCount = baseQuickAdapter.getItemCount();
            // With 0 or 1 items the scroll-to-top text is hidden.
            if (dataCount < 2) {
                tv.setVisibility(GONE);
                baseQuickAdapter.addFooterView(footerView);
            } else {
                tv.setOnClickListener(view -> {
                    // When a NestedScrollView wraps the list, that view is scrolled. Otherwise the
                    // RecyclerView jumps to position 0.
                    if (scrollView != null) {
                        scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    } else {
                        recyclerView.scrollToPosition(0);
                    }
                });

                View rlContent = footerView.findViewById(R.id.fl_footer);
                // getChildAt(0) is the first child that has been laid out. If none exists yet,
                // fixed paddings of 600px top and 40px bottom are used instead.
                if (recyclerView.getChildAt(0) != null) {
                    View view = recyclerView.getChildAt(0).findViewById(R.id.cstl);
                    if (view != null) {
                        // The top padding is the refresh layout height minus the height of the
                        // first child's cstl view, minus Router.dpToPx(context, 60). If the first
                        // child has no cstl view, no padding is set.
                        rlContent.setPadding(0, refreshLayout.getHeight() - view.getHeight() - Router.dpToPx(context, 60), 0, 0);
                    }
                } else {
                    rlContent.setPadding(0, refreshLayout.getHeight() - 600, 0, 40);
                }

                ImageView ivTips = new ImageView(context);
                ArrayList gifList = new ArrayList<>();
                if (PlayerApplication.appContext.getTipsData() != null
                        && PlayerApplication.appContext.getTipsData().getGif() != null) {
                    gifList.addAll(PlayerApplication.appContext.getTipsData().getGif());
                }
                // addView runs first because it attaches default RelativeLayout LayoutParams.
                // Called earlier, getLayoutParams would return null and the cast below would fail.
                addView(ivTips);
                LayoutParams lp = (LayoutParams) ivTips.getLayoutParams();
                lp.addRule(CENTER_HORIZONTAL);
                lp.width  = Router.dpToPx(context, 400);
                lp.height = Router.dpToPx(context, 200);
                // The top margin is larger when a scroll view is supplied.
                lp.topMargin = Router.dpToPx(context, scrollView == null ? 50 : 80);
                ivTips.setLayoutParams(lp);
                // Adding the footer last places it above the ImageView in drawing order.
                addView(footerView);
            }
        }
    }
}
