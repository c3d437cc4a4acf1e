/*
 * Wires the data and use-case objects for a set of live and recording activities on top of
 * services taken from a parent ApplicationComponent, then injects them into those activities'
 * fields. Builder collects the parent and two modules, and build() fills in defaults. The
 * constructor runs initialize() once to build a provider chain: parent-backed providers, disk and
 * cloud data stores, live and mine repositories, use cases over those repositories, and one
 * members injector per activity type. Accessor methods delegate to the parent-backed providers,
 * and each inject() overload hands the activity to its prebuilt injector.
 */
package com.alibaba.livecloud.di.component;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;

import com.alibaba.livecloud.demo.LiveCameraActivity;
import com.alibaba.livecloud.demo.LiveCameraLandActivity;
import com.alibaba.livecloud.demo.LiveHorizontalActivity;
import com.alibaba.livecloud.demo.LiveHorizontalActivity_MembersInjector;
import com.alibaba.livecloud.demo.LiveVerticalActivity;
import com.alibaba.livecloud.demo.LiveVerticalActivity_MembersInjector;
import com.alibaba.livecloud.demo.StudentReplayYuyinActivity;
import com.alibaba.livecloud.demo.StudentReplayYuyinActivity_MembersInjector;
import com.alibaba.livecloud.demo.StudentYuyinActivity;
import com.alibaba.livecloud.demo.StudentYuyinActivity_MembersInjector;
import com.alibaba.livecloud.demo.TeacherYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinActivity_MembersInjector;
import com.alibaba.livecloud.demo.TeacherYuyinRecordingActivity;
import com.alibaba.livecloud.demo.TeacherYuyinRecordingActivity_MembersInjector;
import com.alibaba.livecloud.demo.YuyinActivity;
import com.alibaba.livecloud.demo.YuyinActivity_MembersInjector;
import com.alibaba.livecloud.demo.YuyinRecordingActivity;
import com.alibaba.livecloud.demo.YuyinRecordingActivity_MembersInjector;
import com.alibaba.livecloud.demo.YuyinRecordingReplayActivity;
import com.alibaba.livecloud.demo.YuyinRecordingReplayActivity_MembersInjector;
import com.google.gson.Gson;
import com.obbero.base.base.data.datasource.live.CloudLiveDataStore;
import com.obbero.base.base.data.datasource.live.CloudLiveDataStore_Factory;
import com.obbero.base.base.data.datasource.live.DiskLiveDataStore;
import com.obbero.base.base.data.datasource.live.DiskLiveDataStore_Factory;
import com.obbero.base.base.data.datasource.mine.CloudMineDataStore;
import com.obbero.base.base.data.datasource.mine.CloudMineDataStore_Factory;
import com.obbero.base.base.data.datasource.mine.DiskMineDataStore;
import com.obbero.base.base.data.datasource.mine.DiskMineDataStore_Factory;
import com.obbero.base.base.data.repository.ImpLiveRepository;
import com.obbero.base.base.data.repository.ImpLiveRepository_Factory;
import com.obbero.base.base.data.repository.ImpMineRepository;
import com.obbero.base.base.data.repository.ImpMineRepository_Factory;
import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.RepositoryModule_ProvideErrorStatusFactory;
import com.obbero.base.base.di.modules.RepositoryModule_ProvideLiveRepositoryFactory;
import com.obbero.base.base.di.modules.RepositoryModule_ProvideMineRepositoryFactory;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.di.modules.StoreModule_ProvideLiveCloudStoreFactory;
import com.obbero.base.base.di.modules.StoreModule_ProvideLiveDiskStoreFactory;
import com.obbero.base.base.di.modules.StoreModule_ProvideMineCloudStoreFactory;
import com.obbero.base.base.di.modules.StoreModule_ProvideMineDiskStoreFactory;
import com.obbero.base.base.domain.usercase.live.AllMsgUserCase;
import com.obbero.base.base.domain.usercase.live.AllMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.AllQuestionUserCase;
import com.obbero.base.base.domain.usercase.live.AllQuestionUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FindTeacherMsgUserCase;
import com.obbero.base.base.domain.usercase.live.FindTeacherMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.RevockMessageUserCase;
import com.obbero.base.base.domain.usercase.live.RevockMessageUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase_Factory;
import com.obbero.core.ApplicationLifeCycle;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.di.modules.ActivityModule;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;
import com.obbero.core.net.ServiceGenerator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Instances come only from Builder.build(), because the constructor is private. Each provider and
 * injector field is assigned once in initialize() and not reassigned afterwards, so an instance
 * keeps a fixed object graph for its lifetime.
 */
public final class DaggerRecordActivityComponent implements RecordActivityComponent {
  /**
   * The twelve fields from here through gsonProvider wrap accessors of the parent component. Of
   * these, only threadExecutorProvider, postExecutionThreadProvider, httpServiceProvider and
   * gsonProvider are also passed into the factories built in initialize(). The others serve only
   * this component's accessor methods.
   */
  private Provider<Context> contextProvider;

  private Provider<List<ApplicationLifeCycle>> applicationLifeCyclesProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<ActivityManager> activityManagerProvider;

  private Provider<AlarmManager> alarmManagerProvider;

  private Provider<NotificationManager> notificationmanagerProvider;

  private Provider<BusProvider> busProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<OkHttpClient.Builder> okHttpClientProvider;

  private Provider<ServiceGenerator> httpServiceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<DiskLiveDataStore> provideLiveDiskStoreProvider;

  /**
   * Holds the concrete cloud store factory. Only provideLiveCloudStoreProvider reads it, so the
   * repository receives whatever StoreModule returns for this store rather than this factory's
   * object directly.
   */
  private Provider<CloudLiveDataStore> cloudLiveDataStoreProvider;

  private Provider<CloudLiveDataStore> provideLiveCloudStoreProvider;

  /**
   * The module's own contribution of error statuses, kept separate from the assembled set below
   * that the repositories actually receive.
   */
  private Provider<Set<Integer>> provideErrorStatusProvider;

  /**
   * The assembled set of integers that both ImpLiveRepository and ImpMineRepository are built
   * with.
   */
  private Provider<Set<Integer>> namedSetOfIntegerProvider;

  private Provider<ImpLiveRepository> impLiveRepositoryProvider;

  /**
   * Use cases depend on this interface-typed provider, not on impLiveRepositoryProvider, so
   * RepositoryModule decides which object they get.
   */
  private Provider<LiveRepository> provideLiveRepositoryProvider;

  private Provider<CourseWareByIdUserCase> courseWareByIdUserCaseProvider;

  private Provider<ShareAdressUserCase> shareAdressUserCaseProvider;

  private Provider<EndLiveUserCase> endLiveUserCaseProvider;

  private Provider<SetCourseIndexUserCase> setCourseIndexUserCaseProvider;

  private Provider<CreateManagerRealUserCase> createManagerRealUserCaseProvider;

  private Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseProvider;

  private Provider<SetGayUserCase> setGayUserCaseProvider;

  private Provider<DelGayUserCase> delGayUserCaseProvider;

  /**
   * Each members injector is built once and reused for every inject() call with that activity
   * type.
   */
  private MembersInjector<YuyinActivity> yuyinActivityMembersInjector;

  private Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseProvider;

  private Provider<GetCourseAppUserCase> getCourseAppUserCaseProvider;

  private Provider<CountUserCase> countUserCaseProvider;

  private MembersInjector<StudentYuyinActivity> studentYuyinActivityMembersInjector;

  private Provider<GetAllUsersUserCase> getAllUsersUserCaseProvider;

  private Provider<GetPushAddressUserCase> getPushAddressUserCaseProvider;

  private Provider<ClearScreenUserCase> clearScreenUserCaseProvider;

  private MembersInjector<LiveVerticalActivity> liveVerticalActivityMembersInjector;

  private MembersInjector<LiveHorizontalActivity> liveHorizontalActivityMembersInjector;

  private Provider<GetUserRewardUserCase> getUserRewardUserCaseProvider;

  private Provider<UserRewardPayUserCase> userRewardPayUserCaseProvider;

  private Provider<DiskMineDataStore> provideMineDiskStoreProvider;

  private Provider<CloudMineDataStore> cloudMineDataStoreProvider;

  private Provider<CloudMineDataStore> provideMineCloudStoreProvider;

  private Provider<ImpMineRepository> impMineRepositoryProvider;

  private Provider<MineRepository> provideMineRepositoryProvider;

  private Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private Provider<WXPayUserCase> wXPayUserCaseProvider;

  private Provider<FindTeacherMsgUserCase> findTeacherMsgUserCaseProvider;

  private Provider<AllQuestionUserCase> allQuestionUserCaseProvider;

  private Provider<AllMsgUserCase> allMsgUserCaseProvider;

  private Provider<FindLastMsgUserCase> findLastMsgUserCaseProvider;

  private MembersInjector<StudentReplayYuyinActivity> studentReplayYuyinActivityMembersInjector;

  private Provider<RevockMessageUserCase> revockMessageUserCaseProvider;

  private MembersInjector<TeacherYuyinActivity> teacherYuyinActivityMembersInjector;

  private MembersInjector<YuyinRecordingActivity> yuyinRecordingActivityMembersInjector;

  private MembersInjector<TeacherYuyinRecordingActivity>
      teacherYuyinRecordingActivityMembersInjector;

  private MembersInjector<YuyinRecordingReplayActivity>
      yuyinRecordingReplayActivityMembersInjector;

  /**
   * Reached only from build(), after build() has made sure all three builder fields are non-null,
   * since initialize() reads them directly without checks.
   */
  private DaggerRecordActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a Builder with every field null; applicationComponent must be set before build(), the
   * two modules may be left unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each create() call receives the provider objects
   * held in fields at that moment, so a field must be assigned before any line that passes it on.
   * For example, cloudLiveDataStoreProvider takes httpServiceProvider, which is set earlier;
   * moving that assignment below it would hand the factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each parent-backed provider copies builder.applicationComponent into its own field when it
    // is constructed here. Changing the builder afterwards does not affect an already built
    // component.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            // Nothing is cached: every get() calls the parent's context() again. A null return
            // throws NullPointerException with this message instead of passing null on.
            return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same delegation pattern as the context provider, for the parent's list of lifecycle
    // callbacks; no further dependency reads it.
    this.applicationLifeCyclesProvider =
        new Factory<List<ApplicationLifeCycle>>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public List<ApplicationLifeCycle> get() {
            return Preconditions.checkNotNull(
                applicationComponent.applicationLifeCycles(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.layoutInflaterProvider =
        new Factory<LayoutInflater>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LayoutInflater get() {
            return Preconditions.checkNotNull(
                applicationComponent.layoutInflater(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.activityManagerProvider =
        new Factory<ActivityManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ActivityManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.activityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.alarmManagerProvider =
        new Factory<AlarmManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AlarmManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.alarmManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.notificationmanagerProvider =
        new Factory<NotificationManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public NotificationManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.notificationmanager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.busProvider =
        new Factory<BusProvider>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public BusProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.busProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The thread executor and post-execution thread providers are the two scheduling inputs that
    // every use-case factory below receives, in this order, before its repository.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Carries an OkHttpClient.Builder from the parent; nothing below consumes it, so it is only
    // re-exposed by okHttpClient().
    this.okHttpClientProvider =
        new Factory<OkHttpClient.Builder>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public OkHttpClient.Builder get() {
            return Preconditions.checkNotNull(
                applicationComponent.okHttpClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The only network dependency passed on; both cloud data store factories take it.
    this.httpServiceProvider =
        new Factory<ServiceGenerator>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ServiceGenerator get() {
            return Preconditions.checkNotNull(
                applicationComponent.httpService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Passed to both repository factories alongside the shared error-status set.
    this.gsonProvider =
        new Factory<Gson>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.gson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The disk store has no dependencies of its own and is handed to StoreModule's provide method.
    // builder.storeModule is never null here because build() substitutes a new StoreModule when
    // none was set.
    this.provideLiveDiskStoreProvider =
        StoreModule_ProvideLiveDiskStoreFactory.create(
            builder.storeModule, DiskLiveDataStore_Factory.create());

    // MembersInjectors.noOp() means no field injection is done on the store after construction;
    // its only constructor dependency is the HTTP service provider.
    this.cloudLiveDataStoreProvider =
        CloudLiveDataStore_Factory.create(
            MembersInjectors.noOp(), httpServiceProvider);

    // Wraps the concrete cloud store in the module's provide method, which receives
    // builder.storeModule and the factory above.
    this.provideLiveCloudStoreProvider =
        StoreModule_ProvideLiveCloudStoreFactory.create(
            builder.storeModule, cloudLiveDataStoreProvider);

    // RepositoryModule's error-status set is one contribution into a set binding. No other
    // contribution is listed, so the repositories see just the elements this module provides.
    this.provideErrorStatusProvider =
        RepositoryModule_ProvideErrorStatusFactory.create(builder.repositoryModule);

    // SetFactory merges the elements of each contributing Set provider on get(). Adding another
    // provider to this call would add its integers to what both repositories receive.
    this.namedSetOfIntegerProvider = SetFactory.create(provideErrorStatusProvider);

    // The live repository takes the module-wrapped disk and cloud stores, the shared error-status
    // set and Gson. The mine repository further down repeats this shape with its own stores but
    // the same set and Gson providers.
    this.impLiveRepositoryProvider =
        ImpLiveRepository_Factory.create(
            MembersInjectors.noOp(),
            provideLiveDiskStoreProvider,
            provideLiveCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);

    // Every live use case below depends on this provider, so a different binding in
    // RepositoryModule changes the repository for all of them at once.
    this.provideLiveRepositoryProvider =
        RepositoryModule_ProvideLiveRepositoryFactory.create(
            builder.repositoryModule, impLiveRepositoryProvider);

    // Every use-case factory takes the same four arguments in this order: a no-op members
    // injector, the thread executor, the post-execution thread and a repository provider.
    // WalletDetile and WXPay use the mine repository; all the others use this live repository.
    this.courseWareByIdUserCaseProvider =
        CourseWareByIdUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.shareAdressUserCaseProvider =
        ShareAdressUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.endLiveUserCaseProvider =
        EndLiveUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.setCourseIndexUserCaseProvider =
        SetCourseIndexUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.createManagerRealUserCaseProvider =
        CreateManagerRealUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.delManagerRealByIdUserCaseProvider =
        DelManagerRealByIdUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.setGayUserCaseProvider =
        SetGayUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.delGayUserCaseProvider =
        DelGayUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // YuyinActivity's injector takes eight use-case providers. Its create() parameters are
    // positional, so the argument order here has to match them.
    this.yuyinActivityMembersInjector =
        YuyinActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            shareAdressUserCaseProvider,
            endLiveUserCaseProvider,
            setCourseIndexUserCaseProvider,
            createManagerRealUserCaseProvider,
            delManagerRealByIdUserCaseProvider,
            setGayUserCaseProvider,
            delGayUserCaseProvider);

    // Placed after yuyinActivityMembersInjector, which does not need it, but before
    // studentYuyinActivityMembersInjector, which does.
    this.getUserRewardSortUserCaseProvider =
        GetUserRewardSortUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.getCourseAppUserCaseProvider =
        GetCourseAppUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.countUserCaseProvider =
        CountUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Six providers: three shared with YuyinActivity (course ware, share address, end live) plus
    // reward sort, course app and count.
    this.studentYuyinActivityMembersInjector =
        StudentYuyinActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            shareAdressUserCaseProvider,
            endLiveUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            getCourseAppUserCaseProvider,
            countUserCaseProvider);

    // This and the next two use cases are needed only by the live vertical and horizontal
    // injectors.
    this.getAllUsersUserCaseProvider =
        GetAllUsersUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.getPushAddressUserCaseProvider =
        GetPushAddressUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.clearScreenUserCaseProvider =
        ClearScreenUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Takes thirteen providers. The horizontal injector below takes the same twelve in the same
    // order, leaving out only getUserRewardSortUserCaseProvider.
    this.liveVerticalActivityMembersInjector =
        LiveVerticalActivity_MembersInjector.create(
            shareAdressUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            courseWareByIdUserCaseProvider,
            endLiveUserCaseProvider,
            delManagerRealByIdUserCaseProvider,
            createManagerRealUserCaseProvider,
            getAllUsersUserCaseProvider,
            getPushAddressUserCaseProvider,
            setCourseIndexUserCaseProvider,
            setGayUserCaseProvider,
            delGayUserCaseProvider,
            clearScreenUserCaseProvider,
            countUserCaseProvider);

    // Twelve providers, identical to the vertical list minus reward sort, so the two activities
    // share every other use-case provider object.
    this.liveHorizontalActivityMembersInjector =
        LiveHorizontalActivity_MembersInjector.create(
            shareAdressUserCaseProvider,
            courseWareByIdUserCaseProvider,
            endLiveUserCaseProvider,
            delManagerRealByIdUserCaseProvider,
            createManagerRealUserCaseProvider,
            getAllUsersUserCaseProvider,
            getPushAddressUserCaseProvider,
            setCourseIndexUserCaseProvider,
            setGayUserCaseProvider,
            delGayUserCaseProvider,
            clearScreenUserCaseProvider,
            countUserCaseProvider);

    // This reward use case and the pay one after it are consumed only by the student replay
    // injector.
    this.getUserRewardUserCaseProvider =
        GetUserRewardUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.userRewardPayUserCaseProvider =
        UserRewardPayUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // The mine chain mirrors the live chain: a disk store through StoreModule, a cloud store over
    // the HTTP service, then ImpMineRepository and RepositoryModule's MineRepository binding.
    this.provideMineDiskStoreProvider =
        StoreModule_ProvideMineDiskStoreFactory.create(
            builder.storeModule, DiskMineDataStore_Factory.create());

    // Like the live cloud store, it gets a no-op members injector and depends only on the HTTP
    // service provider.
    this.cloudMineDataStoreProvider =
        CloudMineDataStore_Factory.create(MembersInjectors.noOp(), httpServiceProvider);

    this.provideMineCloudStoreProvider =
        StoreModule_ProvideMineCloudStoreFactory.create(
            builder.storeModule, cloudMineDataStoreProvider);

    // Reuses namedSetOfIntegerProvider and gsonProvider from the live chain rather than building
    // its own copies of those providers.
    this.impMineRepositoryProvider =
        ImpMineRepository_Factory.create(
            MembersInjectors.noOp(),
            provideMineDiskStoreProvider,
            provideMineCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);

    // Must be assigned before walletDetileUserCaseProvider and wXPayUserCaseProvider, which both
    // take it.
    this.provideMineRepositoryProvider =
        RepositoryModule_ProvideMineRepositoryFactory.create(
            builder.repositoryModule, impMineRepositoryProvider);

    // One of only two use cases built on the mine repository instead of the live one.
    this.walletDetileUserCaseProvider =
        WalletDetileUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.wXPayUserCaseProvider =
        WXPayUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // This one and the next three (questions, all messages, last message) use the live repository
    // and serve the replay and teacher injectors.
    this.findTeacherMsgUserCaseProvider =
        FindTeacherMsgUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.allQuestionUserCaseProvider =
        AllQuestionUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.allMsgUserCaseProvider =
        AllMsgUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.findLastMsgUserCaseProvider =
        FindLastMsgUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Thirteen providers mixing live and mine use cases. This injector is the only consumer of
    // walletDetileUserCaseProvider and wXPayUserCaseProvider, and so the only path by which the
    // mine repository is reached.
    this.studentReplayYuyinActivityMembersInjector =
        StudentReplayYuyinActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            shareAdressUserCaseProvider,
            getUserRewardUserCaseProvider,
            userRewardPayUserCaseProvider,
            walletDetileUserCaseProvider,
            wXPayUserCaseProvider,
            getCourseAppUserCaseProvider,
            findTeacherMsgUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            allQuestionUserCaseProvider,
            allMsgUserCaseProvider,
            findLastMsgUserCaseProvider,
            countUserCaseProvider);

    // Needed only by the teacher injector, so it is built just before that injector.
    this.revockMessageUserCaseProvider =
        RevockMessageUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Fourteen providers, the largest set. The first eight are the YuyinActivity providers in the
    // same order, followed by six message, question and reward ones.
    this.teacherYuyinActivityMembersInjector =
        TeacherYuyinActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            shareAdressUserCaseProvider,
            endLiveUserCaseProvider,
            setCourseIndexUserCaseProvider,
            createManagerRealUserCaseProvider,
            delManagerRealByIdUserCaseProvider,
            setGayUserCaseProvider,
            delGayUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            allMsgUserCaseProvider,
            allQuestionUserCaseProvider,
            getCourseAppUserCaseProvider,
            revockMessageUserCaseProvider,
            findLastMsgUserCaseProvider);

    // The three recording injectors need only course-ware and share-address providers, with
    // getCourseAppUserCaseProvider added for the two that are not the teacher one.
    this.yuyinRecordingActivityMembersInjector =
        YuyinRecordingActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            shareAdressUserCaseProvider,
            getCourseAppUserCaseProvider);

    // Two providers only; the smallest injector in this component.
    this.teacherYuyinRecordingActivityMembersInjector =
        TeacherYuyinRecordingActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider, shareAdressUserCaseProvider);

    // Same three providers in the same order as the YuyinRecordingActivity injector.
    this.yuyinRecordingReplayActivityMembersInjector =
        YuyinRecordingReplayActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            shareAdressUserCaseProvider,
            getCourseAppUserCaseProvider);
  }

  /**
   * Each accessor goes through its parent-backed provider, so every call passes the null check and
   * reaches the parent component again.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public List<ApplicationLifeCycle> applicationLifeCycles() {
    return applicationLifeCyclesProvider.get();
  }

  @Override
  public LayoutInflater layoutInflater() {
    return layoutInflaterProvider.get();
  }

  @Override
  public ActivityManager activityManager() {
    return activityManagerProvider.get();
  }

  @Override
  public AlarmManager alarmManager() {
    return alarmManagerProvider.get();
  }

  @Override
  public NotificationManager notificationmanager() {
    return notificationmanagerProvider.get();
  }

  @Override
  public BusProvider busProvider() {
    return busProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {
    return threadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return postExecutionThreadProvider.get();
  }

  @Override
  public OkHttpClient.Builder okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public ServiceGenerator httpService() {
    return httpServiceProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  /**
   * The overload is chosen by the argument's declared type at compile time. The caller must pass
   * the concrete activity type to reach this injector.
   */
  @Override
  public void inject(YuyinActivity activity) {
    yuyinActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveCameraActivity activity) {
    // Uses a no-op injector, so this call leaves the activity's fields unchanged; no injector
    // field is kept for this type.
    MembersInjectors.<LiveCameraActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(LiveCameraLandActivity activity) {
    // Same as the LiveCameraActivity overload: the call does nothing to the activity.
    MembersInjectors.<LiveCameraLandActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(StudentYuyinActivity activity) {
    studentYuyinActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveVerticalActivity activity) {
    liveVerticalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveHorizontalActivity activity) {
    liveHorizontalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StudentReplayYuyinActivity activity) {
    // Reached only by StudentReplayYuyinActivity, the one activity here that receives
    // mine-repository use cases.
    studentReplayYuyinActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeacherYuyinActivity activity) {
    teacherYuyinActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(YuyinRecordingActivity activity) {
    yuyinRecordingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeacherYuyinRecordingActivity activity) {
    teacherYuyinRecordingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(YuyinRecordingReplayActivity activity) {
    // Uses the same providers as YuyinRecordingActivity, but through its own injector instance.
    yuyinRecordingReplayActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the parent component and two modules. Each setter rejects null immediately, so a bad
   * value fails at the setter call rather than during build().
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private ApplicationComponent applicationComponent;

    private StoreModule storeModule;

    private Builder() {}

    /**
     * Missing modules get default instances, but the parent component has no default. Example:
     * builder().applicationComponent(app).build() yields a component with a new StoreModule and a
     * new RepositoryModule.
     */
    public RecordActivityComponent build() {
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Checked after the defaults are filled in, so a failing call has already written default
      // modules into this builder before the IllegalStateException is thrown.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder keeps its fields, so calling build() again creates a separate component that
      // shares the same module and parent instances.
      return new DaggerRecordActivityComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Replaces the default RepositoryModule. Its error-status set and repository bindings are used
     * by both the live and mine chains.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Replaces the default StoreModule used for all four store bindings: live disk, live cloud,
     * mine disk and mine cloud.
     */
    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    /**
     * Required: every parent-backed provider copies this value during initialize(), and build()
     * throws if it was never set.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
