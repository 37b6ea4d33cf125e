package com.google.common.util.concurrent;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import unnamed.CertificateChecker;
import unnamed.FailureAccess;
import unnamed.FutureCallback;
import unnamed.ListenableFuture;
import unnamed.StringFormatter;
import unnamed.ToStringUtil;

/**
 * Static utility methods pertaining to {@link ListenableFuture}s.
 *
 * <p>
 * Already finished futures are represented by the {@link e} class.
 */
public final class d extends CertificateChecker {

	/**
	 * Registers separate success and failure callbacks to be run on the given executor when the
	 * future's computation is complete or, if the computation is already complete, immediately.
	 *
	 * @param future   The future attaching the callback to.
	 * @param callback The callback to invoke when {@code future} is completed.
	 * @param executor The executor to run {@code callback} when the future completes.
	 */
	public static <V> void q(
			final ListenableFuture<V> future,
			final FutureCallback<? super V> callback,
			Executor executor) {
		// Checked before a listener is built so a null callback fails here instead of when the
		// future completes.
		Objects.requireNonNull(callback);
		Runnable callbackListener = new a<V>(future, callback);
		// If the future is already done, the listener runs as soon as it is added, on the given
		// executor.
		future.addListener(callbackListener, executor);
	}

	/**
	 * Returns the result of a future that is already done. Interrupts while waiting are ignored and
	 * the interrupt flag is restored afterwards.
	 *
	 * @throws IllegalStateException if the future is not done yet
	 */
	public static <V> V r(Future<V> future) throws ExecutionException {
		// Only finished futures are accepted, so the loop below never blocks on an unfinished
		// result.
		if (!future.isDone()) {
			throw new IllegalStateException(StringFormatter.format("Future was expected to be done: %s", future));
		}
		boolean interrupted = false;
		try {
			// A finished future returns from get without waiting; an interrupt only repeats the
			// call, never abandons it.
			while (true) {
				try {
					return future.get();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
		} finally {
			// The interrupt is restored only after the value is obtained or get throws, so callers
			// still see it.
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Returns an already finished future whose {@code get} method returns the specified value.
	 */
	public static <V> e<V> s(V value) {
		// Every null result shares one finished instance instead of allocating a new one.
		if (value == null) {
			// A null value always shares the same finished instance
			@SuppressWarnings("unchecked")
			e<V> typedNull = (e<V>) e.b;
			return typedNull;
		}
		return new e<V>(value);
	}

	public static final class a<V> implements Runnable {
		public final Future<V> a;
		public final FutureCallback<? super V> b;

		public a(Future<V> future, FutureCallback<? super V> callback) {
			this.a = future;
			this.b = callback;
		}

		@Override
		public final void run() {
			// Fast path: report a failure that is already known without waiting for the result
			if (a instanceof FailureAccess) {
				// A null failure here means the fast path has no known failure, so the full get
				// below runs.
				Throwable failure = ((FailureAccess) a).tryInternalFastPathGetFailure();
				if (failure != null) {
					b.onFailure(failure);
					return;
				}
			}
			final V value;
			try {
				value = r(a);
			} catch (ExecutionException e) {
				// The callback gets the underlying cause, not the ExecutionException wrapper.
				b.onFailure(e.getCause());
				return;
			} catch (Throwable e) {
				b.onFailure(e);
				return;
			}
			b.onSuccess(value);
		}

		@Override
		public final String toString() {
			// The description names this class and the callback only, not the future.
			ToStringUtil.Helper helper = new ToStringUtil.Helper(a.class.getSimpleName());
			ToStringUtil.Helper.ValueHolder holder = new ToStringUtil.Helper.ValueHolder();
			helper.tail.next = holder;
			helper.tail = holder;
			holder.value = b;
			return helper.toString();
		}
	}
}
