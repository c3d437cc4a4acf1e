/*
 * Wires the object graph for the live screens: objects taken from an ApplicationComponent (thread
 * executor, post-execution thread, HTTP service generator, Gson and Android services) are wrapped
 * as providers, which feed disk and cloud data stores, which feed a live repository and a mine
 * repository, which feed the use cases, which are finally grouped into one members injector per
 * fragment or presenter. A caller must set an ApplicationComponent on the Builder before build().
 * The constructor wires everything once through initialize. After that, each inject(...) call
 * fills the fields of the object it is given, and the other public methods pass through objects
 * from the application component.
 */
package com.obbero.live.di.component;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;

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
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetCommentUserCase;
import com.obbero.base.base.domain.usercase.live.GetCommentUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetSeriesCommentUserCase;
import com.obbero.base.base.domain.usercase.live.GetSeriesCommentUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.HomeLiveingUserCase;
import com.obbero.base.base.domain.usercase.live.HomeLiveingUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.HomeRecommendPageUserCase;
import com.obbero.base.base.domain.usercase.live.HomeRecommendPageUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.HomeRecommendUserCase;
import com.obbero.base.base.domain.usercase.live.HomeRecommendUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.HomeSearchUserCase;
import com.obbero.base.base.domain.usercase.live.HomeSearchUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.HomeTrailerUserCase;
import com.obbero.base.base.domain.usercase.live.HomeTrailerUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.NoLiveInfoPageUserCase;
import com.obbero.base.base.domain.usercase.live.NoLiveInfoPageUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SearchMoreUserCase;
import com.obbero.base.base.domain.usercase.live.SearchMoreUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.TeacherHomeUserCase;
import com.obbero.base.base.domain.usercase.live.TeacherHomeUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.LimitedCoursePlanCountUserCase;
import com.obbero.base.base.domain.usercase.mine.LimitedCoursePlanCountUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.SearchRoomUserCase;
import com.obbero.base.base.domain.usercase.mine.SearchRoomUserCase_Factory;
import com.obbero.core.ApplicationLifeCycle;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;
import com.obbero.core.net.ServiceGenerator;
import com.obbero.live.presenter.fragment.CommentFragment;
import com.obbero.live.presenter.fragment.CommentFragment_MembersInjector;
import com.obbero.live.presenter.fragment.CourseListFragment;
import com.obbero.live.presenter.fragment.CourseListFragment_MembersInjector;
import com.obbero.live.presenter.fragment.LiveFragmentPresenter;
import com.obbero.live.presenter.fragment.LiveFragmentPresenter_MembersInjector;
import com.obbero.live.presenter.fragment.LiveMainFragment;
import com.obbero.live.presenter.fragment.LiveMainFragment_MembersInjector;
import com.obbero.live.presenter.fragment.LivingFragment;
import com.obbero.live.presenter.fragment.LivingFragment_MembersInjector;
import com.obbero.live.presenter.fragment.RecommendFragment;
import com.obbero.live.presenter.fragment.RecommendFragment_MembersInjector;
import com.obbero.live.presenter.fragment.SeriesDetailFragment;
import com.obbero.live.presenter.fragment.SeriesDetailFragment_MembersInjector;
import com.obbero.live.presenter.fragment.TeacherSeriesOneDetailFragment;
import com.obbero.live.presenter.fragment.TeacherSeriesOneDetailFragment_MembersInjector;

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
 * Implements LiveFragmentComponent with one provider or injector field per binding; every field is
 * assigned once inside initialize during construction and never reassigned, so a built instance
 * does not change its wiring afterwards.
 */
public final class DaggerLiveFragmentComponent implements LiveFragmentComponent {

  private Provider<FollowRoomUserCase> followRoomUserCaseProvider;

  private Provider<GetCommentUserCase> getCommentUserCaseProvider;

  private Provider<GetSeriesCommentUserCase> getSeriesCommentUserCaseProvider;

  private Provider<GetMyCourseListUserCase> getMyCourseListUserCaseProvider;

  private Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider;

  private Provider<HomeLiveingUserCase> homeLiveingUserCaseProvider;

  private Provider<HomeRecommendPageUserCase> homeRecommendPageUserCaseProvider;

  /**
   * Holds the injector that sets the presenter's four use cases and its event bus;
   * inject(LiveFragmentPresenter) delegates to it.
   */
  private MembersInjector<LiveFragmentPresenter> liveFragmentPresenterMembersInjector;

  private Provider<NoLiveInfoPageUserCase> noLiveInfoPageUserCaseProvider;

  /**
   * Typed as the LiveRepository interface and obtained through RepositoryModule, so the live use
   * cases below depend on that interface rather than directly on ImpLiveRepository.
   */
  private Provider<LiveRepository> provideLiveRepositoryProvider;

  /**
   * Raw error-status set from RepositoryModule; it is never passed to consumers directly, only
   * through namedSetOfIntegerProvider.
   */
  private Provider<Set<Integer>> provideErrorStatusProvider;

  /**
   * Set of error status codes built from provideErrorStatusProvider; both repositories receive
   * this same provider object.
   */
  private Provider<Set<Integer>> namedSetOfIntegerProvider;

  private Provider<ImpLiveRepository> impLiveRepositoryProvider;

  private Provider<DiskLiveDataStore> provideLiveDiskStoreProvider;

  /**
   * Two CloudLiveDataStore providers exist: cloudLiveDataStoreProvider builds the store from the
   * service generator, and this one passes that result through StoreModule, which is what the
   * repository receives.
   */
  private Provider<CloudLiveDataStore> provideLiveCloudStoreProvider;

  private Provider<CloudLiveDataStore> cloudLiveDataStoreProvider;

  /**
   * Service generator from the application component; both cloud stores depend on it, so it must
   * be assigned before them in initialize.
   */
  private Provider<ServiceGenerator> httpServiceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<GetPushAddressUserCase> getPushAddressUserCaseProvider;

  private Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;

  private Provider<MineRepository> provideMineRepositoryProvider;

  private Provider<ImpMineRepository> impMineRepositoryProvider;

  private Provider<DiskMineDataStore> provideMineDiskStoreProvider;

  private Provider<CloudMineDataStore> provideMineCloudStoreProvider;

  private Provider<CloudMineDataStore> cloudMineDataStoreProvider;

  private Provider<ActivityManager> activityManagerProvider;

  private Provider<AlarmManager> alarmManagerProvider;

  private Provider<NotificationManager> notificationmanagerProvider;

  private Provider<TeacherHomeUserCase> teacherHomeUserCaseProvider;

  private MembersInjector<LivingFragment> livingFragmentMembersInjector;

  private MembersInjector<RecommendFragment> recommendFragmentMembersInjector;

  private Provider<CheckCreateUserCase> checkCreateUserCaseProvider;

  private Provider<HomeSearchUserCase> homeSearchUserCaseProvider;

  private Provider<SearchMoreUserCase> searchMoreUserCaseProvider;

  private Provider<SearchRoomUserCase> searchRoomUserCaseProvider;

  private Provider<CountUserCase> countUserCaseProvider;

  private MembersInjector<LiveMainFragment> liveMainFragmentMembersInjector;

  private Provider<CancleAttentionUserCase> cancleAttentionUserCaseProvider;

  private MembersInjector<CommentFragment> commentFragmentMembersInjector;

  private MembersInjector<CourseListFragment> courseListFragmentMembersInjector;

  /**
   * The application-level providers from here down to okHttpClientProvider are used only by the
   * pass-through methods and, for the bus and executors, by the injectors and use cases.
   */
  private Provider<Context> contextProvider;

  private Provider<List<ApplicationLifeCycle>> applicationLifeCyclesProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<BusProvider> busProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Holds an OkHttpClient.Builder, not a built client, exactly as the application component
   * supplies it.
   */
  private Provider<OkHttpClient.Builder> okHttpClientProvider;

  private Provider<HomeTrailerUserCase> homeTrailerUserCaseProvider;

  private MembersInjector<SeriesDetailFragment> seriesDetailFragmentMembersInjector;

  private Provider<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseProvider;

  private MembersInjector<TeacherSeriesOneDetailFragment> teacherSeriesOneDetailFragmentMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already filled in default modules
   * and checked that an ApplicationComponent was set.
   */
  private DaggerLiveFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Suppresses unchecked generic warnings raised by the factory and injector creation calls in
   * this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Application-level providers are created first because every later create(...) call captures
    // the current value of the provider fields it is given; a field read before it is assigned
    // would be captured as null and fail only on the first get().
    this.contextProvider = new Factory<Context>() {
      // The component is copied into a final field when the factory is created, so each wrapper
      // keeps the component the builder held at build time.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        // The null check runs on every get(), not once; if the application component returns null,
        // a NullPointerException with this message is thrown at the moment a consumer asks for the
        // value.
        return Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.applicationLifeCyclesProvider = new Factory<List<ApplicationLifeCycle>>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public List<ApplicationLifeCycle> get() {
        return Preconditions.checkNotNull(
            applicationComponent.applicationLifeCycles(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.layoutInflaterProvider = new Factory<LayoutInflater>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LayoutInflater get() {
        return Preconditions.checkNotNull(
            applicationComponent.layoutInflater(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.activityManagerProvider = new Factory<ActivityManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ActivityManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.activityManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.alarmManagerProvider = new Factory<AlarmManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AlarmManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.alarmManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.notificationmanagerProvider = new Factory<NotificationManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public NotificationManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.notificationmanager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.busProvider = new Factory<BusProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public BusProvider get() {
        return Preconditions.checkNotNull(
            applicationComponent.busProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same delegation pattern as the wrappers above; the caller receives whatever builder instance
    // the application component returns on each call.
    this.okHttpClientProvider = new Factory<OkHttpClient.Builder>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OkHttpClient.Builder get() {
        return Preconditions.checkNotNull(
            applicationComponent.okHttpClient(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must come before cloudLiveDataStoreProvider and cloudMineDataStoreProvider, which take this
    // field as their only dependency.
    this.httpServiceProvider = new Factory<ServiceGenerator>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ServiceGenerator get() {
        return Preconditions.checkNotNull(
            applicationComponent.httpService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gsonProvider = new Factory<Gson>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            applicationComponent.gson(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // StoreModule receives the disk store factory and decides what to return;
    // DiskLiveDataStore_Factory.create() takes no arguments, so the disk store needs nothing from
    // this graph.
    this.provideLiveDiskStoreProvider =
        StoreModule_ProvideLiveDiskStoreFactory.create(
            builder.storeModule, DiskLiveDataStore_Factory.create());
    // The no-op members injector means the store gets no field injection after construction;
    // everything it needs comes through the service generator.
    this.cloudLiveDataStoreProvider =
        CloudLiveDataStore_Factory.create(MembersInjectors.noOp(), httpServiceProvider);
    // Reads cloudLiveDataStoreProvider, so it has to follow the assignment just above it.
    this.provideLiveCloudStoreProvider =
        StoreModule_ProvideLiveCloudStoreFactory.create(
            builder.storeModule, cloudLiveDataStoreProvider);
    // The error status set is built from repositoryModule; if the caller set no module, build()
    // has already substituted a new RepositoryModule.
    this.provideErrorStatusProvider =
        RepositoryModule_ProvideErrorStatusFactory.create(builder.repositoryModule);
    // SetFactory merges the contributions of the listed providers into one set on each get(); here
    // it has a single contributor, so the result holds the elements of
    // provideErrorStatusProvider's set.
    this.namedSetOfIntegerProvider = SetFactory.create(provideErrorStatusProvider);
    // The live repository receives the disk store, the cloud store, the error status set and Gson;
    // all four providers must already be assigned, which is why the stores and the set come first.
    this.impLiveRepositoryProvider =
        ImpLiveRepository_Factory.create(
            MembersInjectors.noOp(),
            provideLiveDiskStoreProvider,
            provideLiveCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);
    // Everything that needs live data below uses this interface-typed provider, never
    // impLiveRepositoryProvider directly.
    this.provideLiveRepositoryProvider =
        RepositoryModule_ProvideLiveRepositoryFactory.create(
            builder.repositoryModule, impLiveRepositoryProvider);
    // Every use case in this method is created the same way: thread executor, post-execution
    // thread, then either the live or the mine repository; only the repository choice differs
    // between them.
    this.noLiveInfoPageUserCaseProvider =
        NoLiveInfoPageUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    this.getPushAddressUserCaseProvider =
        GetPushAddressUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // The mine side mirrors the live side (disk store, cloud store, repository) but reuses the
    // same namedSetOfIntegerProvider and gsonProvider instead of building its own.
    this.provideMineDiskStoreProvider =
        StoreModule_ProvideMineDiskStoreFactory.create(
            builder.storeModule, DiskMineDataStore_Factory.create());
    this.cloudMineDataStoreProvider =
        CloudMineDataStore_Factory.create(MembersInjectors.noOp(), httpServiceProvider);
    this.provideMineCloudStoreProvider =
        StoreModule_ProvideMineCloudStoreFactory.create(
            builder.storeModule, cloudMineDataStoreProvider);
    // Must follow both mine store providers and namedSetOfIntegerProvider, since it captures all
    // three when it is created.
    this.impMineRepositoryProvider =
        ImpMineRepository_Factory.create(
            MembersInjectors.noOp(),
            provideMineDiskStoreProvider,
            provideMineCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);
    this.provideMineRepositoryProvider =
        RepositoryModule_ProvideMineRepositoryFactory.create(
            builder.repositoryModule, impMineRepositoryProvider);
    // Reads from the mine repository; this same provider is handed to two injectors, the
    // presenter's and TeacherSeriesOneDetailFragment's.
    this.noCourseDownUserCaseProvider =
        NoCourseDownUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideMineRepositoryProvider);
    this.teacherHomeUserCaseProvider =
        TeacherHomeUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // All five providers are created above; busProvider comes straight from the application
    // component rather than being built here.
    this.liveFragmentPresenterMembersInjector =
        LiveFragmentPresenter_MembersInjector.create(
            noLiveInfoPageUserCaseProvider,
            getPushAddressUserCaseProvider,
            noCourseDownUserCaseProvider,
            teacherHomeUserCaseProvider,
            busProvider);
    // CheckCreateUserCase and SearchRoomUserCase use the mine repository, while the two search use
    // cases between them use the live repository.
    this.checkCreateUserCaseProvider =
        CheckCreateUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideMineRepositoryProvider);
    this.homeSearchUserCaseProvider =
        HomeSearchUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    this.searchMoreUserCaseProvider =
        SearchMoreUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    this.searchRoomUserCaseProvider =
        SearchRoomUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideMineRepositoryProvider);
    this.countUserCaseProvider =
        CountUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // Nothing in this class caches values, so each injectMembers call asks every listed provider
    // for a value again and walks the chain down to the stores.
    this.liveMainFragmentMembersInjector =
        LiveMainFragment_MembersInjector.create(
            checkCreateUserCaseProvider,
            homeSearchUserCaseProvider,
            searchMoreUserCaseProvider,
            searchRoomUserCaseProvider,
            countUserCaseProvider);
    this.homeTrailerUserCaseProvider =
        HomeTrailerUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // homeRecommendUserCaseProvider is shared by the CourseListFragment, LivingFragment and
    // RecommendFragment injectors; sharing the provider does not by itself make those fragments
    // share one use case object.
    this.homeRecommendUserCaseProvider =
        HomeRecommendUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // Needs homeTrailerUserCaseProvider and homeRecommendUserCaseProvider, both assigned just
    // above.
    this.courseListFragmentMembersInjector =
        CourseListFragment_MembersInjector.create(
            homeTrailerUserCaseProvider,
            homeRecommendUserCaseProvider);
    this.homeLiveingUserCaseProvider =
        HomeLiveingUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // Reuses homeRecommendUserCaseProvider from the course list wiring and adds the live-list use
    // case.
    this.livingFragmentMembersInjector =
        LivingFragment_MembersInjector.create(
            homeRecommendUserCaseProvider, homeLiveingUserCaseProvider);
    this.homeRecommendPageUserCaseProvider =
        HomeRecommendPageUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // Again reuses homeRecommendUserCaseProvider, paired with the recommend-page use case.
    this.recommendFragmentMembersInjector =
        RecommendFragment_MembersInjector.create(
            homeRecommendUserCaseProvider, homeRecommendPageUserCaseProvider);
    this.getCommentUserCaseProvider =
        GetCommentUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    this.getSeriesCommentUserCaseProvider =
        GetSeriesCommentUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // Both comment use cases come from the live repository and are assigned immediately before
    // this injector.
    this.commentFragmentMembersInjector =
        CommentFragment_MembersInjector.create(
            getCommentUserCaseProvider, getSeriesCommentUserCaseProvider);
    // getMyCourseListUserCaseProvider is later used by both series detail injectors.
    this.getMyCourseListUserCaseProvider =
        GetMyCourseListUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    this.followRoomUserCaseProvider =
        FollowRoomUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideLiveRepositoryProvider);
    // The one use case of the SeriesDetailFragment group that reads from the mine repository
    // instead of the live one.
    this.cancleAttentionUserCaseProvider =
        CancleAttentionUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideMineRepositoryProvider);
    // Combines two live-repository use cases with one mine-repository use case, so this fragment
    // reaches both repositories.
    this.seriesDetailFragmentMembersInjector =
        SeriesDetailFragment_MembersInjector.create(
            getMyCourseListUserCaseProvider,
            followRoomUserCaseProvider,
            cancleAttentionUserCaseProvider);
    // Reads the mine repository, like cancleAttentionUserCaseProvider.
    this.limitedCoursePlanCountUserCaseProvider =
        LimitedCoursePlanCountUserCase_Factory.create(
            MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, provideMineRepositoryProvider);
    // Example chain: when this injector runs, noCourseDownUserCaseProvider asks the application
    // component for the thread executor and post-execution thread, then RepositoryModule for the
    // mine repository, which in turn builds ImpMineRepository from the disk mine store, the cloud
    // mine store (through the service generator), the error status set and Gson.
    this.teacherSeriesOneDetailFragmentMembersInjector =
        TeacherSeriesOneDetailFragment_MembersInjector.create(
            getMyCourseListUserCaseProvider,
            limitedCoursePlanCountUserCaseProvider,
            noCourseDownUserCaseProvider);
  }

  /**
   * The pass-through methods from here to gson() each go through their provider, so every call
   * re-queries the application component and repeats the null check.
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

  /**
   * Returns the builder the application component supplies, not a configured OkHttpClient.
   */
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
   * injectMembers sets the presenter's use case and bus fields from fresh provider lookups each
   * time this is called; calling it again for the same object overwrites those fields.
   */
  @Override
  public void inject(LiveFragmentPresenter presenter) {
    liveFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Fills the check-create, two search, room search and count use cases on the given fragment.
   */
  @Override
  public void inject(LiveMainFragment fragment) {
    liveMainFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CourseListFragment fragment) {
    courseListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LivingFragment fragment) {
    livingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecommendFragment fragment) {
    recommendFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CommentFragment fragment) {
    commentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SeriesDetailFragment fragment) {
    seriesDetailFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fills the course list, limited plan count and no-course-down use cases, reaching both the live
   * and the mine repositories.
   */
  @Override
  public void inject(TeacherSeriesOneDetailFragment fragment) {
    teacherSeriesOneDetailFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two modules and the ApplicationComponent; only the component is mandatory, and
   * each setter rejects null at call time rather than at build().
   */
  public static final class Builder {
    private StoreModule storeModule;

    private RepositoryModule repositoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: setting only applicationComponent and calling build() yields a component with a new
     * StoreModule and a new RepositoryModule; calling build() with no component throws
     * IllegalStateException with the message "com.obbero.core.di.components.ApplicationComponent
     * must be set".
     */
    public LiveFragmentComponent build() {
      // Defaults are assigned back into the builder's own fields, so the constructor reads them
      // through builder.storeModule and builder.repositoryModule like any module the caller set.
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // There is no default for the application component, because every executor, service and
      // Android object in the graph comes from it.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Calling build() twice returns two separate components that share the same module instances
      // held by this builder.
      return new DaggerLiveFragmentComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException immediately on null, so a bad
     * argument fails here and not later in build().
     */
    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Required before build(); the instance passed here is the one captured by every
     * application-level wrapper in initialize.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
