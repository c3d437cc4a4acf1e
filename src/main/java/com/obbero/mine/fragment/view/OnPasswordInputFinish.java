/*
 * The listener gets no digits; it reads them with getStrPassword.
 */
package com.obbero.mine.fragment.view;

/**
 * Told by TranPasswordView once all six digits are typed.
 */
public interface OnPasswordInputFinish {

    void inputFinish();
}
