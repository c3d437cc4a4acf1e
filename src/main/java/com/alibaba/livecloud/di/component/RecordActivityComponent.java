/*
 * Dagger component in the PerActivity scope that fills the injected fields of each recording and
 * live activity listed below. It draws bindings from ActivityModule, RepositoryModule and
 * StoreModule, plus whatever the ApplicationComponent dependency exposes. An activity gets an
 * instance through the generated builder, which must be given that ApplicationComponent. It then
 * calls the matching inject overload during its own setup, so its fields are set before they are
 * used.
 */
package com.alibaba.livecloud.di.component;

import com.alibaba.livecloud.demo.LiveCameraActivity;
import com.alibaba.livecloud.demo.LiveCameraLandActivity;
import com.alibaba.livecloud.demo.LiveHorizontalActivity;
import com.alibaba.livecloud.demo.LiveVerticalActivity;
import com.alibaba.livecloud.demo.StudentReplayYuyinActivity;
import com.alibaba.livecloud.demo.StudentYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinRecordingActivity;
import com.alibaba.livecloud.demo.YuyinActivity;
import com.alibaba.livecloud.demo.YuyinRecordingActivity;
import com.alibaba.livecloud.demo.YuyinRecordingReplayActivity;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.core.annotations.PerActivity;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, RepositoryModule.class, StoreModule.class})
public interface RecordActivityComponent extends ApplicationComponent {
    // Each overload takes a concrete activity type, and Dagger injects only the members declared
    // for that type, so any further activity needs its own overload here.
    void inject(LiveCameraActivity activity);

    void inject(TeacherYuyinActivity activity);

    void inject(StudentYuyinActivity activity);

    void inject(TeacherYuyinRecordingActivity activity);

    void inject(StudentReplayYuyinActivity activity);

    void inject(YuyinRecordingActivity activity);

    void inject(LiveCameraLandActivity activity);

    void inject(LiveHorizontalActivity activity);

    void inject(LiveVerticalActivity activity);

    void inject(YuyinRecordingReplayActivity activity);

    void inject(YuyinActivity activity);
}
