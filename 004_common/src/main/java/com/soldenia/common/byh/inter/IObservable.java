package com.soldenia.common.byh.inter;

import java.util.Observable;

/**
 * Holder of the observable that a page uses to hand a pick to the pages subscribed to it.
 */
public interface IObservable {

    /** A java.util.Observable whose changed flag the owning page sets before notifying. */
    class ObservableEx extends Observable {
        @Override
        public synchronized void setChanged() {
            super.setChanged();
        }
    }
}
