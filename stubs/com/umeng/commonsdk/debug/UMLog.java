// Stand-in for the Umeng SDK (com.umeng), which no registry here serves: only what the app calls.
package com.umeng.commonsdk.debug;

public class UMLog {
}
