/*
 * Interactor contract whose fill takes seven typed inputs and returns an interactor for chaining.
 */
package com.obbero.base.base.domain.base;

public interface Ext7Interactor<P, P1, P2, P3, P4, P5, P6, T> extends Interactor<T> {
    Ext7Interactor<P, P1, P2, P3, P4, P5, P6, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6);
}
