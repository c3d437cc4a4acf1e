/*
 * Supplies a YuyinRecordingReplayActivity with the same three use-case dependencies that the
 * recording activity's injector handles. Each dependency is wrapped in a DoubleCheckLazy and
 * assigned to the matching activity field. injectMembers fills all three fields from the providers
 * stored at construction. The static methods instead fill a single field from a provider given as
 * an argument, and no use case is obtained until the activity first calls get().
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class YuyinRecordingReplayActivity_MembersInjector
        implements MembersInjector<YuyinRecordingReplayActivity> {

    /**
     * Final and set only in the constructor, so every injection done by one injector draws from
     * the same three providers.
     */
    private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;
    private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;
    private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

    public YuyinRecordingReplayActivity_MembersInjector(Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
        this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
        this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
        this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    }

    /**
     * Adds nothing beyond the constructor except hiding the concrete type behind MembersInjector.
     */
    public static MembersInjector<YuyinRecordingReplayActivity> create(
            Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
            Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
            Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
        return new YuyinRecordingReplayActivity_MembersInjector(courseWareByIdUserCaseLazyProvider, shareAdressUserCaseLazyProvider, getCourseAppUserCaseLazyProvider);
    }

    /**
     * Run this before the activity uses any of the three fields. A repeated call replaces each
     * Lazy with an uncached one, so the next get() calls the provider again.
     */
    @Override
    public void injectMembers(YuyinRecordingReplayActivity instance) {
        // Rejects a null instance before touching any field, so injection either sets all three
        // fields or none.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field must be visible to this class, since it is written directly. DoubleCheckLazy
        // calls the provider only on the first get() and then keeps returning that same object.
        instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
        instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
        instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    }

    /**
     * Fills one field from the provider argument without using any injector instance. A null
     * instance throws only when the assignment runs.
     */
    public static void injectCourseWareByIdUserCaseLazy(YuyinRecordingReplayActivity instance, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
        instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    }

    public static void injectShareAdressUserCaseLazy(YuyinRecordingReplayActivity instance, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
        instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    }

    /**
     * Same one-field pattern. The new Lazy discards any use case cached by the one it replaces.
     */
    public static void injectGetCourseAppUserCaseLazy(YuyinRecordingReplayActivity instance, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
        instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    }

}
