/*
 * Fragment that publishes each lifecycle callback as a FragmentEvent on a BehaviorSubject, so
 * RxJava streams can be bound to the fragment's lifecycle. Attach, create, create view, start and
 * resume are emitted after the super call; pause, stop, destroy view, destroy and detach are
 * emitted before it, so subscribers see teardown events while the fragment is still in its earlier
 * state. bindToLifecycle and bindUntilEvent build transformers from the subject through Router,
 * and lifecycle exposes the subject wrapped in mp1 as an Observable.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import io.reactivex.Observable;

public abstract class RxFragment extends Fragment {
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = new BehaviorSubject<>();

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The transformer is built from the subject together with h72.b.
        return Router.bindLifecycleStream(this.lifecycleSubject, h72.b);
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent fragmentEvent) {
        // The transformer is tied to the single event the caller passes in.
        return Router.bindLifecycleEvent(this.lifecycleSubject, fragmentEvent);
    }

    public final Observable<FragmentEvent> lifecycle() {
        BehaviorSubject<FragmentEvent> lifecycleSubject = this.lifecycleSubject;
        lifecycleSubject.getClass();
        return new mp1<>(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /**
     * Untyped overload casts to FragmentEvent, so an argument of any other type throws
     * ClassCastException.
     */
    public LifecycleTransformer bindUntilEvent(Object obj) {
        return bindUntilEvent((FragmentEvent) obj);
    }
}
