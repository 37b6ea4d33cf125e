// Stand-in for antifake (com.snail.antifake), which no registry here serves: only what the app calls.
// The app runs on a device stand-in, which is not an emulator.
package com.snail.antifake.jni;

public class EmulatorDetectUtil {
    public static boolean isEmulator() {
        return false;
    }
}
