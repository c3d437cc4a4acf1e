/*
 * Injects four lazily created use cases into a PleaseCardActivity, one field per use case.
 * Dagger-supplied providers are kept and, at injection, each is wrapped in a DoubleCheckLazy, so
 * no use case is built until the activity first calls get() on its field. injectMembers fills all
 * four fields at once, and the static inject methods each set a single field.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetShareCase;
import com.obbero.base.base.domain.usercase.mine.NoPleaseCardUserCase;
import com.obbero.base.base.domain.usercase.mine.OhterCardUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PleaseCardActivity_MembersInjector
    implements MembersInjector<PleaseCardActivity> {
  /**
   * One provider per injected field; injection never calls them itself, only the resulting Lazy
   * wrappers do.
   */
  private final Provider<NoPleaseCardUserCase> noPleaseCardUserCaseProvider;

  private final Provider<OhterCardUserCase> ohterCardUserCaseProvider;

  private final Provider<NoGetShareCase> noGetShareCaseProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  public PleaseCardActivity_MembersInjector(
      Provider<NoPleaseCardUserCase> noPleaseCardUserCaseProvider,
      Provider<OhterCardUserCase> ohterCardUserCaseProvider,
      Provider<NoGetShareCase> noGetShareCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    this.noPleaseCardUserCaseProvider = noPleaseCardUserCaseProvider;
    this.ohterCardUserCaseProvider = ohterCardUserCaseProvider;
    this.noGetShareCaseProvider = noGetShareCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  public static MembersInjector<PleaseCardActivity> create(
      Provider<NoPleaseCardUserCase> noPleaseCardUserCaseProvider,
      Provider<OhterCardUserCase> ohterCardUserCaseProvider,
      Provider<NoGetShareCase> noGetShareCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new PleaseCardActivity_MembersInjector(
        noPleaseCardUserCaseProvider,
        ohterCardUserCaseProvider,
        noGetShareCaseProvider,
        countUserCaseLazyProvider);
  }

  /**
   * Rejects a null activity before touching any field. Each call builds new Lazy wrappers, so
   * injecting the same activity twice replaces the earlier wrappers and any instances they already
   * cached.
   */
  @Override
  public void injectMembers(PleaseCardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls the provider on the first get() and returns that same instance on
    // every later get() of this wrapper.
    instance.noPleaseCardUserCase =
        DoubleCheckLazy.create(noPleaseCardUserCaseProvider);
    instance.ohterCardUserCase = DoubleCheckLazy.create(ohterCardUserCaseProvider);
    instance.noGetShareCase = DoubleCheckLazy.create(noGetShareCaseProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Each static injector sets just one field with the same wrapping as injectMembers, but has no
   * null check on the activity.
   */
  public static void injectNoPleaseCardUserCase(
      PleaseCardActivity instance, Provider<NoPleaseCardUserCase> noPleaseCardUserCaseProvider) {
    instance.noPleaseCardUserCase =
        DoubleCheckLazy.create(noPleaseCardUserCaseProvider);
  }

  public static void injectOhterCardUserCase(
      PleaseCardActivity instance, Provider<OhterCardUserCase> ohterCardUserCaseProvider) {
    instance.ohterCardUserCase = DoubleCheckLazy.create(ohterCardUserCaseProvider);
  }

  public static void injectNoGetShareCase(
      PleaseCardActivity instance, Provider<NoGetShareCase> noGetShareCaseProvider) {
    instance.noGetShareCase = DoubleCheckLazy.create(noGetShareCaseProvider);
  }

  public static void injectCountUserCaseLazy(
      PleaseCardActivity instance, Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
