// Stand-in for GuideView (com.binioter.guideview), which no registry here serves: a part the guide
// shows beside its target, placed above or below it.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideComponent {
    int ANCHOR_TOP = 2;

    View getView(LayoutInflater inflater);

    int getAnchor();
}
