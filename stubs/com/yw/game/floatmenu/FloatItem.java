// Stand-in for FloatMenu (com.yw.game.floatmenu), which no registry here serves: only what the app calls.
package com.yw.game.floatmenu;

import android.graphics.Bitmap;

public class FloatItem {
    public final String title;
    public final Bitmap icon;
    public final String dotNum;

    public FloatItem(String title, Bitmap icon, String dotNum) {
        this.title = title;
        this.icon = icon;
        this.dotNum = dotNum;
    }
}
