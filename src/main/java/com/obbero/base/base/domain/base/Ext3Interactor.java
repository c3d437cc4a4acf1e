/*
 * P to P2 type the three fill arguments in order, and T is the item type handed on to Interactor.
 */
package com.obbero.base.base.domain.base;

/**
 * Three-argument variant; fill stores the values and returns this for chaining into execute.
 */
public interface Ext3Interactor<P, P1, P2, T> extends Interactor<T> {
    Ext3Interactor<P, P1, P2, T> fill(P p, P1 p1, P2 p2);
}
