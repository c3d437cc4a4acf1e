/*
 * Enum singleton Dagger factory: create hands out the one INSTANCE, and get returns a new
 * UIThreadImp, which holds no fields.
 */
package com.obbero.core.executor;

import dagger.internal.Factory;

/**
 * UIThreadImp has no dependencies, so one stateless factory serves every request.
 */
public enum UIThreadImp_Factory implements Factory<UIThreadImp> {
  INSTANCE;

  @Override
  public UIThreadImp get() {
    // Each get() builds a new instance; the component's scoped provider keeps the one it uses.
    return new UIThreadImp();
  }

  public static Factory<UIThreadImp> create() {
    return INSTANCE;
  }
}
