// Stand-in for the Umeng SDK (com.umeng), which no registry here serves: only what the app calls.
// It sends nothing; it keeps the key and channel it was started with, which the app shows.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.debug.UMLog;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String sAppkey = "";
    public static String sChannel = "";
    public static UMLog umDebugLog = new UMLog();

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppkey = appkey;
        sChannel = channel;
    }
}
