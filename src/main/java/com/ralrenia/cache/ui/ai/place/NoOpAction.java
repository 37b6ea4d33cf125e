/*
 * A shared zero-argument action that does nothing and returns Unit; payMessage passes its single
 * instance to the dialog's confirm button.
 */
package com.ralrenia.cache.ui.ai.place;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
        public static final NoOpAction instance = new NoOpAction();

        public NoOpAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            return Unit.INSTANCE;
        }
    }
