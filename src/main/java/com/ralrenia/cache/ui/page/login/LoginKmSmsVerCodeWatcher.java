/*
 * Callback on changed text for the SMS login screen that gates btn_login on the verification code:
 * the button is enabled and clickable only when the passed text and the et_ver_code field are both
 * non-empty. Otherwise it is disabled and made unclickable.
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

public final class LoginKmSmsVerCodeWatcher extends Lambda implements Function1 {
    public final LoginKmSmsActivity activity;

    public LoginKmSmsVerCodeWatcher(LoginKmSmsActivity activity) {
        // super(1) tells the Lambda base that invoke takes one argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Editable editable = (Editable) obj;
        Intrinsics.checkNotNullParameter(editable, "it");
        LoginKmSmsActivity activity = this.activity;
        // For example, passed text "1234" with et_ver_code empty still reaches the disable branch,
        // because the second check fails.
        if (!(editable.length() == 0)) {
            Editable text = ((EditText) activity.findViewById(R.id.et_ver_code)).getText();
            Intrinsics.checkNotNullExpressionValue(text, "et_ver_code.text");
            if (!(text.length() == 0)) {
                int i = R.id.btn_login;
                Button button = (Button) activity.findViewById(i);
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
        // The disable path also runs when the passed text is empty, without reading et_ver_code at
        // all.
        if (button3 != null) {
            button3.setEnabled(false);
        }
        Button button4 = (Button) activity.findViewById(i2);
        if (button4 != null) {
            button4.setClickable(false);
        }
        // Unit.INSTANCE is the required return value of Function1.invoke on every path.
        return Unit.INSTANCE;
    }
}
