package unnamed;

import android.os.CountDownTimer;

public final class FloatMenuTimer extends CountDownTimer {
    public final com.yw.game.floatmenu.FloatLogoMenu floatMenu;

    public FloatMenuTimer(com.yw.game.floatmenu.FloatLogoMenu menu) {
        // Runs for 2000 ms with a tick every 10 ms.
        super(2000L, 10L);
        this.floatMenu = menu;
    }

    @Override  // android.os.CountDownTimer
    public final void onFinish() {
        com.yw.game.floatmenu.FloatLogoMenu menu = this.floatMenu;
        // Once expanded is set, hideTimer is cancelled, both on every tick and at the end, and no status is
        // changed.
        if(menu.expanded) {
            menu.hideTimer.cancel();
            return;
        }
        if(menu.dragging) {
            return;
        }
        // Status 1 when hintLocation is 0, otherwise 2; skipped entirely while dragging is set.
        if(menu.hintLocation == 0) {
            menu.floatLogo.setStatus(1);
        } else {
            menu.floatLogo.setStatus(2);
        }
        menu.floatLogo.setDrawDarkBg(true);
    }

    @Override  // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        if(this.floatMenu.expanded) {
            this.floatMenu.hideTimer.cancel();
        }
    }
}
