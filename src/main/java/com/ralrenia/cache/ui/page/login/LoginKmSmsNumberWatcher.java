/*
 * Callback on changed text for the SMS login screen: btn_login becomes enabled and clickable only
 * when both the text passed in and the et_number field are non-empty. Otherwise the button is
 * disabled and made unclickable.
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

public final class LoginKmSmsNumberWatcher extends Lambda implements Function1 {
    public final LoginKmSmsActivity activity;

    public LoginKmSmsNumberWatcher(LoginKmSmsActivity activity) {
        // super(1) sets the Lambda arity to the single Editable argument that invoke takes.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Editable editable = (Editable) obj;
        Intrinsics.checkNotNullParameter(editable, "it");
        LoginKmSmsActivity activity = this.activity;
        // An empty passed text skips the et_number check entirely and goes straight to disabling;
        // a non-empty one still needs et_number non-empty.
        if (!(editable.length() == 0)) {
            Editable text = ((EditText) activity.findViewById(R.id.et_number)).getText();
            Intrinsics.checkNotNullExpressionValue(text, "et_number.text");
            if (!(text.length() == 0)) {
                int i = R.id.btn_login;
                Button button = (Button) activity.findViewById(i);
                // Both setEnabled and setClickable are applied, each behind its own null check on
                // the looked-up button.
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
        // Every path returns Unit.INSTANCE, as Function1.invoke must return an Object.
        return Unit.INSTANCE;
    }
}
