/*
 * Does for TeacherYuyinRecordingActivity what the larger injector does for its activity, but for
 * only two use-case fields. injectMembers wraps each stored provider in a new DoubleCheckLazy and
 * assigns it, so no use case is fetched until the activity first calls get. The two static setters
 * each assign one field from a provider passed in, with no null check on the activity.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class TeacherYuyinRecordingActivity_MembersInjector implements MembersInjector<TeacherYuyinRecordingActivity> {
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  public TeacherYuyinRecordingActivity_MembersInjector(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
  }

  public static MembersInjector<TeacherYuyinRecordingActivity> create(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    return new TeacherYuyinRecordingActivity_MembersInjector(courseWareByIdUserCaseLazyProvider, shareAdressUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(TeacherYuyinRecordingActivity instance) {
    // A null activity is rejected before either field changes, so it leaves nothing half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fresh wrappers are built on each call, so injecting the same activity again drops any use
    // case already cached.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectCourseWareByIdUserCaseLazy(TeacherYuyinRecordingActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(TeacherYuyinRecordingActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }
}
