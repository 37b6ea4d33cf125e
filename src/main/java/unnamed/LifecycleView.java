package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A presenter's view that its requests are bound to: they end with its lifecycle and show their
 * dialogs in its activity.
 */
public interface LifecycleView {
    <T> LifecycleTransformer<T> bindToLifecycle();

    FragmentActivity getActivity();
}
