/*
 * Callback on changed text that toggles the login button: btn_login is enabled and clickable only
 * when both the text passed in and the et_number field are non-empty. In every other case the
 * button is disabled and made unclickable.
 */
package com.ralrenia.cache.ui.page.login;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoginKmNumberWatcher extends Lambda implements Function1 {
    public final LoginKmActivity activity;

    public LoginKmNumberWatcher(LoginKmActivity activity) {
        // super(1) gives the Lambda base its arity of one argument, matching the single Editable
        // that invoke receives.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Editable editable = (Editable) obj;
        Intrinsics.checkNotNullParameter(editable, "it");
        LoginKmActivity activity = this.activity;
        // Both checks must pass. For example, passed text "abc" with an empty et_number still
        // falls through to the disable branch below.
        if (!(editable.length() == 0)) {
            Editable text = ((EditText) activity.findViewById(R.id.et_number)).getText();
            Intrinsics.checkNotNullExpressionValue(text, "et_number.text");
            if (!(text.length() == 0)) {
                int i = R.id.btn_login;
                Button button = (Button) activity.findViewById(i);
                // Each lookup of btn_login is null-checked, so a layout without that id skips the
                // update instead of failing.
                if (button != null) {
                    button.setEnabled(true);
                }
                Button button2 = (Button) activity.findViewById(i);
                if (button2 == null) {
                    return Unit.INSTANCE;
                }
                button2.setClickable(true);
                return Unit.INSTANCE;
            }
        }
        int i2 = R.id.btn_login;
        Button button3 = (Button) activity.findViewById(i2);
        if (button3 != null) {
            button3.setEnabled(false);
        }
        Button button4 = (Button) activity.findViewById(i2);
        if (button4 != null) {
            button4.setClickable(false);
        }
        // Unit.INSTANCE is returned on every path because Function1.invoke must hand back an
        // Object.
        return Unit.INSTANCE;
    }
}
