// Stand-in for GuideView (com.binioter.guideview), which no registry here serves: its GuideBuilder
// under the name the app's build gave it. Its setters lost their constant arguments in that build:
// a() dims the rest of the screen, b() rounds the highlight, c() pads it, d() lets a tap dismiss.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class b {
    /** What the guide shows; handed to the guide when it is made, then null. */
    public a.Configuration a = new a.Configuration();
    /** True once the guide is made. */
    public boolean b;
    public List<GuideComponent> c = new ArrayList<>();

    public b e(View target) {
        a.target = target;
        return this;
    }

    public b a() {
        a.alpha = 150;
        return this;
    }

    public b b() {
        a.corner = 20;
        return this;
    }

    public b c() {
        a.padding = 10;
        return this;
    }

    public b d() {
        a.autoDismiss = true;
        return this;
    }
}
