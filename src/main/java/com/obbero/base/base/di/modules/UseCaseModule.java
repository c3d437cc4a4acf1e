/*
 * Dagger module with no bindings, so including it adds nothing to a graph.
 */
package com.obbero.base.base.di.modules;

@dagger.Module
public class UseCaseModule {
}
