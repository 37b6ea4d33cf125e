package com.google.common.util.concurrent;

import java.util.concurrent.Executor;

import unnamed.ForwardingFuture;
import unnamed.ListenableFuture;

/**
 * A {@link ListenableFuture} implementation that forwards all calls to another {@code ListenableFuture}.
 */
public abstract class c<V> extends ForwardingFuture<V>
		implements ListenableFuture<V> {

	/**
	 * Registering a listener always goes to the delegate, so a listener added here runs when the
	 * wrapped future completes.
	 */
	@Override
	public final void addListener(Runnable listener, Executor executor) {
		((ListenableFuture<?>) delegate()).addListener(listener, executor);
	}

	/**
	 * A forwarding future whose delegate is passed in at construction.
	 */
	public abstract static class a<V>
			extends c<V> {
		public final ListenableFuture<V> a;

		public a(com.google.common.util.concurrent.a<V> future) {
			this.a = future;
		}

		@Override
		public final ListenableFuture<V> delegate() {
			// Always the future given at construction, so every forwarded call reaches that one
			// instance.
			return a;
		}
	}
}
