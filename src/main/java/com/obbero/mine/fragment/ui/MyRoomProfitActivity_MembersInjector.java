/*
 * Fills five Lazy use-case fields of MyRoomProfitActivity, one per Provider passed to the
 * constructor. Each Provider is wrapped in Dagger's DoubleCheckLazy, so its use case is fetched on
 * the first get() and that same instance is returned afterwards. create is a static factory that
 * calls the constructor with the same arguments. injectMembers sets all five fields after
 * rejecting a null activity with NullPointerException. Each of the five static inject methods sets
 * one field for a given activity and Provider, without a null check.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.AgentProfitUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDataUserCase;
import com.obbero.base.base.domain.usercase.mine.NoPingTaiUserCase;
import com.obbero.base.base.domain.usercase.mine.NoTreeaceDataUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesListUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyRoomProfitActivity_MembersInjector
    implements MembersInjector<MyRoomProfitActivity> {
  /**
   * Providers are only stored here; nothing is fetched until an activity calls get() on its Lazy.
   */
  private final Provider<NoCourseDataUserCase> noCourseDataUserCaseProvider;

  private final Provider<NoTreeaceDataUserCase> noTreeaceDataUserCaseProvider;

  private final Provider<NoPingTaiUserCase> noPingTaiUserCaseProvider;

  private final Provider<AgentProfitUserCase> agentProfitUserCaseProvider;

  private final Provider<SeriesListUserCase> seriesListUserCaseProvider;

  /**
   * All five parameters have distinct Provider types, so passing two of them in swapped order
   * would not compile.
   */
  public MyRoomProfitActivity_MembersInjector(
      Provider<NoCourseDataUserCase> noCourseDataUserCaseProvider,
      Provider<NoTreeaceDataUserCase> noTreeaceDataUserCaseProvider,
      Provider<NoPingTaiUserCase> noPingTaiUserCaseProvider,
      Provider<AgentProfitUserCase> agentProfitUserCaseProvider,
      Provider<SeriesListUserCase> seriesListUserCaseProvider) {
    this.noCourseDataUserCaseProvider = noCourseDataUserCaseProvider;
    this.noTreeaceDataUserCaseProvider = noTreeaceDataUserCaseProvider;
    this.noPingTaiUserCaseProvider = noPingTaiUserCaseProvider;
    this.agentProfitUserCaseProvider = agentProfitUserCaseProvider;
    this.seriesListUserCaseProvider = seriesListUserCaseProvider;
  }

  public static MembersInjector<MyRoomProfitActivity> create(
      Provider<NoCourseDataUserCase> noCourseDataUserCaseProvider,
      Provider<NoTreeaceDataUserCase> noTreeaceDataUserCaseProvider,
      Provider<NoPingTaiUserCase> noPingTaiUserCaseProvider,
      Provider<AgentProfitUserCase> agentProfitUserCaseProvider,
      Provider<SeriesListUserCase> seriesListUserCaseProvider) {
    return new MyRoomProfitActivity_MembersInjector(
        noCourseDataUserCaseProvider,
        noTreeaceDataUserCaseProvider,
        noPingTaiUserCaseProvider,
        agentProfitUserCaseProvider,
        seriesListUserCaseProvider);
  }

  @Override
  public void injectMembers(MyRoomProfitActivity instance) {
    // Checked before any assignment, so a null activity fails at once rather than after some
    // fields are set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes a fresh Lazy, so two activities injected by one injector hold separate
    // wrappers. Whether they share a use case instance depends on the Provider.
    instance.noCourseDataUserCase = DoubleCheckLazy.create(noCourseDataUserCaseProvider);
    instance.noTreeaceDataUserCase = DoubleCheckLazy.create(noTreeaceDataUserCaseProvider);
    instance.noPingTaiUserCase = DoubleCheckLazy.create(noPingTaiUserCaseProvider);
    instance.agentProfitUserCase = DoubleCheckLazy.create(agentProfitUserCaseProvider);
    instance.seriesListUserCase = DoubleCheckLazy.create(seriesListUserCaseProvider);
  }

  /**
   * Sets only noCourseDataUserCase and leaves the other four fields as they were.
   */
  public static void injectNoCourseDataUserCase(MyRoomProfitActivity instance,
      Provider<NoCourseDataUserCase> noCourseDataUserCaseProvider) {
    instance.noCourseDataUserCase = DoubleCheckLazy.create(noCourseDataUserCaseProvider);
  }

  public static void injectNoTreeaceDataUserCase(MyRoomProfitActivity instance,
      Provider<NoTreeaceDataUserCase> noTreeaceDataUserCaseProvider) {
    instance.noTreeaceDataUserCase = DoubleCheckLazy.create(noTreeaceDataUserCaseProvider);
  }

  public static void injectNoPingTaiUserCase(MyRoomProfitActivity instance,
      Provider<NoPingTaiUserCase> noPingTaiUserCaseProvider) {
    instance.noPingTaiUserCase = DoubleCheckLazy.create(noPingTaiUserCaseProvider);
  }

  public static void injectAgentProfitUserCase(MyRoomProfitActivity instance,
      Provider<AgentProfitUserCase> agentProfitUserCaseProvider) {
    instance.agentProfitUserCase = DoubleCheckLazy.create(agentProfitUserCaseProvider);
  }

  public static void injectSeriesListUserCase(MyRoomProfitActivity instance,
      Provider<SeriesListUserCase> seriesListUserCaseProvider) {
    instance.seriesListUserCase = DoubleCheckLazy.create(seriesListUserCaseProvider);
  }
}
