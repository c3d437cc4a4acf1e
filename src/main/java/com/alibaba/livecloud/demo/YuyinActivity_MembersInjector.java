/*
 * Supplies a YuyinActivity with eight use-case dependencies. It wraps each stored Provider in a
 * DoubleCheckLazy and assigns it straight to the activity's matching field. The constructor or the
 * create factory captures the providers once. injectMembers then fills all eight fields of
 * whichever instance it is given, while each static inject method fills one field from a provider
 * passed as an argument. No provider's get() runs during injection: a use case is obtained only
 * when the activity first calls get() on its Lazy.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class YuyinActivity_MembersInjector
        implements MembersInjector<YuyinActivity> {

    /**
     * The eight provider fields are set once in the constructor and only read afterwards. One
     * injector can therefore fill any number of activity instances with the same providers.
     */
    private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;
    private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;
    private final Provider<EndLiveUserCase> endLiveUserCaseLazyProvider;
    private final Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider;
    private final Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider;
    private final Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider;
    private final Provider<SetGayUserCase> setGayUserCaseLazyProvider;
    private final Provider<DelGayUserCase> delGayUserCaseLazyProvider;

    /**
     * Stores each provider exactly as passed, with no check. Each parameter's type matches only
     * its own field, so a mix-up in order fails to compile rather than crossing dependencies.
     */
    public YuyinActivity_MembersInjector(Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider, Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider, Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider, Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
        this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
        this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
        this.endLiveUserCaseLazyProvider = endLiveUserCaseLazyProvider;
        this.setCourseIndexUserCaseLazyProvider = setCourseIndexUserCaseLazyProvider;
        this.createManagerRealUserCaseLazyProvider = createManagerRealUserCaseLazyProvider;
        this.delManagerRealByIdUserCaseLazyProvider = delManagerRealByIdUserCaseLazyProvider;
        this.setGayUserCaseLazyProvider = setGayUserCaseLazyProvider;
        this.delGayUserCaseLazyProvider = delGayUserCaseLazyProvider;
    }

    /**
     * Static factory that only forwards to the constructor, but returns the MembersInjector
     * interface type, so callers see nothing beyond injectMembers.
     */
    public static MembersInjector<YuyinActivity> create(
            Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
            Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
            Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
            Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider,
            Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider,
            Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider,
            Provider<SetGayUserCase> setGayUserCaseLazyProvider,
            Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
        return new YuyinActivity_MembersInjector(courseWareByIdUserCaseLazyProvider, shareAdressUserCaseLazyProvider, endLiveUserCaseLazyProvider, setCourseIndexUserCaseLazyProvider, createManagerRealUserCaseLazyProvider, delManagerRealByIdUserCaseLazyProvider, setGayUserCaseLazyProvider, delGayUserCaseLazyProvider);
    }

    /**
     * Must run before the activity calls get() on any of these fields. Calling it again on the
     * same instance replaces every Lazy with a fresh one, which drops any cached use case, so the
     * next get() asks the provider again.
     */
    @Override
    public void injectMembers(YuyinActivity instance) {
        // Fails before any field is assigned, so a null instance never leaves some fields set and
        // others not.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The assignment is direct, so the activity's field cannot be private. Only the provider
        // is handed over here; its get() is deferred until the activity first needs the use case.
        instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
        instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
        // DoubleCheckLazy calls its provider at most once and then returns the cached object. For
        // example, three calls to endLiveUserCaseLazy.get() on one activity invoke the provider
        // once and return the same instance all three times.
        instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
        instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
        instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
        instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
        instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
        // The order of these assignments follows the constructor's parameter order. Adding a
        // dependency means keeping a provider field, a constructor parameter, a create parameter,
        // a line here and a static method in step.
        instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    }

    /**
     * The static injectors use the provider given as an argument, not the instance fields, so one
     * field can be filled without building an injector. Unlike injectMembers, they do not check
     * for null: a null instance fails only at the assignment itself.
     */
    public static void injectCourseWareByIdUserCaseLazy(YuyinActivity instance, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
        instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    }

    public static void injectShareAdressUserCaseLazy(YuyinActivity instance, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
        instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    }

    public static void injectEndLiveUserCaseLazy(YuyinActivity instance, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
        instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
    }

    public static void injectSetCourseIndexUserCaseLazy(YuyinActivity instance, Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider) {
        instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
    }

    /**
     * The new Lazy overwrites whatever the field held, including a Lazy that has already cached
     * its use case.
     */
    public static void injectCreateManagerRealUserCaseLazy(YuyinActivity instance, Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider) {
        instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
    }

    public static void injectDelManagerRealByIdUserCaseLazy(YuyinActivity instance, Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider) {
        instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
    }

    public static void injectSetGayUserCaseLazy(YuyinActivity instance, Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
        instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    }

    /**
     * Last of the eight single-field injectors. Each one does exactly what its line in
     * injectMembers does, for one field only.
     */
    public static void injectDelGayUserCaseLazy(YuyinActivity instance, Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
        instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    }

}
