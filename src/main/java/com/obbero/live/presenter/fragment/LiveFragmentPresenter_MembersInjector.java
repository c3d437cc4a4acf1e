/*
 * Fills LiveFragmentPresenter's injected fields from five providers. The four use-case fields each
 * get a DoubleCheckLazy wrapper, so the use case is fetched from its provider on the first get()
 * and reused after that. The bus field is resolved from its provider at once. injectMembers sets
 * all five fields together and rejects a null target, while each static inject method sets a
 * single field. The constructor and create only store providers, so nothing is fetched until
 * injection or a later get().
 */
package com.obbero.live.presenter.fragment;

import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.NoLiveInfoPageUserCase;
import com.obbero.base.base.domain.usercase.live.TeacherHomeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.core.eventbus.BusProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Writes straight to the presenter's package-visible fields, which is why it sits in the same
 * package.
 */
public final class LiveFragmentPresenter_MembersInjector implements MembersInjector<LiveFragmentPresenter> {
  /**
   * Kept for the life of this injector so that every injection wraps the same providers.
   */
  private final Provider<NoLiveInfoPageUserCase> noLiveInfoPageUserCaseLazyProvider;

  private final Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider;

  private final Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;

  private final Provider<TeacherHomeUserCase> teacherHomeUserCaseLazyProvider;

  private final Provider<BusProvider> eventBusProvider;

  public LiveFragmentPresenter_MembersInjector(
      Provider<NoLiveInfoPageUserCase> noLiveInfoPageUserCaseLazyProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<TeacherHomeUserCase> teacherHomeUserCaseLazyProvider,
      Provider<BusProvider> eventBusProvider) {
    this.noLiveInfoPageUserCaseLazyProvider = noLiveInfoPageUserCaseLazyProvider;
    this.getPushAddressUserCaseLazyProvider = getPushAddressUserCaseLazyProvider;
    this.noCourseDownUserCaseProvider = noCourseDownUserCaseProvider;
    this.teacherHomeUserCaseLazyProvider = teacherHomeUserCaseLazyProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LiveFragmentPresenter> create(
      Provider<NoLiveInfoPageUserCase> noLiveInfoPageUserCaseLazyProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<TeacherHomeUserCase> teacherHomeUserCaseLazyProvider,
      Provider<BusProvider> eventBusProvider) {
    return new LiveFragmentPresenter_MembersInjector(
        noLiveInfoPageUserCaseLazyProvider,
        getPushAddressUserCaseLazyProvider,
        noCourseDownUserCaseProvider,
        teacherHomeUserCaseLazyProvider,
        eventBusProvider);
  }

  /**
   * Each call creates new Lazy wrappers, so two presenters injected by this object never share a
   * cached use case, although they do share the providers.
   */
  @Override
  public void injectMembers(LiveFragmentPresenter instance) {
    // Fails fast with a clear message instead of a later NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noLiveInfoPageUserCaseLazy = DoubleCheckLazy.create(noLiveInfoPageUserCaseLazyProvider);
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
    instance.teacherHomeUserCaseLazy = DoubleCheckLazy.create(teacherHomeUserCaseLazyProvider);
    // Unlike the four lazy fields, eventBus is taken from its provider here, during injection.
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Sets one field without touching the others; a new Lazy replaces any wrapper already there.
   */
  public static void injectNoLiveInfoPageUserCaseLazy(LiveFragmentPresenter instance,
      Provider<NoLiveInfoPageUserCase> noLiveInfoPageUserCaseLazyProvider) {
    instance.noLiveInfoPageUserCaseLazy = DoubleCheckLazy.create(noLiveInfoPageUserCaseLazyProvider);
  }

  public static void injectGetPushAddressUserCaseLazy(LiveFragmentPresenter instance,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }

  public static void injectNoCourseDownUserCase(LiveFragmentPresenter instance,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider) {
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
  }

  public static void injectTeacherHomeUserCaseLazy(LiveFragmentPresenter instance,
      Provider<TeacherHomeUserCase> teacherHomeUserCaseLazyProvider) {
    instance.teacherHomeUserCaseLazy = DoubleCheckLazy.create(teacherHomeUserCaseLazyProvider);
  }

  /**
   * Calls the provider immediately, matching how injectMembers sets this field.
   */
  public static void injectEventBus(LiveFragmentPresenter instance, Provider<BusProvider> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
