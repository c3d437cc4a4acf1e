/*
 * Interactor contract whose fill takes ten typed inputs, P through P9, and returns the interactor
 * for chaining.
 */
package com.obbero.base.base.domain.base;

public interface Ext10Interactor<P, P1, P2, P3, P4, P5, P6, P7, P8, P9, T> extends Interactor<T> {
    Ext10Interactor<P, P1, P2, P3, P4, P5, P6, P7, P8, P9, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8, P9 p9);
}
