/*
 * Interactor contract whose fill takes one input and returns an interactor.
 */
package com.obbero.base.base.domain.base;

public interface Ext1Interactor<P, T> extends Interactor<T> {
    Ext1Interactor<P, T> fill(P p);
}
