// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: only what the app calls.
package com.kingja.loadsir.callback;

/** The state that shows the wrapped content itself; it has no view of its own. */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
