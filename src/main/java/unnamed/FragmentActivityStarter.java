/*
 * Two-argument function, built from a fragment and an optional key/value pair, that takes a
 * FragmentManager and an integer and passes the fragment and that integer to a new transaction.
 * When the pair is present, it becomes the fragment's argument Bundle before the transaction's
 * final call.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;

public final class FragmentActivityStarter extends KotlinLambdaBase implements TripleArgFunction {
    public final Fragment fragment;
    public final Pair<String, Object> argument;

    public FragmentActivityStarter(BaseFragment baseFragment, Pair pair) {
        super(2, Intrinsics.a.class, "func", "startNewFragmentActivity$func(Landroidx/fragment/app/Fragment;Lkotlin/Pair;Landroidx/fragment/app/FragmentManager;I)V");
        this.fragment = baseFragment;
        this.argument = pair;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FragmentManager fragmentManager = (FragmentManager) obj;
        // The second argument must be a Number; its int value is what the transaction receives.
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(fragmentManager, "p0");
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
        Fragment fragment = this.fragment;
        transaction.e(intValue, fragment, null);
        Pair<String, Object> pair = this.argument;
        if (pair != null) {
            Bundle bundle = new Bundle();
            // The pair's second value must be Parcelable or this cast throws; the new Bundle
            // replaces any arguments the fragment had.
            bundle.putParcelable(pair.getFirst(), (Parcelable) pair.getSecond());
            fragment.setArguments(bundle);
        }
        transaction.g();
        return Unit.INSTANCE;
    }
}
