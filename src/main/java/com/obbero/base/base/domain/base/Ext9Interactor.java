/*
 * Interactor contract for nine inputs, P through P8, all supplied in one fill call.
 */
package com.obbero.base.base.domain.base;

public interface Ext9Interactor<P, P1, P2, P3, P4, P5, P6, P7, P8, T> extends Interactor<T> {
    /**
     * Returns an Ext9Interactor with the same type arguments, so a caller can chain execute on the
     * filled result.
     */
    Ext9Interactor<P, P1, P2, P3, P4, P5, P6, P7, P8, T> fill(P p,
                                                              P1 p1,
                                                              P2 p2,
                                                              P3 p3,
                                                              P4 p4,
                                                              P5 p5,
                                                              P6 p6,
                                                              P7 p7,
                                                              P8 p8);
}
