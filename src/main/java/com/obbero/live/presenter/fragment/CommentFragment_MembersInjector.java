/*
 * Fills CommentFragment's two package-private Lazy fields from Providers, which is why it sits in
 * the same package as the fragment. Each field gets a DoubleCheckLazy around its provider, so the
 * use case is taken from the provider on the first get() and that same instance is returned on
 * later calls. injectMembers sets both fields, while each static inject method sets only one.
 */
package com.obbero.live.presenter.fragment;

import com.obbero.base.base.domain.usercase.live.GetCommentUserCase;
import com.obbero.base.base.domain.usercase.live.GetSeriesCommentUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CommentFragment_MembersInjector
    implements MembersInjector<CommentFragment> {
  private final Provider<GetCommentUserCase> getCommentUserCaseLazyProvider;

  private final Provider<GetSeriesCommentUserCase> getSeriesCommentUserCaseLazyProvider;

  public CommentFragment_MembersInjector(
      Provider<GetCommentUserCase> getCommentUserCaseLazyProvider,
      Provider<GetSeriesCommentUserCase> getSeriesCommentUserCaseLazyProvider) {
    this.getCommentUserCaseLazyProvider = getCommentUserCaseLazyProvider;
    this.getSeriesCommentUserCaseLazyProvider = getSeriesCommentUserCaseLazyProvider;
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    // A null fragment fails at once with a NullPointerException, before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getCommentUserCaseLazy =
        DoubleCheckLazy.create(getCommentUserCaseLazyProvider);
    instance.getSeriesCommentUserCaseLazy =
        DoubleCheckLazy.create(getSeriesCommentUserCaseLazyProvider);
  }

  /**
   * Factory that builds the injector from the two providers, passed in the same order as to the
   * constructor.
   */
  public static MembersInjector<CommentFragment> create(
      Provider<GetCommentUserCase> getCommentUserCaseLazyProvider,
      Provider<GetSeriesCommentUserCase> getSeriesCommentUserCaseLazyProvider) {
    return new CommentFragment_MembersInjector(
        getCommentUserCaseLazyProvider, getSeriesCommentUserCaseLazyProvider);
  }

  public static void injectGetCommentUserCaseLazy(
      CommentFragment instance, Provider<GetCommentUserCase> getCommentUserCaseLazyProvider) {
    instance.getCommentUserCaseLazy =
        DoubleCheckLazy.create(getCommentUserCaseLazyProvider);
  }

  public static void injectGetSeriesCommentUserCaseLazy(
      CommentFragment instance,
      Provider<GetSeriesCommentUserCase> getSeriesCommentUserCaseLazyProvider) {
    instance.getSeriesCommentUserCaseLazy =
        DoubleCheckLazy.create(getSeriesCommentUserCaseLazyProvider);
  }
}
