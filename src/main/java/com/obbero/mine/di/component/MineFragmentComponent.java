/*
 * Dagger derives this component's graph from the bindings exposed by ApplicationComponent plus
 * those of RepositoryModule and StoreModule. Because it also extends ApplicationComponent, it
 * re-exposes every provision method of the parent, so code holding it can read the same shared
 * objects the application component gives out.
 */
package com.obbero.mine.di.component;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.mine.fragment.fragment.CreateCourseFragment;
import com.obbero.mine.fragment.fragment.CreateSeriesFragment;
import com.obbero.mine.fragment.fragment.ForgetPwdCodeFragment;
import com.obbero.mine.fragment.fragment.ForgetPwdFragment;
import com.obbero.mine.fragment.fragment.LoginCodeFragment;
import com.obbero.mine.fragment.fragment.LoginPhoneFragment;
import com.obbero.mine.fragment.fragment.MineFragment;
import com.obbero.mine.fragment.fragment.MyLiveCourseFragment;
import com.obbero.mine.fragment.fragment.MyLiveShareFragment;
import com.obbero.mine.fragment.fragment.SeriesFragment;

import dagger.Component;

/**
 * Component for the mine screens' fragments, built by each fragment from the application component;
 * each inject method fills the injected fields of one fragment.
 */
@Component(dependencies = ApplicationComponent.class, modules = {RepositoryModule.class, StoreModule.class})
public interface MineFragmentComponent extends ApplicationComponent {
    // Each overload makes Dagger generate a members injector for that exact fragment class. A
    // fragment calls the matching one on itself, and a fragment class with no overload here gets
    // no fields filled.
    void inject(ForgetPwdCodeFragment fragment);

    void inject(ForgetPwdFragment fragment);

    void inject(LoginCodeFragment fragment);

    void inject(CreateCourseFragment fragment);

    void inject(MineFragment fragment);

    void inject(CreateSeriesFragment fragment);

    void inject(SeriesFragment fragment);

    void inject(MyLiveShareFragment fragment);

    void inject(MyLiveCourseFragment fragment);

    void inject(LoginPhoneFragment fragment);
}
