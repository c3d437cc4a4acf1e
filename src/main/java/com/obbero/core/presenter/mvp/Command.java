package com.obbero.core.presenter.mvp;

/**
 * The calls a view makes on its presenter. Each screen's command interface extends this one and
 * the presenter implements it.
 */
public interface Command {
}
