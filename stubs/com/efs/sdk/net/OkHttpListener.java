// Stand-in for the Umeng APM SDK's network probe (com.efs.sdk.net), which no registry here serves: only what the app calls.
package com.efs.sdk.net;

import okhttp3.EventListener;

/**
 * Event listener factory of the APM SDK; the stand-in records no call events.
 */
public class OkHttpListener {

    public static EventListener.Factory get() {
        return call -> EventListener.NONE;
    }
}
