/*
 * Obtains a sign-in button view through a binder-backed creator. a turns an IBinder into a j53,
 * reusing the local object when queryLocalInterface finds one for the ISignInButtonCreator
 * descriptor and otherwise wrapping the binder in a new j53. createSignInButton gets the creator
 * from INSTANCE via b(context), asks it for a view for a zax built from the two ints, and unwraps
 * the returned object.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

import com.google.android.gms.common.internal.zax;

public final class SignInButtonFactory extends p22<j53> {
    public static final SignInButtonFactory INSTANCE = new SignInButtonFactory();

    @Override
    public final j53 a(IBinder iBinder) {
        j53 buttonCreator;
        // A null binder yields a null creator.
        if (iBinder == null) {
            buttonCreator = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
            if (queryLocalInterface instanceof j53) {
                buttonCreator = (j53) queryLocalInterface;
            } else {
                buttonCreator = new j53(iBinder);
            }
        }
        return buttonCreator;
    }

    public static View createSignInButton(Context context, int i, int i2) throws p22.a {
        p22 creator = INSTANCE;
        try {
            zax buttonConfig = new zax(1, i, i2, null);
            cp1 contextWrapper = new cp1<>(context);
            return (View) cp1.v0(((j53) creator.b(context)).b0(contextWrapper, buttonConfig));
        } catch (Exception e2) {
            // Any failure becomes p22.a naming both ints; for size 1 and color 2 the message is
            // "Could not get button with size 1 and color 2".
            throw new p22.a(new StringBuilder(64).append("Could not get button with size ").append(i).append(" and color ").append(i2).toString(), e2);
        }
    }
}
