package com.soldenia.common.byh.inter;

import java.util.Observer;

/**
 * A page whose picks others can observe.
 */
public interface ISupportFragmentObservable {

    void subscribe(Observer observer);
}
