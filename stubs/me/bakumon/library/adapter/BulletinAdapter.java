// Stand-in for BulletinView (me.bakumon.library), which no registry here serves: only what the app calls.
package me.bakumon.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/** Makes the view of each item a BulletinView flips through. */
public abstract class BulletinAdapter<T> {
    protected final Context mContext;
    protected final List<T> mData;
    protected final LayoutInflater mInflater;

    public BulletinAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mData.size();
    }

    public abstract View getView(int position);
}
