/*
 * Declares the inherited set, setException and setFuture as public final overrides that forward to
 * the superclass, so holders of this type can complete the future directly.
 */
package com.google.common.util.concurrent;

import unnamed.ListenableFuture;

/**
 * A future whose result can be set directly.
 */
public final class g<V> extends a.i<V> {

	@Override
	public final boolean set(V value) {
		return super.set(value);
	}

	@Override
	public final boolean setException(Throwable throwable) {
		return super.setException(throwable);
	}

	@Override
	public final boolean setFuture(ListenableFuture<? extends V> future) {
		return super.setFuture(future);
	}
}
