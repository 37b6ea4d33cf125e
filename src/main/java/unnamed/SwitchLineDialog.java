package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The movie page's line switch: the chosen line becomes the host that video addresses are moved
 * to, then onSwitched reloads the page.
 */
public final class SwitchLineDialog extends QualityPickerDialog {
    public SwitchLineDialog(Context context, List<String> lines, Function0<Unit> onSwitched) {
        super(context, lines, (dialog, line) -> {
            DnsHostManager.put("movie_dns_host", line, false);
            dialog.dismiss();
            onSwitched.invoke();
        });
    }
}
