/*
 * Wires the dependency graph for the mine feature's fragments. A Builder collects a StoreModule, a
 * RepositoryModule and a required ApplicationComponent, and the constructor then builds every
 * Provider and MembersInjector in initialize. Values the ApplicationComponent exposes, such as
 * context, executors, the HTTP service and Gson, are fetched from it again on each request. Disk
 * and cloud data stores feed a mine repository and a live repository, and those repositories feed
 * the use cases. Each inject method passes a fragment to its MembersInjector, which fills the
 * fragment's use case members from these providers; nothing in the graph is built until some
 * provider's get() runs.
 */
package com.obbero.mine.di.component;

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
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.NoMineInfoPageUserCase;
import com.obbero.base.base.domain.usercase.live.NoMineInfoPageUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.BindingPhoneUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingPhoneUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CodeLoginUserCase;
import com.obbero.base.base.domain.usercase.mine.CodeLoginUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CreateSeriesUserCase;
import com.obbero.base.base.domain.usercase.mine.CreateSeriesUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.ForgetSendCodeCase;
import com.obbero.base.base.domain.usercase.mine.ForgetSendCodeCase_Factory;
import com.obbero.base.base.domain.usercase.mine.IsLiveingUserCase;
import com.obbero.base.base.domain.usercase.mine.IsLiveingUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.MySeriesListUserCase;
import com.obbero.base.base.domain.usercase.mine.MySeriesListUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NewCreateCourseDSCase;
import com.obbero.base.base.domain.usercase.mine.NewCreateCourseDSCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NewCreateSeriesUserCase;
import com.obbero.base.base.domain.usercase.mine.NewCreateSeriesUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoChangeNameUserCase;
import com.obbero.base.base.domain.usercase.mine.NoChangeNameUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoLoginSMSCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoLoginSMSCodeUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMineCheckVerUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineCheckVerUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMineDataCase;
import com.obbero.base.base.domain.usercase.mine.NoMineDataCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMineFagmentUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineFagmentUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoOutLoginUserCase;
import com.obbero.base.base.domain.usercase.mine.NoOutLoginUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.OtherUserCourseCase;
import com.obbero.base.base.domain.usercase.mine.OtherUserCourseCase_Factory;
import com.obbero.base.base.domain.usercase.mine.PersionCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.PersionCodeUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.SeriesCourseUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesCourseUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.ShareNewTeaCase;
import com.obbero.base.base.domain.usercase.mine.ShareNewTeaCase_Factory;
import com.obbero.base.base.domain.usercase.mine.VerficationCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.VerficationCodeUserCase_Factory;
import com.obbero.core.ApplicationLifeCycle;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;
import com.obbero.core.net.ServiceGenerator;
import com.obbero.mine.fragment.fragment.CreateCourseFragment;
import com.obbero.mine.fragment.fragment.CreateCourseFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.CreateSeriesFragment;
import com.obbero.mine.fragment.fragment.CreateSeriesFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.ForgetPwdCodeFragment;
import com.obbero.mine.fragment.fragment.ForgetPwdCodeFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.ForgetPwdFragment;
import com.obbero.mine.fragment.fragment.ForgetPwdFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.LoginCodeFragment;
import com.obbero.mine.fragment.fragment.LoginCodeFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.LoginPhoneFragment;
import com.obbero.mine.fragment.fragment.LoginPhoneFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.MineFragment;
import com.obbero.mine.fragment.fragment.MineFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.MyLiveCourseFragment;
import com.obbero.mine.fragment.fragment.MyLiveCourseFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.MyLiveShareFragment;
import com.obbero.mine.fragment.fragment.MyLiveShareFragment_MembersInjector;
import com.obbero.mine.fragment.fragment.SeriesFragment;
import com.obbero.mine.fragment.fragment.SeriesFragment_MembersInjector;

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
 * Holds one Provider or MembersInjector per binding. Only initialize assigns these fields, and it
 * runs once from the private constructor, so the graph is fixed for the component's lifetime. None
 * of the providers is wrapped in a caching provider here, so whether an instance is reused is
 * decided by the factories and modules themselves.
 */
public final class DaggerMineFragmentComponent implements MineFragmentComponent {
  /**
   * This provider and the eleven after it, up to gsonProvider, forward to the
   * ApplicationComponent. They keep no value of their own, so each get() asks the parent component
   * again.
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

  /**
   * The disk store as bound through StoreModule. This provider, not DiskMineDataStore_Factory
   * directly, is the one handed to the mine repository.
   */
  private Provider<DiskMineDataStore> provideMineDiskStoreProvider;

  /**
   * Builds CloudMineDataStore from its constructor, using the HTTP service. It is used only as the
   * input to provideMineCloudStoreProvider below.
   */
  private Provider<CloudMineDataStore> cloudMineDataStoreProvider;

  /**
   * The cloud store after StoreModule's provide method has received the constructed one. This is
   * the provider the mine repository actually depends on.
   */
  private Provider<CloudMineDataStore> provideMineCloudStoreProvider;

  /**
   * The integer set produced by RepositoryModule's error status method, before it is merged into a
   * set binding.
   */
  private Provider<Set<Integer>> provideErrorStatusProvider;

  /**
   * The merged Set<Integer> built from the contributing providers. The mine repository and the
   * live repository share this one provider.
   */
  private Provider<Set<Integer>> namedSetOfIntegerProvider;

  /**
   * Concrete mine repository, built from the disk store, cloud store, error status set and Gson.
   */
  private Provider<ImpMineRepository> impMineRepositoryProvider;

  /**
   * The MineRepository binding, returned by RepositoryModule from the concrete repository. Every
   * mine use case depends on this provider, not on impMineRepositoryProvider.
   */
  private Provider<MineRepository> provideMineRepositoryProvider;

  private Provider<VerficationCodeUserCase> verficationCodeUserCaseProvider;

  private Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider;

  /**
   * Each MembersInjector field fills one fragment type's injected members. The use case providers
   * declared just above each injector are its inputs.
   */
  private MembersInjector<ForgetPwdCodeFragment> forgetPwdCodeFragmentMembersInjector;

  private Provider<ForgetSendCodeCase> forgetSendCodeCaseProvider;

  private Provider<PersionCodeUserCase> persionCodeUserCaseProvider;

  private MembersInjector<ForgetPwdFragment> forgetPwdFragmentMembersInjector;

  private Provider<NoLoginSMSCodeUserCase> noLoginSMSCodeUserCaseProvider;

  private Provider<CodeLoginUserCase> codeLoginUserCaseProvider;

  private MembersInjector<LoginCodeFragment> loginCodeFragmentMembersInjector;

  private Provider<NewCreateCourseDSCase> newCreateCourseDSCaseProvider;

  private Provider<IsLiveingUserCase> isLiveingUserCaseProvider;

  private MembersInjector<CreateCourseFragment> createCourseFragmentMembersInjector;

  private Provider<NoOutLoginUserCase> noOutLoginUserCaseProvider;

  private Provider<NoMineDataCase> noMineDataCaseProvider;

  private Provider<NoChangeNameUserCase> noChangeNameUserCaseProvider;

  private Provider<NoMineCheckVerUserCase> noMineCheckVerUserCaseProvider;

  /**
   * Live-side stores and repository. They follow the same disk, cloud, module-provided and
   * concrete-then-interface chain as the mine side.
   */
  private Provider<DiskLiveDataStore> provideLiveDiskStoreProvider;

  private Provider<CloudLiveDataStore> cloudLiveDataStoreProvider;

  private Provider<CloudLiveDataStore> provideLiveCloudStoreProvider;

  private Provider<ImpLiveRepository> impLiveRepositoryProvider;

  /**
   * The LiveRepository binding. Only CountUserCase and EndLiveUserCase read from it; every other
   * use case here reads from the mine repository.
   */
  private Provider<LiveRepository> provideLiveRepositoryProvider;

  private Provider<CountUserCase> countUserCaseProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private Provider<NewCreateSeriesUserCase> newCreateSeriesUserCaseProvider;

  private Provider<CreateSeriesUserCase> createSeriesUserCaseProvider;

  private MembersInjector<CreateSeriesFragment> createSeriesFragmentMembersInjector;

  private Provider<MySeriesListUserCase> mySeriesListUserCaseProvider;

  private Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider;

  private Provider<EndLiveUserCase> endLiveUserCaseProvider;

  private MembersInjector<SeriesFragment> seriesFragmentMembersInjector;

  private Provider<ShareNewTeaCase> shareNewTeaCaseProvider;

  private MembersInjector<MyLiveShareFragment> myLiveShareFragmentMembersInjector;

  private Provider<NoMineFagmentUserCase> noMineFagmentUserCaseProvider;

  private Provider<OtherUserCourseCase> otherUserCourseCaseProvider;

  private Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;

  private MembersInjector<MyLiveCourseFragment> myLiveCourseFragmentMembersInjector;

  private Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseProvider;

  private MembersInjector<LoginPhoneFragment> loginPhoneFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(). By then the Builder has already filled
   * in defaults and checked that the ApplicationComponent is set.
   */
  private DaggerMineFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. The caller must set applicationComponent before build() or build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory's create call captures the provider fields it is given at that moment. Every
   * provider must therefore be assigned before any line that passes it on. For example, moving the
   * httpServiceProvider assignment below cloudMineDataStoreProvider would hand a null provider to
   * the cloud store factory.
   */
  private void initialize(final Builder builder) {

    // Each anonymous factory copies builder.applicationComponent into its own final field when it
    // is created. Calling the Builder's setter again after build() does not change what this
    // component reads.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            // If the parent component returns null, checkNotNull throws a NullPointerException
            // with this message instead of passing the null on. Every forwarding factory below
            // repeats the same check.
            return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // The thread executor and the post-execution thread are passed, in that order, to every use
    // case factory in this graph.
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

    // The HTTP service provider is the only graph input shared by both cloud stores. The mine and
    // live cloud stores each receive it.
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

    // Gson reaches both repositories as their last constructor argument.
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

    // DiskMineDataStore_Factory.create() takes no providers, so the disk store needs nothing from
    // this graph. StoreModule's provide method receives it and returns what is bound as
    // DiskMineDataStore.
    this.provideMineDiskStoreProvider =
        StoreModule_ProvideMineDiskStoreFactory.create(
            builder.storeModule, DiskMineDataStore_Factory.create());

    // The noOp MembersInjector means the store gets constructor injection only; no fields or
    // methods are injected after it is built. Every use case factory below is given the same kind
    // of no-op injector.
    this.cloudMineDataStoreProvider =
        CloudMineDataStore_Factory.create(
            MembersInjectors.<CloudMineDataStore>noOp(), httpServiceProvider);

    this.provideMineCloudStoreProvider =
        StoreModule_ProvideMineCloudStoreFactory.create(
            builder.storeModule, cloudMineDataStoreProvider);

    // Reads the builder's repositoryModule, which build() has already defaulted to a new
    // RepositoryModule if none was set.
    this.provideErrorStatusProvider =
        RepositoryModule_ProvideErrorStatusFactory.create(builder.repositoryModule);

    // SetFactory combines the sets from its contributing providers, here a single one, into the
    // Set<Integer> the repositories take.
    this.namedSetOfIntegerProvider =
        SetFactory.create(provideErrorStatusProvider);

    // The argument order matches ImpMineRepository's constructor: disk store, cloud store, error
    // status set, Gson.
    this.impMineRepositoryProvider =
        ImpMineRepository_Factory.create(
            MembersInjectors.<ImpMineRepository>noOp(),
            provideMineDiskStoreProvider,
            provideMineCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);

    // Binds the interface through RepositoryModule, so the module decides what object the use
    // cases receive as MineRepository.
    this.provideMineRepositoryProvider =
        RepositoryModule_ProvideMineRepositoryFactory.create(
            builder.repositoryModule, impMineRepositoryProvider);

    // Each mine use case is built from the same three inputs: thread executor, post-execution
    // thread and the mine repository. Only the use case class changes from one to the next.
    this.verficationCodeUserCaseProvider =
        VerficationCodeUserCase_Factory.create(
            MembersInjectors.<VerficationCodeUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.bindingPhoneUserCaseProvider =
        BindingPhoneUserCase_Factory.create(
            MembersInjectors.<BindingPhoneUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // ForgetPwdCodeFragment receives the verification code and phone binding use cases. Both
    // providers are created just above, as the ordering rule requires.
    this.forgetPwdCodeFragmentMembersInjector =
        ForgetPwdCodeFragment_MembersInjector.create(
            verficationCodeUserCaseProvider, bindingPhoneUserCaseProvider);

    this.forgetSendCodeCaseProvider =
        ForgetSendCodeCase_Factory.create(
            MembersInjectors.<ForgetSendCodeCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.persionCodeUserCaseProvider =
        PersionCodeUserCase_Factory.create(
            MembersInjectors.<PersionCodeUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // Wires the forgot-password send-code and PersionCodeUserCase providers into
    // ForgetPwdFragment.
    this.forgetPwdFragmentMembersInjector =
        ForgetPwdFragment_MembersInjector.create(
            forgetSendCodeCaseProvider, persionCodeUserCaseProvider);

    this.noLoginSMSCodeUserCaseProvider =
        NoLoginSMSCodeUserCase_Factory.create(
            MembersInjectors.<NoLoginSMSCodeUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.codeLoginUserCaseProvider =
        CodeLoginUserCase_Factory.create(
            MembersInjectors.<CodeLoginUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // LoginCodeFragment receives the SMS code and code login use cases.
    this.loginCodeFragmentMembersInjector =
        LoginCodeFragment_MembersInjector.create(
            noLoginSMSCodeUserCaseProvider, codeLoginUserCaseProvider);

    this.newCreateCourseDSCaseProvider =
        NewCreateCourseDSCase_Factory.create(
            MembersInjectors.<NewCreateCourseDSCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.isLiveingUserCaseProvider =
        IsLiveingUserCase_Factory.create(
            MembersInjectors.<IsLiveingUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // CreateCourseFragment receives the course creation use case and IsLiveingUserCase.
    this.createCourseFragmentMembersInjector =
        CreateCourseFragment_MembersInjector.create(
            newCreateCourseDSCaseProvider, isLiveingUserCaseProvider);

    this.noOutLoginUserCaseProvider =
        NoOutLoginUserCase_Factory.create(
            MembersInjectors.<NoOutLoginUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.noMineDataCaseProvider =
        NoMineDataCase_Factory.create(
            MembersInjectors.<NoMineDataCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.noChangeNameUserCaseProvider =
        NoChangeNameUserCase_Factory.create(
            MembersInjectors.<NoChangeNameUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.noMineCheckVerUserCaseProvider =
        NoMineCheckVerUserCase_Factory.create(
            MembersInjectors.<NoMineCheckVerUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // Live-side mirror of the mine disk store wiring. DiskLiveDataStore_Factory also takes no
    // providers.
    this.provideLiveDiskStoreProvider =
        StoreModule_ProvideLiveDiskStoreFactory.create(
            builder.storeModule, DiskLiveDataStore_Factory.create());

    this.cloudLiveDataStoreProvider =
        CloudLiveDataStore_Factory.create(
            MembersInjectors.<CloudLiveDataStore>noOp(), httpServiceProvider);

    this.provideLiveCloudStoreProvider =
        StoreModule_ProvideLiveCloudStoreFactory.create(
            builder.storeModule, cloudLiveDataStoreProvider);

    // Shares namedSetOfIntegerProvider and gsonProvider with the mine repository, so both
    // repositories are built from the same error status set binding.
    this.impLiveRepositoryProvider =
        ImpLiveRepository_Factory.create(
            MembersInjectors.<ImpLiveRepository>noOp(),
            provideLiveDiskStoreProvider,
            provideLiveCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);

    this.provideLiveRepositoryProvider =
        RepositoryModule_ProvideLiveRepositoryFactory.create(
            builder.repositoryModule, impLiveRepositoryProvider);

    // CountUserCase is the one MineFragment input that reads from the live repository. This is why
    // the live chain has to be assigned before mineFragmentMembersInjector.
    this.countUserCaseProvider =
        CountUserCase_Factory.create(
            MembersInjectors.<CountUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // MineFragment takes five use cases. Four come from the mine repository and
    // countUserCaseProvider comes from the live repository.
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(
            noOutLoginUserCaseProvider,
            noMineDataCaseProvider,
            noChangeNameUserCaseProvider,
            noMineCheckVerUserCaseProvider,
            countUserCaseProvider);

    this.newCreateSeriesUserCaseProvider =
        NewCreateSeriesUserCase_Factory.create(
            MembersInjectors.<NewCreateSeriesUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.createSeriesUserCaseProvider =
        CreateSeriesUserCase_Factory.create(
            MembersInjectors.<CreateSeriesUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // CreateSeriesFragment receives both series creation use cases.
    this.createSeriesFragmentMembersInjector =
        CreateSeriesFragment_MembersInjector.create(
            newCreateSeriesUserCaseProvider, createSeriesUserCaseProvider);

    this.mySeriesListUserCaseProvider =
        MySeriesListUserCase_Factory.create(
            MembersInjectors.<MySeriesListUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.seriesCourseUserCaseProvider =
        SeriesCourseUserCase_Factory.create(
            MembersInjectors.<SeriesCourseUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // EndLiveUserCase reads from the live repository. This one provider feeds both the
    // SeriesFragment and MyLiveCourseFragment injectors.
    this.endLiveUserCaseProvider =
        EndLiveUserCase_Factory.create(
            MembersInjectors.<EndLiveUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // SeriesFragment combines two mine use cases with the live EndLiveUserCase.
    this.seriesFragmentMembersInjector =
        SeriesFragment_MembersInjector.create(
            mySeriesListUserCaseProvider, seriesCourseUserCaseProvider, endLiveUserCaseProvider);

    this.shareNewTeaCaseProvider =
        ShareNewTeaCase_Factory.create(
            MembersInjectors.<ShareNewTeaCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // MyLiveShareFragment receives a single use case, ShareNewTeaCase.
    this.myLiveShareFragmentMembersInjector =
        MyLiveShareFragment_MembersInjector.create(shareNewTeaCaseProvider);

    this.noMineFagmentUserCaseProvider =
        NoMineFagmentUserCase_Factory.create(
            MembersInjectors.<NoMineFagmentUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.otherUserCourseCaseProvider =
        OtherUserCourseCase_Factory.create(
            MembersInjectors.<OtherUserCourseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.noCourseDownUserCaseProvider =
        NoCourseDownUserCase_Factory.create(
            MembersInjectors.<NoCourseDownUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // MyLiveCourseFragment receives three mine use cases and reuses endLiveUserCaseProvider from
    // above.
    this.myLiveCourseFragmentMembersInjector =
        MyLiveCourseFragment_MembersInjector.create(
            noMineFagmentUserCaseProvider,
            otherUserCourseCaseProvider,
            noCourseDownUserCaseProvider,
            endLiveUserCaseProvider);

    // Despite its package, NoMineInfoPageUserCase is built from the mine repository, like the
    // other mine use cases.
    this.noMineInfoPageUserCaseProvider =
        NoMineInfoPageUserCase_Factory.create(
            MembersInjectors.<NoMineInfoPageUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // Last assignment in initialize. LoginPhoneFragment depends only on NoMineInfoPageUserCase.
    this.loginPhoneFragmentMembersInjector =
        LoginPhoneFragment_MembersInjector.create(noMineInfoPageUserCaseProvider);
  }

  /**
   * The accessor methods below re-expose the parent component's values. Each call goes through the
   * forwarding factory, so it asks the ApplicationComponent again and throws if that returns null.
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
   * The inject methods set a fragment's injected members from the providers above. Those members
   * stay unset until the matching method is called with that fragment instance.
   */
  @Override
  public void inject(ForgetPwdCodeFragment forgetPwdCodeFragment) {
    forgetPwdCodeFragmentMembersInjector.injectMembers(forgetPwdCodeFragment);
  }

  @Override
  public void inject(ForgetPwdFragment forgetPwdFragment) {
    forgetPwdFragmentMembersInjector.injectMembers(forgetPwdFragment);
  }

  @Override
  public void inject(LoginCodeFragment loginCodeFragment) {
    loginCodeFragmentMembersInjector.injectMembers(loginCodeFragment);
  }

  @Override
  public void inject(CreateCourseFragment createCourseFragment) {
    createCourseFragmentMembersInjector.injectMembers(createCourseFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  @Override
  public void inject(CreateSeriesFragment createSeriesFragment) {
    createSeriesFragmentMembersInjector.injectMembers(createSeriesFragment);
  }

  @Override
  public void inject(SeriesFragment seriesFragment) {
    seriesFragmentMembersInjector.injectMembers(seriesFragment);
  }

  @Override
  public void inject(MyLiveShareFragment myLiveShareFragment) {
    myLiveShareFragmentMembersInjector.injectMembers(myLiveShareFragment);
  }

  /**
   * Same delegation as the other inject methods. The parameter name is kept as declared.
   */
  @Override
  public void inject(MyLiveCourseFragment myLiveCouresFragment) {
    myLiveCourseFragmentMembersInjector.injectMembers(myLiveCouresFragment);
  }

  @Override
  public void inject(LoginPhoneFragment loginPhoneFragment) {
    loginPhoneFragmentMembersInjector.injectMembers(loginPhoneFragment);
  }

  /**
   * Collects the two modules and the parent component. build() supplies defaults for the modules,
   * but the ApplicationComponent is required.
   */
  public static final class Builder {
    private StoreModule storeModule;

    private RepositoryModule repositoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Unset modules are replaced with new default instances, so build() needs only
     * applicationComponent. For example, builder().applicationComponent(app).build() uses a new
     * StoreModule and a new RepositoryModule.
     */
    public MineFragmentComponent build() {
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // The forwarding factories read this component, so a missing one fails here, before any
      // provider is built. The message is the class's canonical name followed by " must be set".
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineFragmentComponent(this);
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // Rejects null immediately with a NullPointerException. Because of this, a module passed
      // here can never be silently replaced by the default in build().
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      // Same rule as repositoryModule: null is refused at once. A non-null module replaces the one
      // build() would otherwise create.
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is refused here with a NullPointerException. Leaving this setter uncalled makes
      // build() throw an IllegalStateException instead.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
