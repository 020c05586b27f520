/*
 * Delegates to RxBus.get() on every call instead of holding its own field.
 */
package com.peldevo.mvpcleanarchitecture.app.models;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * The one event bus that every poster and subscriber of the app shares.
 */
public class BusProvider {

    public static Bus getInstance() {
        return RxBus.get();
    }
}
