/*
 * Interactor contract whose fill takes no arguments and returns an interactor for chaining.
 */
package com.obbero.base.base.domain.base;

public interface Ext0Interactor<T> extends Interactor<T> {

    Ext0Interactor<T> fill();
}
