/*
 * Keeps twenty-one argument values that a subclass passes on in buildUseCaseObservable; both
 * course-creation cases hand all of them to the repository in order. UseCase.execute builds the
 * observable at call time, so fill must come first, and a second fill before execute simply
 * replaces the first.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

/**
 * Twenty-one-argument use case; p through p20 hold the values of the last fill for
 * buildUseCaseObservable.
 */
public abstract class Ext21UseCase<P, P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, P13, P14, P15, P16, P17, P18, P19, P20, T> extends UseCase<T> {

    /**
     * fill replaces all twenty-one together, and between fills they keep their values, so running
     * execute twice repeats the same request.
     */
    protected P p;
    protected P1 p1;
    protected P2 p2;
    protected P3 p3;
    protected P4 p4;
    protected P5 p5;
    protected P6 p6;
    protected P7 p7;
    protected P8 p8;
    protected P9 p9;
    protected P10 p10;
    protected P11 p11;
    protected P12 p12;
    protected P13 p13;
    protected P14 p14;
    protected P15 p15;
    protected P16 p16;
    protected P17 p17;
    protected P18 p18;
    protected P19 p19;
    protected P20 p20;

    public Ext21UseCase(ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Replaces every field and returns this, so execute can follow in one chain.
     */
    public Ext21UseCase<P, P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, P13, P14, P15, P16, P17, P18, P19, P20, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8, P9 p9, P10 p10, P11 p11, P12 p12, P13 p13, P14 p14, P15 p15, P16 p16, P17 p17, P18 p18, P19 p19, P20 p20) {
        // The order of these assignments does not matter, but parameter position does. Subclasses
        // read p through p20 by index, so swapping two arguments of the same type still compiles
        // and sends the wrong fields.
        this.p = p;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.p9 = p9;
        this.p10 = p10;
        this.p11 = p11;
        this.p12 = p12;
        this.p13 = p13;
        this.p14 = p14;
        this.p15 = p15;
        this.p16 = p16;
        this.p17 = p17;
        this.p18 = p18;
        this.p19 = p19;
        this.p20 = p20;
        return this;
    }
}
