/*
 * Declares a Dagger component that lives as long as one screen. The generated class is built from
 * an ApplicationComponent instance plus the three modules. Each screen calls its inject overload,
 * typically early in onCreate, before using any injected field. Extending ApplicationComponent
 * also exposes its provision methods, so holders of this component can read app-level objects
 * directly. Bindings scoped @PerActivity are created once per built component.
 */
package com.obbero.live.di.component;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.core.annotations.PerActivity;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.di.modules.ActivityModule;
import com.obbero.live.presenter.activity.CardActivity;
import com.obbero.live.presenter.activity.ContributionActivity;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.CoursePlayActivity;
import com.obbero.live.presenter.activity.CoursePlayVerticalActivity;
import com.obbero.live.presenter.activity.CourseReplayHorizontalActivity;
import com.obbero.live.presenter.activity.CourseReplayVerticalActivity;
import com.obbero.live.presenter.activity.EditInfoActivity;
import com.obbero.live.presenter.activity.EditOneSeriesActivity;
import com.obbero.live.presenter.activity.EditSeriesCourseActivity;
import com.obbero.live.presenter.activity.FreeZoneActivity;
import com.obbero.live.presenter.activity.HomeSearchActivity;
import com.obbero.live.presenter.activity.InfoActivity;
import com.obbero.live.presenter.activity.LiveHorizontalRecordActivity;
import com.obbero.live.presenter.activity.LiveVerticalRecordActivity;
import com.obbero.live.presenter.activity.LiveVideoActivity;
import com.obbero.live.presenter.activity.MyCourseActivity;
import com.obbero.live.presenter.activity.MyCoursesActivity;
import com.obbero.live.presenter.activity.NewEditOneSeriesActivity;
import com.obbero.live.presenter.activity.NewEditSeriesCourseActivity;
import com.obbero.live.presenter.activity.RankActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.live.presenter.activity.SeriesGroupActivity;
import com.obbero.live.presenter.activity.SeriesGroupEditActivity;
import com.obbero.live.presenter.activity.SetCourseMessageActivity;
import com.obbero.live.presenter.activity.SettingPresenter;
import com.obbero.live.presenter.activity.StudentLiveHorizontalRecordActivity;
import com.obbero.live.presenter.activity.StudentLiveVerticalRecordActivity;
import com.obbero.live.presenter.activity.TeacherSeriesDetailActivity;
import com.obbero.live.presenter.activity.WeekMoreActivity;

import dagger.Component;

/**
 * Component for the live and course activities, scoped per activity. It takes its bindings from
 * ApplicationComponent plus the activity, repository and store modules; each inject method fills
 * the annotated fields of one activity type.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, RepositoryModule.class, StoreModule.class})
public interface LiveActivityComponent extends ApplicationComponent {
    // Dagger picks the overload by the argument's declared type and fills only the @Inject fields
    // visible in that type. A subclass passed through a supertype reference would miss its own
    // fields, so each screen is listed with its exact type.
    void inject(HomeSearchActivity activity);

    void inject(WeekMoreActivity activity);

    void inject(StudentLiveHorizontalRecordActivity activity);

    void inject(StudentLiveVerticalRecordActivity activity);

    void inject(NewEditOneSeriesActivity activity);

    void inject(NewEditSeriesCourseActivity activity);

    // Unlike the others this fills a presenter, so the same bindings reach an object that is not
    // an activity.
    void inject(SettingPresenter presenter);

    void inject(CardActivity activity);

    void inject(InfoActivity activity);

    void inject(EditInfoActivity activity);

    void inject(MyCourseActivity activity);

    void inject(LiveVideoActivity activity);

    void inject(SetCourseMessageActivity activity);

    void inject(CourseDetailActivity activity);

    void inject(CoursePlayActivity activity);

    void inject(EditSeriesCourseActivity activity);

    void inject(EditOneSeriesActivity activity);

    void inject(SeriesCourseDetailActivity activity);

    void inject(ContributionActivity activity);

    void inject(CoursePlayVerticalActivity activity);

    void inject(CourseReplayVerticalActivity activity);

    void inject(CourseReplayHorizontalActivity activity);

    void inject(TeacherSeriesDetailActivity activity);

    void inject(LiveVerticalRecordActivity activity);

    void inject(LiveHorizontalRecordActivity activity);

    void inject(FreeZoneActivity activity);

    void inject(RankActivity activity);

    void inject(MyCoursesActivity activity);

    void inject(SeriesGroupActivity activity);

    // A new screen needs its own overload here. Otherwise inject either fails to compile or
    // matches a supertype's overload and leaves the new fields null.
    void inject(SeriesGroupEditActivity activity);
}
