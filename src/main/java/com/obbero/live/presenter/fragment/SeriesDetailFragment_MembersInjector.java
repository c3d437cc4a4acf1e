/*
 * Dagger members injector for SeriesDetailFragment. It holds three providers: the course-list,
 * follow-room and cancel-attention use cases. injectMembers stores each one, wrapped in
 * DoubleCheckLazy, in the fragment field whose name matches the provider without the Provider
 * suffix. Each field then builds its use case on its first get() and keeps that instance for later
 * calls. The three static methods assign a single field in the same way, so a caller can set one
 * dependency without touching the others.
 */
package com.obbero.live.presenter.fragment;

import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SeriesDetailFragment_MembersInjector implements MembersInjector<SeriesDetailFragment> {
  /**
   * The provider names keep the Lazy suffix of the fields they fill, so the field
   * getMyCourseListUserCaseLazy takes getMyCourseListUserCaseLazyProvider.
   */
  private final Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider;

  private final Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider;

  private final Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider;

  public SeriesDetailFragment_MembersInjector(
      Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider) {
    this.getMyCourseListUserCaseLazyProvider = getMyCourseListUserCaseLazyProvider;
    this.followRoomUserCaseLazyProvider = followRoomUserCaseLazyProvider;
    this.cancleAttentionUserCaseLazyProvider = cancleAttentionUserCaseLazyProvider;
  }

  public static MembersInjector<SeriesDetailFragment> create(
      Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider) {
    // The arguments are passed in the same order as the constructor's parameters; swapping two of
    // them would not compile, since their types differ.
    return new SeriesDetailFragment_MembersInjector(
        getMyCourseListUserCaseLazyProvider,
        followRoomUserCaseLazyProvider,
        cancleAttentionUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(SeriesDetailFragment instance) {
    if (instance == null) {
      // The fragment is checked for null before any of the three fields is assigned.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment creates a separate Lazy, so the three use cases are each built independently
    // on their first get().
    instance.getMyCourseListUserCaseLazy =
        DoubleCheckLazy.create(getMyCourseListUserCaseLazyProvider);
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
  }

  public static void injectGetMyCourseListUserCaseLazy(
      SeriesDetailFragment instance,
      Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider) {
    instance.getMyCourseListUserCaseLazy = DoubleCheckLazy.create(getMyCourseListUserCaseLazyProvider);
  }

  public static void injectFollowRoomUserCaseLazy(
      SeriesDetailFragment instance,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider) {
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
  }

  public static void injectCancleAttentionUserCaseLazy(
      SeriesDetailFragment instance,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider) {
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
  }
}
