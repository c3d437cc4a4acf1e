/*
 * P through P4 type the five fill arguments in order, and T is the item the inherited Interactor
 * delivers to its subscriber.
 */
package com.obbero.base.base.domain.base;

/**
 * Five-argument variant; fill stores the values and returns this for chaining into execute.
 */
public interface Ext5Interactor<P, P1, P2, P3, P4, T> extends Interactor<T> {
    Ext5Interactor<P, P1, P2, P3, P4, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4);
}
