package com.ralrenia.cache.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of tabs, one per row of a RecyclerView adapter. A click selects the tab,
 * moves a bound ViewPager to that page and tells the item click listener; paging the ViewPager
 * selects the matching tab. The selected tab view reports isSelected() when it is bound.
 */
public class XTabLayout extends HorizontalScrollView {
    /** Position selected last; setCurrent does nothing for this position, so -1 forces a select. */
    public int lastPosition = -1;
    private final LinearLayout tabContainer;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> tabAdapter;
    private final List<RecyclerView.ViewHolder> tabHolders = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            populate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populate();
        }
    };
    private ViewPager viewPager;
    private OnItemClickListener onItemClickListener;
    private boolean tabEqual;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrent(position);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /** The same listener under the names some callers implement it by. */
    public interface OnTabClickListener extends OnItemClickListener {
    }

    public interface OnTabItemClickListener extends OnItemClickListener {
    }

    public interface Callback extends OnItemClickListener {
    }

    /**
     * The tabs are the adapter's rows, one per position. Before each bind the tab's view reports
     * isSelected() for the selected tab, so the adapter styles it from that.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (tabAdapter != null) {
            tabAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        tabAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        if (tabAdapter != null) {
            tabAdapter.registerAdapterDataObserver(dataObserver);
        }
        populate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Equal tabs share the strip's width; otherwise each tab takes the width it needs. */
    public void setTabEqual(boolean tabEqual) {
        this.tabEqual = tabEqual;
        setFillViewport(tabEqual);
        populate();
    }

    /** Shows the adapter's tabs and keeps them in step with the pager, when there is one. */
    public void setupWithViewPager(RecyclerView.Adapter<?> adapter, ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        setAdapter(adapter);
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            lastPosition = -1;
            setCurrent(pager.getCurrentItem());
        }
    }

    public void setup(RecyclerView.Adapter<?> adapter, ViewPager pager) {
        setupWithViewPager(adapter, pager);
    }

    public void bindViewPager(RecyclerView.Adapter<?> adapter, ViewPager pager) {
        setupWithViewPager(adapter, pager);
    }

    public void bind(RecyclerView.Adapter<?> adapter, ViewPager pager) {
        setupWithViewPager(adapter, pager);
    }

    public void setCurrentTab(int position) {
        setCurrent(position);
    }

    /** Selects the tab at position without telling the click listener. */
    public void setCurrent(int position) {
        if (position == lastPosition || position < 0 || position >= tabContainer.getChildCount()) {
            return;
        }
        lastPosition = position;
        bindTabs();
        View selected = tabContainer.getChildAt(position);
        smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
    }

    private void populate() {
        tabContainer.removeAllViews();
        tabHolders.clear();
        int previous = lastPosition;
        lastPosition = -1;
        if (tabAdapter == null) {
            return;
        }
        int count = tabAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = tabAdapter.createViewHolder(tabContainer, tabAdapter.getItemViewType(i));
            LinearLayout.LayoutParams params = tabEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final int position = i;
            holder.itemView.setOnClickListener(v -> onTabClick(position, v));
            tabHolders.add(holder);
            tabContainer.addView(holder.itemView, params);
        }
        if (count > 0) {
            setCurrent(previous >= 0 && previous < count ? previous : 0);
        }
    }

    /** Binds every tab, the selected one with isSelected() true. */
    private void bindTabs() {
        for (int i = 0; i < tabHolders.size(); i++) {
            RecyclerView.ViewHolder holder = tabHolders.get(i);
            holder.itemView.setSelected(i == lastPosition);
            tabAdapter.bindViewHolder(holder, i);
            holder.itemView.setOnClickListener(clickOf(i));
        }
    }

    private View.OnClickListener clickOf(int position) {
        return v -> onTabClick(position, v);
    }

    private void onTabClick(int position, View view) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
        setCurrent(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, view);
        }
    }
}
