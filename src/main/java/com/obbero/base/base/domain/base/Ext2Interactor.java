/*
 * Interactor contract whose fill takes two inputs and returns an interactor.
 */
package com.obbero.base.base.domain.base;

public interface Ext2Interactor<P, P1, T> extends Interactor<T> {

    Ext2Interactor<P, P1, T> fill(P p, P1 p1);
}
