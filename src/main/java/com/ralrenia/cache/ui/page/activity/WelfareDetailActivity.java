/*
 * Welfare detail screen at route /activity/welfareDetail. onCreate builds the layout and toolbar,
 * starts requestGameInfo, and wires the back button and the app bar listener. The response fills
 * an image and an HTML text block, and stores the image URL in imgUrl for imgClick to open in a
 * dialog. gameClick sends visitor sessions to login and everyone else to the game.
 */
package com.ralrenia.cache.ui.page.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.BasionBackAct;

import unnamed.ApiClient;
import unnamed.AdNavigator;
import androidx.core.text.HtmlCompat;
import unnamed.ImageDialog;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LifecycleTransformer;
import unnamed.RefreshClickListener;
import unnamed.ResponseCallback;
import unnamed.Router;

@Route(path = "/activity/welfareDetail")
public final class WelfareDetailActivity extends BaseActivity {
    /**
     * URL of the welfare image from the last successful response; until the request succeeds,
     * imgClick passes the dialog this initial value.
     */
    private String imgUrl = "";

    private final void requestGameInfo() {
        ApiClient.getApi().getWelfareInfo().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, true) {
            @Override
            public final void onHandleSuccess(Object o) {
                BasionBackAct t = (BasionBackAct) o;
                Intrinsics.checkNotNullParameter(t, "t");
                String info1 = t.getInfo1();
                final WelfareDetailActivity welfareDetailActivity = WelfareDetailActivity.this;
                // Saved before the image loads, so imgClick opens the same URL that is shown in
                // iv_info1.
                welfareDetailActivity.imgUrl = info1;
                ImageLoader.INSTANCE.load((ImageView) welfareDetailActivity.findViewById(R.id.iv_info1), t.getInfo1(), 0, 0, 8);
                // API 24 and above parse with HtmlCompat in legacy mode, and older versions use
                // the one-argument Html.fromHtml; either way, the link movement method set
                // afterwards makes links in the text respond to taps.
                if (Build.VERSION.SDK_INT >= 24) {
                    ((TextView) welfareDetailActivity.findViewById(R.id.tv_info2)).setText(HtmlCompat.fromHtml(t.getInfo2(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    ((TextView) welfareDetailActivity.findViewById(R.id.tv_info2)).setText(Html.fromHtml(t.getInfo2()));
                }
                ((TextView) welfareDetailActivity.findViewById(R.id.tv_info2)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    public static void finishActivity(WelfareDetailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * Only the two ends of the app bar's travel touch the title. Offset 0 (fully expanded) shows
     * it with empty text, and an offset whose absolute value reaches getTotalScrollRange (fully
     * collapsed) shows the welfare title. With a range of 300, an offset of -300 sets the title,
     * while -150 leaves it as it was.
     */
    private static final void onAppBarOffsetChanged(WelfareDetailActivity activity, AppBarLayout appBarLayout, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        if (i == 0) {
            ((TextView) activity.findViewById(R.id.mTitle)).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.mTitle)).setText("");
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            ((TextView) activity.findViewById(R.id.mTitle)).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.mTitle)).setText(R.string.my_welfare_activity);
        }
    }

    /**
     * A visitor session is routed to login instead of opening the game.
     */
    public final void gameClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
        } else {
            AdNavigator.openGame(this);
        }
    }

    public final void imgClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ImageDialog dialog = new ImageDialog(this.imgUrl);
        dialog.show(getSupportFragmentManager(), "tags");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first: initImmersionBar, the toolbar title and every findViewById
        // here and in the request callback need the views of activity_welfare_detail.
        setContentView(R.layout.activity_welfare_detail);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        setToolBarTitle(getString(R.string.my_welfare_activity));
        requestGameInfo();
        // Captured for the lambda below, which forwards each app bar offset change to
        // onAppBarOffsetChanged.
        final WelfareDetailActivity activity = this;
        findViewById(R.id.iv_back).setOnClickListener(new RefreshClickListener(27, activity));
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener((appBarLayout, i) -> onAppBarOffsetChanged(activity, appBarLayout, i));
    }
}
