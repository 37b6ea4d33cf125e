/*
 * Keeps the login button's enabled and clickable states in step with two inputs: the Editable
 * passed to invoke and the password field of the owning LoginKmActivity. The button is turned on
 * only when both inputs hold at least one character. If either input is empty, the button is
 * turned off.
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

public final class LoginInputWatcher extends Lambda implements Function1 {
    public final LoginKmActivity activity;

    @Override
    public final Object invoke(Object input) {
        // Starts as true, so an empty passed text counts the password as empty without looking the
        // password field up.
        boolean isEmpty = true;
        Editable editable = (Editable)input;
        Intrinsics.checkNotNullParameter(editable, "it");
        boolean isAccountEmpty = editable.length() == 0;
        if (!isAccountEmpty) {
            EditText etPassword = (EditText)activity.findViewById(R.id.et_activity_login_km_pwd);
            Editable text = etPassword.getText();
            Intrinsics.checkNotNullExpressionValue(text, "et_activity_login_km_pwd.text");
            isEmpty = text.length() == 0;
        }
        // Example: passed text "a" with password "" makes isEmpty true and the button is disabled,
        // while "a" with "1" enables it. Both setters change together, so a disabled button also
        // ignores taps.
        if (isAccountEmpty || isEmpty) {
            Button btnLogin = (Button)activity.findViewById(R.id.btn_login);
            if (btnLogin != null) {
                btnLogin.setEnabled(false);
            }

            Button btnLogin2 = (Button) activity.findViewById(R.id.btn_login);
            if (btnLogin2 != null) {
                btnLogin2.setClickable(false);
            }
        } else {
            Button btnLogin = (Button) activity.findViewById(R.id.btn_login);
            if (btnLogin != null) {
                btnLogin.setEnabled(true);
            }
            Button btnLogin2 = (Button) activity.findViewById(R.id.btn_login);
            if (btnLogin2 != null) btnLogin2.setClickable(true);
        }
        // Returning Unit.INSTANCE satisfies the Function1 contract for Kotlin callers.
        return Unit.INSTANCE;
    }

    public LoginInputWatcher(LoginKmActivity activity) {
        super(1);
        this.activity = activity;
    }
}
