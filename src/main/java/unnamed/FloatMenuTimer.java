package unnamed;

import android.os.CountDownTimer;

public final class FloatMenuTimer extends CountDownTimer {
    public final com.yw.game.floatmenu.a floatMenu;

    public FloatMenuTimer(com.yw.game.floatmenu.a menu) {
        // Runs for 2000 ms with a tick every 10 ms.
        super(2000L, 10L);
        this.floatMenu = menu;
    }

    @Override  // android.os.CountDownTimer
    public final void onFinish() {
        com.yw.game.floatmenu.a menu = this.floatMenu;
        // Once z is set, l is cancelled, both on every tick and at the end, and no status is
        // changed.
        if(menu.z) {
            menu.l.cancel();
            return;
        }
        if(menu.o) {
            return;
        }
        // Status 1 when u is 0, otherwise 2; this step is skipped entirely while o is set.
        if(menu.u == 0) {
            menu.k.setStatus(1);
        } else {
            menu.k.setStatus(2);
        }
        menu.k.setDrawDarkBg(true);
    }

    @Override  // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        if(this.floatMenu.z) {
            this.floatMenu.l.cancel();
        }
    }
}
