/*
 * Hosts a single fragment chosen by whoever launches it. The caller stores a fragment-creating
 * function in createFragmentFunction, and optionally an orientation in screenOrientation, before
 * starting the activity. onCreate then hands that function the support fragment manager and the
 * container id. The function is cleared after use, so each stored function serves one onCreate.
 */
package com.ralrenia.cache.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ralrenia.cache.base.BaseActivity;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.functions.Function2;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public  final class SingleFragmentActivity extends BaseActivity{


    /**
     * Static state shared across launches. It is set before starting the activity, and read and
     * reset to null in onCreate.
     */
    public static Function2<? super FragmentManager, ? super Integer, Unit> createFragmentFunction;

    public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public static final Companion Companion = new Companion();

    public SingleFragmentActivity( ) {
    }



    public static final  class Companion { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate, using whatever screenOrientation
        // holds at that moment. The field is never reset here, so a value set for one launch
        // carries over to later launches.
        setContentView(R.layout.activity_single_fragment);
        ImmersionBar.with(this).init();
        setRequestedOrientation(screenOrientation);
        super.onCreate(savedInstanceState);

        Function2<? super FragmentManager, ? super Integer, Unit> function = createFragmentFunction;
        if (function != null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            function.invoke(fragmentManager, R.id.fltContainer);
        }

        // Clearing runs even when no function was set, so a later recreation of this activity adds
        // no fragment unless a new function is stored.
        createFragmentFunction = null;
    }

}
