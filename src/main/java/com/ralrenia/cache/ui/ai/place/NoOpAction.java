package com.ralrenia.cache.ui.ai.place;

import unnamed.LambdaBase;
import unnamed.Function0;
import unnamed.Unit;

/**
 * Shared do-nothing action used for the message dialog's button.
 */
public final class NoOpAction extends LambdaBase implements Function0 {
        public static final NoOpAction instance = new NoOpAction();

        public NoOpAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return Unit.INSTANCE;
        }
    }
