package com.ralrenia.cache.ui.page.login;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.ralrenia.cache.R;

import unnamed.CdnLineConsumer;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Keeps the login button on the SMS screen enabled only while both the edited text and et_ver_code
 * hold something.
 */
public final class LoginKmSmsVerCodeWatcher extends LambdaBase implements CdnLineConsumer {
    public final LoginKmSmsActivity activity;

    public LoginKmSmsVerCodeWatcher(LoginKmSmsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Editable editable = (Editable) obj;
        Intrinsics.f(editable, "it");
        LoginKmSmsActivity activity = this.activity;
        // Either value being empty falls through to the disabling branch, so clearing the field
        // turns the button off again.
        if (!(editable.length() == 0)) {
            Editable text = ((EditText) activity.findViewById(R.id.et_ver_code)).getText();
            Intrinsics.e(text, "et_ver_code.text");
            if (!(text.length() == 0)) {
                int i = R.id.btn_login;
                Button button = (Button) activity.findViewById(i);
                if (button != null) {
                    button.setEnabled(true);
                }
                // Each btn_login lookup is null-checked, so a missing button is skipped without an
                // exception.
                Button button2 = (Button) activity.findViewById(i);
                if (button2 == null) {
                    return Unit.a;
                }
                button2.setClickable(true);
                return Unit.a;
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
        return Unit.a;
    }
}
