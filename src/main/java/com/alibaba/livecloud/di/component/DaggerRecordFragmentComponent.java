/*
 * Builds the object graph for a group of fragments. It takes app-wide objects from an
 * ApplicationComponent, layers the live and mine data stores, repositories and use cases on top of
 * them, and writes the use cases into fragments through per-fragment members injectors. The
 * Builder collects two optional modules and the required ApplicationComponent, then the private
 * constructor runs initialize once, which assigns every field in dependency order. After that the
 * fields are only read: accessor methods forward to providers and each inject method hands the
 * fragment to its injector. Nothing in this class caches a value, so each get() asks the
 * underlying factory or component again.
 */
package com.alibaba.livecloud.di.component;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;

import com.alibaba.livecloud.demo.ChatRoomMessageFragment;
import com.alibaba.livecloud.demo.ChatRoomMessageFragment_MembersInjector;
import com.alibaba.livecloud.demo.StudentVoiceChatFragment;
import com.alibaba.livecloud.demo.StudentVoiceChatFragment_MembersInjector;
import com.alibaba.livecloud.demo.StudentYuyinChatFragment;
import com.alibaba.livecloud.demo.StudentYuyinChatFragment_MembersInjector;
import com.alibaba.livecloud.yunxin.KejianFragment;
import com.alibaba.livecloud.yunxin.KejianFragment_MembersInjector;
import com.alibaba.livecloud.yunxin.YunxinLandFragment;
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
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetHistoryMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetHistoryMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.TeaMessageUserCase;
import com.obbero.base.base.domain.usercase.live.TeaMessageUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase_Factory;
import com.obbero.core.ApplicationLifeCycle;
import com.obbero.core.di.components.ApplicationComponent;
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

public final class DaggerRecordFragmentComponent implements RecordFragmentComponent {
  /**
   * The first twelve provider fields, from here down to gsonProvider, only forward to the
   * ApplicationComponent; every field after them is built in initialize from the two modules and
   * from earlier fields.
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
   * Start of the live data chain: disk and cloud stores feed ImpLiveRepository, which
   * RepositoryModule exposes as LiveRepository for the use cases.
   */
  private Provider<DiskLiveDataStore> provideLiveDiskStoreProvider;

  private Provider<CloudLiveDataStore> cloudLiveDataStoreProvider;

  /**
   * Holds the cloud store as routed through StoreModule; this, not cloudLiveDataStoreProvider, is
   * what the repository receives.
   */
  private Provider<CloudLiveDataStore> provideLiveCloudStoreProvider;

  private Provider<Set<Integer>> provideErrorStatusProvider;

  /**
   * The collected error-status set; both ImpLiveRepository and ImpMineRepository take this same
   * provider.
   */
  private Provider<Set<Integer>> namedSetOfIntegerProvider;

  private Provider<ImpLiveRepository> impLiveRepositoryProvider;

  private Provider<LiveRepository> provideLiveRepositoryProvider;

  private Provider<CourseWareByIdUserCase> courseWareByIdUserCaseProvider;

  private Provider<ShareAdressUserCase> shareAdressUserCaseProvider;

  /**
   * Injectors are stored only for fragments that have members to fill; YunxinLandFragment has no
   * field here.
   */
  private MembersInjector<KejianFragment> kejianFragmentMembersInjector;

  private Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseProvider;

  private Provider<GetUserRewardUserCase> getUserRewardUserCaseProvider;

  private Provider<UserRewardPayUserCase> userRewardPayUserCaseProvider;

  /**
   * Start of the mine chain, which has the same shape as the live chain but ends in
   * MineRepository.
   */
  private Provider<DiskMineDataStore> provideMineDiskStoreProvider;

  private Provider<CloudMineDataStore> cloudMineDataStoreProvider;

  private Provider<CloudMineDataStore> provideMineCloudStoreProvider;

  private Provider<ImpMineRepository> impMineRepositoryProvider;

  private Provider<MineRepository> provideMineRepositoryProvider;

  private Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private Provider<WXPayUserCase> wXPayUserCaseProvider;

  private Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseProvider;

  private Provider<SetGayUserCase> setGayUserCaseProvider;

  private Provider<DelGayUserCase> delGayUserCaseProvider;

  private Provider<ClearScreenUserCase> clearScreenUserCaseProvider;

  private Provider<CountUserCase> countUserCaseProvider;

  private MembersInjector<StudentYuyinChatFragment> studentYuyinChatFragmentMembersInjector;

  private Provider<AllMsgUserCase> allMsgUserCaseProvider;

  private Provider<AllQuestionUserCase> allQuestionUserCaseProvider;

  private Provider<FindLastMsgUserCase> findLastMsgUserCaseProvider;

  private Provider<TeaMessageUserCase> teaMessageUserCaseProvider;

  private MembersInjector<StudentVoiceChatFragment> studentVoiceChatFragmentMembersInjector;

  private MembersInjector<ChatRoomMessageFragment> chatRoomMessageFragmentMembersInjector;

  /**
   * Only Builder.build calls this, after its checks, so initialize can rely on both modules being
   * set and applicationComponent being non-null.
   */
  private DaggerRecordFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers; the Builder constructor is private, so this is the only way to obtain
   * one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters in this method: each field is assigned before any later statement passes it on,
   * because a field read too early is still null and that null would be captured by the factory
   * built from it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous factory copies builder.applicationComponent into its own final field when
    // created, so later changes to the Builder do not reach this component. get() calls the
    // component method on every call and turns a null result into a NullPointerException with the
    // message shown.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same forwarding pattern as contextProvider; only the component method called differs, and so
    // it is for each factory down to gsonProvider.
    this.applicationLifeCyclesProvider =
        new Factory<List<ApplicationLifeCycle>>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public List<ApplicationLifeCycle> get() {
            return Preconditions.checkNotNull(
                applicationComponent.applicationLifeCycles(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.layoutInflaterProvider =
        new Factory<LayoutInflater>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LayoutInflater get() {
            return Preconditions.checkNotNull(
                applicationComponent.layoutInflater(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.activityManagerProvider =
        new Factory<ActivityManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ActivityManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.activityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.alarmManagerProvider =
        new Factory<AlarmManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AlarmManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.alarmManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.notificationmanagerProvider =
        new Factory<NotificationManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NotificationManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.notificationmanager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.busProvider =
        new Factory<BusProvider>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public BusProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.busProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // threadExecutorProvider and postExecutionThreadProvider are passed to every use case factory
    // below, together with a repository.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.okHttpClientProvider =
        new Factory<OkHttpClient.Builder>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OkHttpClient.Builder get() {
            return Preconditions.checkNotNull(
                applicationComponent.okHttpClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Both cloud stores are built on this provider, so the ServiceGenerator from the
    // ApplicationComponent is what the live and mine network stores receive.
    this.httpServiceProvider =
        new Factory<ServiceGenerator>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ServiceGenerator get() {
            return Preconditions.checkNotNull(
                applicationComponent.httpService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Gson from the ApplicationComponent is passed to both repository implementations.
    this.gsonProvider =
        new Factory<Gson>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // StoreModule's provide method receives a factory for the concrete disk store, which needs no
    // dependencies, and returns the DiskLiveDataStore binding.
    this.provideLiveDiskStoreProvider =
        StoreModule_ProvideLiveDiskStoreFactory.create(
            builder.storeModule, DiskLiveDataStore_Factory.create());
    // The noOp injector means nothing is written into the store's fields after construction; its
    // only dependency here is the ServiceGenerator provider.
    this.cloudLiveDataStoreProvider =
        CloudLiveDataStore_Factory.create(MembersInjectors.<CloudLiveDataStore>noOp(), httpServiceProvider);
    this.provideLiveCloudStoreProvider =
        StoreModule_ProvideLiveCloudStoreFactory.create(
            builder.storeModule, cloudLiveDataStoreProvider);
    // The repository module contributes a set of integers; it is not used directly but only
    // through the set factory on the next line.
    this.provideErrorStatusProvider =
        RepositoryModule_ProvideErrorStatusFactory.create(builder.repositoryModule);
    // SetFactory collects the elements of each contributing Set provider into one Set; with a
    // single contributor, the result holds just the statuses from RepositoryModule.
    this.namedSetOfIntegerProvider = SetFactory.create(provideErrorStatusProvider);
    // Arguments are positional: disk store, cloud store, error-status set, then Gson, matching the
    // factory's parameter order.
    this.impLiveRepositoryProvider =
        ImpLiveRepository_Factory.create(
            MembersInjectors.<ImpLiveRepository>noOp(),
            provideLiveDiskStoreProvider,
            provideLiveCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);
    // RepositoryModule binds the implementation to the LiveRepository interface; the use cases
    // below depend on this interface provider, not on the implementation.
    this.provideLiveRepositoryProvider =
        RepositoryModule_ProvideLiveRepositoryFactory.create(
            builder.repositoryModule, impLiveRepositoryProvider);
    // Every use case factory in this method takes the same shape: a noOp injector, ThreadExecutor,
    // PostExecutionThread and one repository. Most take LiveRepository.
    this.courseWareByIdUserCaseProvider =
        CourseWareByIdUserCase_Factory.create(
            MembersInjectors.<CourseWareByIdUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.shareAdressUserCaseProvider =
        ShareAdressUserCase_Factory.create(
            MembersInjectors.<ShareAdressUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    // KejianFragment receives two use cases, course ware by id and share address, both backed by
    // LiveRepository.
    this.kejianFragmentMembersInjector =
        KejianFragment_MembersInjector.create(
            courseWareByIdUserCaseProvider, shareAdressUserCaseProvider);
    this.getHistoryMsgUserCaseProvider =
        GetHistoryMsgUserCase_Factory.create(
            MembersInjectors.<GetHistoryMsgUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.getUserRewardUserCaseProvider =
        GetUserRewardUserCase_Factory.create(
            MembersInjectors.<GetUserRewardUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.userRewardPayUserCaseProvider =
        UserRewardPayUserCase_Factory.create(
            MembersInjectors.<UserRewardPayUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    // The mine chain repeats the live chain: disk store from StoreModule, cloud store on
    // httpServiceProvider, then the repository with the shared error-status set and Gson.
    this.provideMineDiskStoreProvider =
        StoreModule_ProvideMineDiskStoreFactory.create(
            builder.storeModule, DiskMineDataStore_Factory.create());
    this.cloudMineDataStoreProvider =
        CloudMineDataStore_Factory.create(MembersInjectors.<CloudMineDataStore>noOp(), httpServiceProvider);
    this.provideMineCloudStoreProvider =
        StoreModule_ProvideMineCloudStoreFactory.create(
            builder.storeModule, cloudMineDataStoreProvider);
    this.impMineRepositoryProvider =
        ImpMineRepository_Factory.create(
            MembersInjectors.<ImpMineRepository>noOp(),
            provideMineDiskStoreProvider,
            provideMineCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);
    // RepositoryModule binds ImpMineRepository to the MineRepository interface, in the same way as
    // for the live repository.
    this.provideMineRepositoryProvider =
        RepositoryModule_ProvideMineRepositoryFactory.create(
            builder.repositoryModule, impMineRepositoryProvider);
    // WalletDetileUserCase and WXPayUserCase are the only use cases here built on MineRepository.
    this.walletDetileUserCaseProvider =
        WalletDetileUserCase_Factory.create(
            MembersInjectors.<WalletDetileUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);
    this.wXPayUserCaseProvider =
        WXPayUserCase_Factory.create(
            MembersInjectors.<WXPayUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);
    // From here the use cases return to LiveRepository.
    this.getUserRewardSortUserCaseProvider =
        GetUserRewardSortUserCase_Factory.create(
            MembersInjectors.<GetUserRewardSortUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.setGayUserCaseProvider =
        SetGayUserCase_Factory.create(
            MembersInjectors.<SetGayUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.delGayUserCaseProvider =
        DelGayUserCase_Factory.create(
            MembersInjectors.<DelGayUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.clearScreenUserCaseProvider =
        ClearScreenUserCase_Factory.create(
            MembersInjectors.<ClearScreenUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.countUserCaseProvider =
        CountUserCase_Factory.create(
            MembersInjectors.<CountUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    // Ten providers, passed positionally to the injector, mixing live and mine use cases. Eight of
    // them are the same provider objects later passed to StudentVoiceChatFragment's injector, so
    // changing the wiring of one of those use cases affects both fragments.
    this.studentYuyinChatFragmentMembersInjector =
        StudentYuyinChatFragment_MembersInjector.create(
            getHistoryMsgUserCaseProvider,
            getUserRewardUserCaseProvider,
            userRewardPayUserCaseProvider,
            walletDetileUserCaseProvider,
            wXPayUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            setGayUserCaseProvider,
            delGayUserCaseProvider,
            clearScreenUserCaseProvider,
            countUserCaseProvider);
    this.allMsgUserCaseProvider =
        AllMsgUserCase_Factory.create(
            MembersInjectors.<AllMsgUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.allQuestionUserCaseProvider =
        AllQuestionUserCase_Factory.create(
            MembersInjectors.<AllQuestionUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.findLastMsgUserCaseProvider =
        FindLastMsgUserCase_Factory.create(
            MembersInjectors.<FindLastMsgUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    this.teaMessageUserCaseProvider =
        TeaMessageUserCase_Factory.create(
            MembersInjectors.<TeaMessageUserCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);
    // Twelve providers: the eight shared with StudentYuyinChatFragment plus the all message, all
    // question, find last message and tea message use cases. teaMessageUserCaseProvider is also
    // reused for ChatRoomMessageFragment.
    this.studentVoiceChatFragmentMembersInjector =
        StudentVoiceChatFragment_MembersInjector.create(
            getUserRewardUserCaseProvider,
            userRewardPayUserCaseProvider,
            walletDetileUserCaseProvider,
            wXPayUserCaseProvider,
            setGayUserCaseProvider,
            delGayUserCaseProvider,
            clearScreenUserCaseProvider,
            allMsgUserCaseProvider,
            allQuestionUserCaseProvider,
            findLastMsgUserCaseProvider,
            teaMessageUserCaseProvider,
            countUserCaseProvider);
    // ChatRoomMessageFragment needs only one use case and shares its provider with
    // StudentVoiceChatFragment.
    this.chatRoomMessageFragmentMembersInjector =
        ChatRoomMessageFragment_MembersInjector.create(teaMessageUserCaseProvider);
  }

  /**
   * Each accessor re-exposes an ApplicationComponent object through its forwarding provider, so
   * the null check in the anonymous factory applies on every call.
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

  /**
   * Returns the same ServiceGenerator source that the cloud stores were wired with in initialize.
   */
  @Override
  public ServiceGenerator httpService() {
    return httpServiceProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  /**
   * Delegates to the injector built in initialize, which fills the course ware and share address
   * use cases.
   */
  @Override
  public void inject(KejianFragment fragment) {
    kejianFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * No injector is stored for this type; a noOp injector is obtained on each call and leaves the
   * fragment unchanged.
   */
  @Override
  public void inject(YunxinLandFragment fragment) {
    MembersInjectors.<YunxinLandFragment>noOp().injectMembers(fragment);
  }

  /**
   * Fills the ten use cases wired into studentYuyinChatFragmentMembersInjector.
   */
  @Override
  public void inject(StudentYuyinChatFragment fragment) {
    studentYuyinChatFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fills the twelve use cases wired into studentVoiceChatFragmentMembersInjector.
   */
  @Override
  public void inject(StudentVoiceChatFragment fragment) {
    studentVoiceChatFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fills only the tea message use case.
   */
  @Override
  public void inject(ChatRoomMessageFragment fragment) {
    chatRoomMessageFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects inputs for the component: StoreModule and RepositoryModule may be left unset and get
   * defaults, while ApplicationComponent has to be supplied.
   */
  public static final class Builder {
    private StoreModule storeModule;

    private RepositoryModule repositoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * For example, builder().applicationComponent(app).build() creates a default StoreModule and
     * RepositoryModule, passes the check and returns a new component, while builder().build()
     * alone throws IllegalStateException naming ApplicationComponent. The defaults are stored back
     * into the Builder, so a second build() on the same Builder reuses those module instances.
     */
    public RecordFragmentComponent build() {
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecordFragmentComponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException instead of leaving the check to build;
     * if called more than once, the last module passed in is the one used.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Same rule as repositoryModule: null is rejected at once, and a later call replaces an
     * earlier one.
     */
    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    /**
     * Setting this is what lets build() succeed; each anonymous factory in initialize copies the
     * value it holds at build time.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
