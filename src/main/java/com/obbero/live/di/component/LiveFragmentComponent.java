/*
 * Dagger component for the live module's fragments. Each inject method fills the @Inject fields of
 * one listed fragment, or of the fragment presenter, with use cases built from RepositoryModule
 * and StoreModule on top of the application component's bindings. Because it extends
 * ApplicationComponent, it also exposes every binding that component declares.
 */
package com.obbero.live.di.component;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.core.annotations.PerActivity;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.live.presenter.fragment.CommentFragment;
import com.obbero.live.presenter.fragment.CourseListFragment;
import com.obbero.live.presenter.fragment.LiveFragmentPresenter;
import com.obbero.live.presenter.fragment.LiveMainFragment;
import com.obbero.live.presenter.fragment.LivingFragment;
import com.obbero.live.presenter.fragment.RecommendFragment;
import com.obbero.live.presenter.fragment.SeriesDetailFragment;
import com.obbero.live.presenter.fragment.TeacherSeriesOneDetailFragment;

import dagger.Component;

/**
 * Component for the live fragments. Unlike the activity component it has no ActivityModule.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RepositoryModule.class, StoreModule.class})
public interface LiveFragmentComponent extends ApplicationComponent {
    // Each overload takes the concrete type, and Dagger fills only the fields that type declares,
    // so a subclass passed here gets none of its own fields.
    void inject(LiveFragmentPresenter presenter);

    void inject(LiveMainFragment fragment);

    void inject(CourseListFragment fragment);

    void inject(LivingFragment fragment);

    void inject(RecommendFragment fragment);

    void inject(CommentFragment fragment);

    void inject(SeriesDetailFragment fragment);

    void inject(TeacherSeriesOneDetailFragment fragment);
}
