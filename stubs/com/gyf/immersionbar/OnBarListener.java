// Stand-in for ImmersionBar (com.gyf.immersionbar), which no registry here serves: only what the app calls.
package com.gyf.immersionbar;

public interface OnBarListener {
    void onBarChange(BarProperties barProperties);
}
