package unnamed

import android.view.View
import io.reactivex.Observable

/**
 * The clicks on a view as an Observable; the listener is removed when the subscriber disposes.
 */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = Observable.create { emitter ->
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
}
