/*
 * Hooks the end of an animation on an ENDownloadView: the view's field a is set to 1 before the
 * view is passed to the static method a, so that call sees the new value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import moe.codeest.enviews.ENDownloadView;

public final class DownloadAnimationEndListener extends AnimatorListenerAdapter
{
    public final ENDownloadView downloadView;
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        final ENDownloadView downloadView = this.downloadView;
        downloadView.a = 1;
        ENDownloadView.a(downloadView);
    }
    
    public DownloadAnimationEndListener(final ENDownloadView downloadView) {
        super();
        this.downloadView = downloadView;
    }
}
