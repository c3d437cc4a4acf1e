/*
 * Supplies a YuyinRecordingActivity with three use-case dependencies. It keeps one Provider for
 * each and wraps each in a DoubleCheckLazy assigned to the activity's matching field.
 * injectMembers fills all three fields at once, and the static methods fill one field each from a
 * caller-supplied provider. Each use case is obtained only on the activity's first get() call on
 * that field.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class YuyinRecordingActivity_MembersInjector
        implements MembersInjector<YuyinRecordingActivity> {

    /**
     * Set once by the constructor and reused for every activity this injector fills.
     */
    private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;
    private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;
    private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

    public YuyinRecordingActivity_MembersInjector(Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
        this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
        this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
        this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    }

    /**
     * Only forwards to the constructor, returning the injector as the MembersInjector interface.
     */
    public static MembersInjector<YuyinRecordingActivity> create(
            Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
            Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
            Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
        return new YuyinRecordingActivity_MembersInjector(courseWareByIdUserCaseLazyProvider, shareAdressUserCaseLazyProvider, getCourseAppUserCaseLazyProvider);
    }

    /**
     * Must complete before the activity reads any of the three fields. Calling it again on the
     * same instance swaps in new Lazy objects, so previously cached use cases are no longer
     * reached through these fields.
     */
    @Override
    public void injectMembers(YuyinRecordingActivity instance) {
        // Checked before any field changes, so a null instance leaves nothing partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigned directly, so the field cannot be private. The provider's get() runs later,
        // once, on the first get() of this Lazy.
        instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
        instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
        instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    }

    /**
     * Uses the provider passed in, not this class's fields, and performs no null check on
     * instance.
     */
    public static void injectCourseWareByIdUserCaseLazy(YuyinRecordingActivity instance, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
        instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    }

    public static void injectShareAdressUserCaseLazy(YuyinRecordingActivity instance, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
        instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    }

    /**
     * Overwrites any existing Lazy in the field with a fresh, uncached one.
     */
    public static void injectGetCourseAppUserCaseLazy(YuyinRecordingActivity instance, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
        instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    }

}
