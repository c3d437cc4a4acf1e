/*
 * Connects the live-course screens to their use cases with Dagger. A Builder collects an
 * ApplicationComponent and, optionally, a StoreModule and a RepositoryModule; the private
 * constructor then builds a graph of Provider objects in two passes, before any screen is
 * injected. Objects owned by the application, such as the executors, Gson, the HTTP
 * ServiceGenerator and the system managers, come in through small Factory adapters that ask the
 * ApplicationComponent on every get(). Those feed a disk store and a cloud store for each of two
 * repositories, live and mine, and both repositories share one error-status Integer set and the
 * Gson provider. Every use case is built from the thread executor, the post-execution thread and
 * one of the two repositories. Each screen's MembersInjector bundles the use-case providers that
 * screen needs, and the inject methods hand the screen to that injector.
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
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.CourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.CourseInfoUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.CourseMoreUserCase;
import com.obbero.base.base.domain.usercase.live.CourseMoreUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;
import com.obbero.base.base.domain.usercase.live.EditCourseUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FindFlowUserCase;
import com.obbero.base.base.domain.usercase.live.FindFlowUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FreeZoneUserCase;
import com.obbero.base.base.domain.usercase.live.FreeZoneUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetCourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseInfoUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetHistoryMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetHistoryMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListV2UserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListV2UserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetSeriesCourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.GetSeriesCourseInfoUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.HomeSearchUserCase;
import com.obbero.base.base.domain.usercase.live.HomeSearchUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.InvitecardUserCase;
import com.obbero.base.base.domain.usercase.live.InvitecardUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.MyHistoryCourseUserCase;
import com.obbero.base.base.domain.usercase.live.MyHistoryCourseUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.MyLiveCourseUserCase;
import com.obbero.base.base.domain.usercase.live.MyLiveCourseUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.RankingListUserCase;
import com.obbero.base.base.domain.usercase.live.RankingListUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.RecodTimeByIdUserCase;
import com.obbero.base.base.domain.usercase.live.RecodTimeByIdUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SearchMoreUserCase;
import com.obbero.base.base.domain.usercase.live.SearchMoreUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase_Factory;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCreateCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCreateCase_Factory;
import com.obbero.base.base.domain.usercase.live.SeriesGroupDeleteCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupDeleteCase_Factory;
import com.obbero.base.base.domain.usercase.live.SeriesGroupEditCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupEditCase_Factory;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SetSeriseCommentUserCase;
import com.obbero.base.base.domain.usercase.live.SetSeriseCommentUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.UpdateSeriesCourseUserCase;
import com.obbero.base.base.domain.usercase.live.UpdateSeriesCourseUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.UploadUserCase;
import com.obbero.base.base.domain.usercase.live.UploadUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.GetPurchaseUserCase;
import com.obbero.base.base.domain.usercase.mine.GetPurchaseUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.SearchRoomUserCase;
import com.obbero.base.base.domain.usercase.mine.SearchRoomUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.SeriesCourseUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesCourseUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.WeekSelectionUserCase;
import com.obbero.base.base.domain.usercase.mine.WeekSelectionUserCase_Factory;
import com.obbero.core.ApplicationLifeCycle;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.di.modules.ActivityModule;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;
import com.obbero.core.net.ServiceGenerator;
import com.obbero.live.presenter.activity.CardActivity;
import com.obbero.live.presenter.activity.CardActivity_MembersInjector;
import com.obbero.live.presenter.activity.ContributionActivity;
import com.obbero.live.presenter.activity.ContributionActivity_MembersInjector;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.CourseDetailActivity_MembersInjector;
import com.obbero.live.presenter.activity.CoursePlayActivity;
import com.obbero.live.presenter.activity.CoursePlayActivity_MembersInjector;
import com.obbero.live.presenter.activity.CoursePlayVerticalActivity;
import com.obbero.live.presenter.activity.CoursePlayVerticalActivity_MembersInjector;
import com.obbero.live.presenter.activity.CourseReplayHorizontalActivity;
import com.obbero.live.presenter.activity.CourseReplayHorizontalActivity_MembersInjector;
import com.obbero.live.presenter.activity.CourseReplayVerticalActivity;
import com.obbero.live.presenter.activity.CourseReplayVerticalActivity_MembersInjector;
import com.obbero.live.presenter.activity.EditInfoActivity;
import com.obbero.live.presenter.activity.EditInfoActivity_MembersInjector;
import com.obbero.live.presenter.activity.EditOneSeriesActivity;
import com.obbero.live.presenter.activity.EditOneSeriesActivity_MembersInjector;
import com.obbero.live.presenter.activity.EditSeriesCourseActivity;
import com.obbero.live.presenter.activity.EditSeriesCourseActivity_MembersInjector;
import com.obbero.live.presenter.activity.FreeZoneActivity;
import com.obbero.live.presenter.activity.FreeZoneActivity_MembersInjector;
import com.obbero.live.presenter.activity.HomeSearchActivity;
import com.obbero.live.presenter.activity.HomeSearchActivity_MembersInjector;
import com.obbero.live.presenter.activity.InfoActivity;
import com.obbero.live.presenter.activity.InfoActivity_MembersInjector;
import com.obbero.live.presenter.activity.LiveHorizontalRecordActivity;
import com.obbero.live.presenter.activity.LiveHorizontalRecordActivity_MembersInjector;
import com.obbero.live.presenter.activity.LiveVerticalRecordActivity;
import com.obbero.live.presenter.activity.LiveVerticalRecordActivity_MembersInjector;
import com.obbero.live.presenter.activity.LiveVideoActivity;
import com.obbero.live.presenter.activity.LiveVideoActivity_MembersInjector;
import com.obbero.live.presenter.activity.MyCourseActivity;
import com.obbero.live.presenter.activity.MyCourseActivity_MembersInjector;
import com.obbero.live.presenter.activity.MyCoursesActivity;
import com.obbero.live.presenter.activity.MyCoursesActivity_MembersInjector;
import com.obbero.live.presenter.activity.NewEditOneSeriesActivity;
import com.obbero.live.presenter.activity.NewEditOneSeriesActivity_MembersInjector;
import com.obbero.live.presenter.activity.NewEditSeriesCourseActivity;
import com.obbero.live.presenter.activity.NewEditSeriesCourseActivity_MembersInjector;
import com.obbero.live.presenter.activity.RankActivity;
import com.obbero.live.presenter.activity.RankActivity_MembersInjector;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity_MembersInjector;
import com.obbero.live.presenter.activity.SeriesGroupActivity;
import com.obbero.live.presenter.activity.SeriesGroupActivity_MembersInjector;
import com.obbero.live.presenter.activity.SeriesGroupEditActivity;
import com.obbero.live.presenter.activity.SeriesGroupEditActivity_MembersInjector;
import com.obbero.live.presenter.activity.SetCourseMessageActivity;
import com.obbero.live.presenter.activity.SetCourseMessageActivity_MembersInjector;
import com.obbero.live.presenter.activity.SettingPresenter;
import com.obbero.live.presenter.activity.SettingPresenter_MembersInjector;
import com.obbero.live.presenter.activity.StudentLiveHorizontalRecordActivity;
import com.obbero.live.presenter.activity.StudentLiveHorizontalRecordActivity_MembersInjector;
import com.obbero.live.presenter.activity.StudentLiveVerticalRecordActivity;
import com.obbero.live.presenter.activity.StudentLiveVerticalRecordActivity_MembersInjector;
import com.obbero.live.presenter.activity.TeacherSeriesDetailActivity;
import com.obbero.live.presenter.activity.TeacherSeriesDetailActivity_MembersInjector;
import com.obbero.live.presenter.activity.WeekMoreActivity;
import com.obbero.live.presenter.activity.WeekMoreActivity_MembersInjector;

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
 * Implements every provision and inject method of LiveActivityComponent. Only initialize and
 * initialize2 assign the fields, and only the constructor calls those two methods, so after
 * construction the component just reads the providers and injectors it holds.
 */
public final class DaggerLiveActivityComponent implements LiveActivityComponent {
  /**
   * Built over the live repository and handed to nine screen injectors: both student record
   * screens, CourseDetail, CoursePlay, CoursePlayVertical, both replay screens, SeriesCourseDetail
   * and TeacherSeriesDetail.
   */
  private Provider<BuyCourseUserCase> buyCourseUserCaseProvider;

  /**
   * Built over the mine repository, yet it goes to the same nine injectors as
   * buyCourseUserCaseProvider. Those screens therefore depend on both repositories at once.
   */
  private Provider<BindSendCodeUserCase> bindSendCodeUserCaseProvider;

  /**
   * Reaches only four injectors: StudentLiveVertical, CoursePlayVertical, LiveVertical and
   * LiveHorizontal.
   */
  private Provider<ClearScreenUserCase> clearScreenUserCaseProvider;

  /**
   * Given to StudentLiveVertical, CoursePlayVertical, CourseReplayVertical and the two
   * teacher-side record screens.
   */
  private Provider<GetAllUsersUserCase> getAllUsersUserCaseProvider;

  /**
   * Only SeriesCourseDetailActivity receives this provider. It receives
   * getMyCourseListUserCaseProvider as well, so that screen holds both list use cases.
   */
  private Provider<GetMyCourseListV2UserCase> getMyCourseListV2UserCaseProvider;

  /**
   * Goes to eight injectors: the nine that get buyCourseUserCaseProvider, minus
   * TeacherSeriesDetailActivity.
   */
  private Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;

  /**
   * Used only by the LiveVertical and LiveHorizontal record screens.
   */
  private Provider<SetCourseIndexUserCase> setCourseIndexUserCaseProvider;

  /**
   * Wraps a single dependency, weekSelectionUserCaseProvider.
   */
  private MembersInjector<WeekMoreActivity> weekMoreActivityMembersInjector;

  /**
   * Shared by eight screens: the two student record screens, the two course-play screens, the two
   * replay screens and the two live record screens.
   */
  private Provider<CourseWareByIdUserCase> courseWareByIdUserCaseProvider;

  /**
   * A mine-repository use case whose only consumer is WeekMoreActivity.
   */
  private Provider<WeekSelectionUserCase> weekSelectionUserCaseProvider;

  /**
   * Both series detail screens share this provider: SeriesCourseDetail and TeacherSeriesDetail.
   */
  private Provider<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseProvider;

  /**
   * The most widely shared use case in this class. Twelve injectors receive it, including the
   * SettingPresenter injector.
   */
  private Provider<CountUserCase> countUserCaseProvider;

  /**
   * A mine-repository use case handed only to SeriesCourseDetailActivity.
   */
  private Provider<CheckCreateUserCase> checkCreateUserCaseProvider;

  /**
   * Mine-repository provider, paired with wXPayUserCaseProvider in the same four injectors:
   * StudentLiveVertical, CoursePlayVertical and the two replay screens.
   */
  private Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private Provider<FreeZoneUserCase> freeZoneUserCaseProvider;

  private MembersInjector<FreeZoneActivity> freeZoneActivityMembersInjector;

  /**
   * Always travels together with walletDetileUserCaseProvider; no injector receives one of the two
   * without the other.
   */
  private Provider<WXPayUserCase> wXPayUserCaseProvider;

  /**
   * One provider serves both EditSeriesCourseActivity and NewEditSeriesCourseActivity.
   */
  private Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseProvider;

  /**
   * Only the busProvider() provision method reads this field; none of the injectors built here
   * receives it.
   */
  private Provider<BusProvider> busProvider;

  /**
   * Assigned in initialize2; its only consumer is the MyCoursesActivity injector.
   */
  private Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider;

  private MembersInjector<EditSeriesCourseActivity> editSeriesCourseActivityMembersInjector;

  private MembersInjector<ContributionActivity> contributionActivityMembersInjector;

  private MembersInjector<StudentLiveHorizontalRecordActivity>
      studentLiveHorizontalRecordActivityMembersInjector;

  private Provider<FollowRoomUserCase> followRoomUserCaseProvider;

  /**
   * Takes the same seventeen providers as the StudentLiveVertical injector, passed in a slightly
   * different order.
   */
  private MembersInjector<CoursePlayVerticalActivity> coursePlayVerticalActivityMembersInjector;

  private Provider<RecodTimeByIdUserCase> recodTimeByIdUserCaseProvider;

  private Provider<CourseMoreUserCase> courseMoreUserCaseProvider;

  /**
   * Paired with threadExecutorProvider in every use-case factory of this class. Both come from the
   * application component.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<SeriesGroupEditCase> seriesGroupEditCaseProvider;

  private MembersInjector<CoursePlayActivity> coursePlayActivityMembersInjector;

  private MembersInjector<LiveVideoActivity> liveVideoActivityMembersInjector;

  private Provider<FindFlowUserCase> findFlowUserCaseProvider;

  private MembersInjector<NewEditOneSeriesActivity> newEditOneSeriesActivityMembersInjector;

  private Provider<EditCourseUserCase> editCourseUserCaseProvider;

  /**
   * Holds the concrete cloud store. Only the StoreModule wrapper below consumes it, so the mine
   * repository sees whatever that module method returns, not this provider directly.
   */
  private Provider<CloudMineDataStore> cloudMineDataStoreProvider;

  /**
   * Has the same declared type as cloudMineDataStoreProvider. The two can only be told apart by
   * which field holds which, so swapping them in the repository factory would still compile.
   */
  private Provider<CloudMineDataStore> provideMineCloudStoreProvider;

  /**
   * The StoreModule result for the mine disk store. It is built from a no-argument
   * DiskMineDataStore factory.
   */
  private Provider<DiskMineDataStore> provideMineDiskStoreProvider;

  private Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseProvider;

  private Provider<UploadUserCase> uploadUserCaseProvider;

  private MembersInjector<LiveVerticalRecordActivity> liveVerticalRecordActivityMembersInjector;

  /**
   * Typed as the MineRepository interface. RepositoryModule turns impMineRepositoryProvider into
   * the value actually handed to the mine use cases.
   */
  private Provider<MineRepository> provideMineRepositoryProvider;

  private Provider<SearchRoomUserCase> searchRoomUserCaseProvider;

  /**
   * The first dependency after the no-op injector in every use-case factory. It comes unchanged
   * from the application component.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * The only injector here whose target is a presenter rather than an activity.
   */
  private MembersInjector<SettingPresenter> settingPresenterMembersInjector;

  private Provider<GetCourseInfoUserCase> getCourseInfoUserCaseProvider;

  private Provider<MyHistoryCourseUserCase> myHistoryCourseUserCaseProvider;

  private Provider<HomeSearchUserCase> homeSearchUserCaseProvider;

  private Provider<SeriesGroupCreateCase> seriesGroupCreateCaseProvider;

  private Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseProvider;

  private MembersInjector<NewEditSeriesCourseActivity> newEditSeriesCourseActivityMembersInjector;

  /**
   * Typed as the LiveRepository interface. Every use case from the live package is built over this
   * provider.
   */
  private Provider<LiveRepository> provideLiveRepositoryProvider;

  private MembersInjector<CardActivity> cardActivityMembersInjector;

  private Provider<UserRewardPayUserCase> userRewardPayUserCaseProvider;

  private MembersInjector<InfoActivity> infoActivityMembersInjector;

  private MembersInjector<SeriesGroupEditActivity> seriesGroupEditActivityMembersInjector;

  /**
   * The concrete live cloud store. As on the mine side, the repository only sees it through
   * StoreModule.
   */
  private Provider<CloudLiveDataStore> cloudLiveDataStoreProvider;

  private MembersInjector<RankActivity> rankActivityMembersInjector;

  private Provider<ShareAdressUserCase> shareAdressUserCaseProvider;

  private MembersInjector<CourseDetailActivity> courseDetailActivityMembersInjector;

  private Provider<GetUserRewardUserCase> getUserRewardUserCaseProvider;

  /**
   * Read only by context(); no store, repository or use case built here takes a Context.
   */
  private Provider<Context> contextProvider;

  /**
   * The value type is OkHttpClient.Builder, even though the matching component method is named
   * okHttpClient().
   */
  private Provider<OkHttpClient.Builder> okHttpClientProvider;

  private Provider<AlarmManager> alarmManagerProvider;

  private Provider<RankingListUserCase> rankingListUserCaseProvider;

  private Provider<SetGayUserCase> setGayUserCaseProvider;

  private Provider<DelGayUserCase> delGayUserCaseProvider;

  private Provider<CreateManagerRealUserCase> createManagerRealUserCaseProvider;

  private Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;

  private MembersInjector<SeriesCourseDetailActivity> seriesCourseDetailActivityMembersInjector;

  /**
   * The lower-case m matches the method name on ApplicationComponent, which this field's adapter
   * calls.
   */
  private Provider<NotificationManager> notificationmanagerProvider;

  private MembersInjector<StudentLiveVerticalRecordActivity>
      studentLiveVerticalRecordActivityMembersInjector;

  private MembersInjector<CourseReplayVerticalActivity>
      courseReplayVerticalActivityMembersInjector;

  private Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseProvider;

  private MembersInjector<MyCoursesActivity> myCoursesActivityMembersInjector;

  private Provider<SearchMoreUserCase> searchMoreUserCaseProvider;

  private MembersInjector<CourseReplayHorizontalActivity>
      courseReplayHorizontalActivityMembersInjector;

  private Provider<GetPushAddressUserCase> getPushAddressUserCaseProvider;

  /**
   * Only the applicationLifeCycles() provision method exposes this provider.
   */
  private Provider<List<ApplicationLifeCycle>> applicationLifeCyclesProvider;

  private MembersInjector<TeacherSeriesDetailActivity> teacherSeriesDetailActivityMembersInjector;

  private MembersInjector<HomeSearchActivity> homeSearchActivityMembersInjector;

  private Provider<GetMyCourseListUserCase> getMyCourseListUserCaseProvider;

  private Provider<CourseInfoUserCase> courseInfoUserCaseProvider;

  private MembersInjector<SeriesGroupActivity> seriesGroupActivityMembersInjector;

  private Provider<SetSeriseCommentUserCase> setSeriseCommentUserCaseProvider;

  /**
   * Concrete repository provider. Only the RepositoryModule wrapper reads it.
   */
  private Provider<ImpLiveRepository> impLiveRepositoryProvider;

  private Provider<BindingMobileUserCase> bindingMobileUserCaseProvider;

  /**
   * Live disk store as returned by StoreModule, built from a no-argument DiskLiveDataStore
   * factory.
   */
  private Provider<DiskLiveDataStore> provideLiveDiskStoreProvider;

  private MembersInjector<LiveHorizontalRecordActivity> liveHorizontalRecordActivityMembersInjector;

  /**
   * Live cloud store as returned by StoreModule. It is passed to ImpLiveRepository as the third
   * factory argument, after the no-op injector and the disk store.
   */
  private Provider<CloudLiveDataStore> provideLiveCloudStoreProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * The one contribution RepositoryModule makes to the error-status set. The repositories never
   * read it directly.
   */
  private Provider<Set<Integer>> provideErrorStatusProvider;

  /**
   * The only outside input to both cloud stores. If the application component returns null here,
   * both stores fail when they are first built.
   */
  private Provider<ServiceGenerator> httpServiceProvider;

  /**
   * A mine-repository use case assigned at the end of initialize and first read in initialize2.
   */
  private Provider<GetPurchaseUserCase> getPurchaseUserCasProvider;

  private Provider<EndLiveUserCase> endLiveUserCaseProvider;

  private Provider<ActivityManager> activityManagerProvider;

  private MembersInjector<MyCourseActivity> myCourseActivityMembersInjector;

  private MembersInjector<SetCourseMessageActivity> setCourseMessageActivityMembersInjector;

  private Provider<CancleAttentionUserCase> cancleAttentionUserCaseProvider;

  private Provider<SeriesGroupCase> seriesGroupCaseProvider;

  /**
   * Shared by both repository implementations, which receive it as their last factory argument.
   */
  private Provider<Gson> gsonProvider;

  private Provider<SeriesGroupDeleteCase> seriesGroupDeleteCaseProvider;

  private MembersInjector<EditInfoActivity> editInfoActivityMembersInjector;

  private MembersInjector<EditOneSeriesActivity> editOneSeriesActivityMembersInjector;

  /**
   * Concrete mine repository, wired exactly like the live one: disk store, cloud store, error set,
   * Gson.
   */
  private Provider<ImpMineRepository> impMineRepositoryProvider;

  private Provider<InvitecardUserCase> invitecardUserCaseProvider;

  private Provider<GetCourseAppUserCase> getCourseAppUserCaseProvider;

  private Provider<MyLiveCourseUserCase> myLiveCourseUserCaseProvider;

  /**
   * The combined error-status set passed to both repositories. Because both hold this same
   * provider, any contribution added to it reaches live and mine data alike.
   */
  private Provider<Set<Integer>> namedSetOfIntegerProvider;

  /**
   * The order of the two calls matters. initialize2 reads providers that initialize assigns: the
   * thread providers, both repositories, seriesGroupCaseProvider, noCourseDownUserCaseProvider,
   * myLiveCourseUserCaseProvider and getPurchaseUserCasProvider. Swapping the calls would pass
   * nulls into those factories.
   */
  private DaggerLiveActivityComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Builder's constructor is private, so this is the only way to get one, and build() is the only
   * way to get a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds providers strictly in dependency order. Each create call receives the current value of
   * a field, so that field must be assigned on an earlier line; moving an assignment below its
   * first use would hand null to that consumer.
   */
  private void initialize(final Builder builder) {

    // Each of the twelve adapters from here to gsonProvider copies builder.applicationComponent
    // into its own final field when it is created. Every get() calls the application component
    // again, and nothing here caches the result.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            // checkNotNull turns a null from the application component into a NullPointerException
            // carrying this message. A misconfigured parent therefore fails at the first get()
            // instead of deep inside a screen.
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

    // This executor and postExecutionThreadProvider below are the two threading inputs that every
    // use-case factory after the stores receives.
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

    // Hands back the application component's OkHttpClient.Builder unchanged. Whether callers get a
    // shared or a fresh builder depends on that component.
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

    // Must be assigned before the two cloud-store factories further down, because both capture
    // this field's value.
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

    // Assigned before the repository factories that read it, for the same reason as the adapters
    // above.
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

    // StoreModule receives the DiskLiveDataStore factory and chooses what to return from it. The
    // factory takes no arguments, so the disk store gets no injected dependencies here.
    this.provideLiveDiskStoreProvider =
        StoreModule_ProvideLiveDiskStoreFactory.create(
            builder.storeModule, DiskLiveDataStore_Factory.create());

    // The noOp injector means the store gets no field injection after construction; its only
    // dependency is the ServiceGenerator provider.
    this.cloudLiveDataStoreProvider =
        CloudLiveDataStore_Factory.create(
            MembersInjectors.noOp(), httpServiceProvider);

    // Wraps the concrete cloud store in the module method. Uses the builder's StoreModule, which
    // build() has already defaulted if none was set.
    this.provideLiveCloudStoreProvider =
        StoreModule_ProvideLiveCloudStoreFactory.create(
            builder.storeModule, cloudLiveDataStoreProvider);

    // RepositoryModule supplies the error-status codes. Their values are set by that module, not
    // by this class.
    this.provideErrorStatusProvider =
        RepositoryModule_ProvideErrorStatusFactory.create(builder.repositoryModule);

    // SetFactory merges every Set contribution into one Set<Integer>. There is a single
    // contributor here, so the merged set holds exactly the module's codes.
    this.namedSetOfIntegerProvider =
        SetFactory.create(provideErrorStatusProvider);

    // Arguments run disk store, cloud store, error set, Gson. The two store providers have
    // different declared types, so swapping them would not compile.
    this.impLiveRepositoryProvider =
        ImpLiveRepository_Factory.create(
            MembersInjectors.noOp(),
            provideLiveDiskStoreProvider,
            provideLiveCloudStoreProvider,
            namedSetOfIntegerProvider,
            gsonProvider);

    // Exposes the implementation as the LiveRepository interface through the module. All live use
    // cases below depend on this provider, not on impLiveRepositoryProvider.
    this.provideLiveRepositoryProvider =
        RepositoryModule_ProvideLiveRepositoryFactory.create(
            builder.repositoryModule, impLiveRepositoryProvider);

    // From here on every use-case factory takes the same four arguments: a no-op members injector,
    // the background executor, the post-execution thread and one repository. Only the choice of
    // repository varies between them.
    this.homeSearchUserCaseProvider =
        HomeSearchUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.searchMoreUserCaseProvider =
        SearchMoreUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // The mine stores mirror the live ones: a module-wrapped disk store and a module-wrapped cloud
    // store built on the same HTTP service.
    this.provideMineDiskStoreProvider =
        StoreModule_ProvideMineDiskStoreFactory.create(
            builder.storeModule, DiskMineDataStore_Factory.create());

    this.cloudMineDataStoreProvider =
        CloudMineDataStore_Factory.create(
            MembersInjectors.noOp(), httpServiceProvider);

    this.provideMineCloudStoreProvider =
        StoreModule_ProvideMineCloudStoreFactory.create(
            builder.storeModule, cloudMineDataStoreProvider);

    // The mine repository shares namedSetOfIntegerProvider and gsonProvider with the live
    // repository, so both read the same error codes and the same Gson.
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

    // Uses the mine repository, so HomeSearchActivity combines two live-repository use cases with
    // one from the mine repository.
    this.searchRoomUserCaseProvider =
        SearchRoomUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // Arguments follow the parameter order of this injector's create method. Every argument has a
    // distinct Provider type, so a wrong order is rejected by the compiler rather than silently
    // swapped.
    this.homeSearchActivityMembersInjector =
        HomeSearchActivity_MembersInjector.create(
            homeSearchUserCaseProvider,
            searchMoreUserCaseProvider,
            searchRoomUserCaseProvider);

    // Mine-repository use case; its provider must exist before the WeekMore injector on the next
    // statement captures it.
    this.weekSelectionUserCaseProvider =
        WeekSelectionUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // The WeekMore injector receives one provider and nothing else.
    this.weekMoreActivityMembersInjector =
        WeekMoreActivity_MembersInjector.create(weekSelectionUserCaseProvider);

    // Built early because eight screen injectors further down capture this provider.
    this.courseWareByIdUserCaseProvider =
        CourseWareByIdUserCase_Factory.create(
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

    this.shareAdressUserCaseProvider =
        ShareAdressUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Live-repository purchase use case. Assigned before the first screen injector that needs it,
    // the StudentLiveHorizontal one below.
    this.buyCourseUserCaseProvider =
        BuyCourseUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Mine-repository use case, like bindingMobileUserCaseProvider right after it. The two always
    // appear together in screen injectors.
    this.bindSendCodeUserCaseProvider =
        BindSendCodeUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.bindingMobileUserCaseProvider =
        BindingMobileUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    this.buyCoursePleaseUserCaseProvider =
        BuyCoursePleaseUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Must be assigned before the StudentLiveHorizontal injector. Eleven more injectors capture it
    // later.
    this.countUserCaseProvider =
        CountUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Eight providers, identical in set and order to the CoursePlayActivity injector further down.
    // All of them are assigned on the lines just above.
    this.studentLiveHorizontalRecordActivityMembersInjector =
        StudentLiveHorizontalRecordActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            getCourseAppUserCaseProvider,
            shareAdressUserCaseProvider,
            buyCourseUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            buyCoursePleaseUserCaseProvider,
            countUserCaseProvider);

    // The first of the reward use cases. This one and userRewardPayUserCaseProvider go to the same
    // four vertical and replay screens.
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

    // Besides the screens that also take getUserRewardUserCaseProvider, ContributionActivity and
    // LiveVerticalRecordActivity receive this provider.
    this.getUserRewardSortUserCaseProvider =
        GetUserRewardSortUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // A mine-repository use case in a block that is otherwise mostly live-repository ones.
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

    this.getAllUsersUserCaseProvider =
        GetAllUsersUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Paired with delGayUserCaseProvider. Both go to exactly the same four injectors:
    // StudentLiveVertical, CoursePlayVertical, LiveVertical and LiveHorizontal.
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

    // Assigned last in this group because the StudentLiveVertical injector, built next, needs all
    // of these providers.
    this.clearScreenUserCaseProvider =
        ClearScreenUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Seventeen providers. This injector and CoursePlayVertical take the largest sets in this
    // class, with the same members but buyCourseUserCaseProvider placed at a different position.
    this.studentLiveVerticalRecordActivityMembersInjector =
        StudentLiveVerticalRecordActivity_MembersInjector.create(
            getUserRewardUserCaseProvider,
            userRewardPayUserCaseProvider,
            shareAdressUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            courseWareByIdUserCaseProvider,
            getCourseAppUserCaseProvider,
            walletDetileUserCaseProvider,
            wXPayUserCaseProvider,
            getAllUsersUserCaseProvider,
            setGayUserCaseProvider,
            delGayUserCaseProvider,
            clearScreenUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            buyCoursePleaseUserCaseProvider,
            buyCourseUserCaseProvider,
            countUserCaseProvider);

    // Shared by four editing screens: NewEditOneSeries, EditInfo, SetCourseMessage and
    // EditOneSeries.
    this.editCourseUserCaseProvider =
        EditCourseUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Read again in initialize2 by the SeriesGroupActivity injector, so it has to be assigned here
    // in the first pass.
    this.seriesGroupCaseProvider =
        SeriesGroupCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Gives the new one-series editor both course editing and the series group lookup.
    this.newEditOneSeriesActivityMembersInjector =
        NewEditOneSeriesActivity_MembersInjector.create(
            editCourseUserCaseProvider, seriesGroupCaseProvider);

    this.updateSeriesCourseUserCaseProvider =
        UpdateSeriesCourseUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Takes one dependency, the series update use case also used by EditSeriesCourseActivity.
    this.newEditSeriesCourseActivityMembersInjector =
        NewEditSeriesCourseActivity_MembersInjector.create(updateSeriesCourseUserCaseProvider);

    // Four consumers: the SettingPresenter, SeriesCourseDetail and the two teacher-side record
    // screens.
    this.endLiveUserCaseProvider =
        EndLiveUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.recodTimeByIdUserCaseProvider =
        RecodTimeByIdUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // The presenter receives end-live, record-time, share-address and count use cases, all built
    // over the live repository.
    this.settingPresenterMembersInjector =
        SettingPresenter_MembersInjector.create(
            endLiveUserCaseProvider,
            recodTimeByIdUserCaseProvider,
            shareAdressUserCaseProvider,
            countUserCaseProvider);

    this.invitecardUserCaseProvider =
        InvitecardUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Injector built from two live-repository providers.
    this.cardActivityMembersInjector =
        CardActivity_MembersInjector.create(invitecardUserCaseProvider, shareAdressUserCaseProvider);

    // Distinct from getCourseInfoUserCaseProvider below. This one goes to InfoActivity and
    // LiveVideoActivity, the other only to CourseDetailActivity.
    this.courseInfoUserCaseProvider =
        CourseInfoUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.infoActivityMembersInjector =
        InfoActivity_MembersInjector.create(courseInfoUserCaseProvider, shareAdressUserCaseProvider);

    // Its only consumer is EditInfoActivity, which pairs it with the edit-course use case.
    this.uploadUserCaseProvider =
        UploadUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.editInfoActivityMembersInjector =
        EditInfoActivity_MembersInjector.create(editCourseUserCaseProvider, uploadUserCaseProvider);

    this.courseMoreUserCaseProvider =
        CourseMoreUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Mine-repository provider shared by MyCourseActivity, SeriesCourseDetailActivity and, in
    // initialize2, MyCoursesActivity.
    this.noCourseDownUserCaseProvider =
        NoCourseDownUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // Five consumers: MyCourse, LiveVideo, CourseDetail and the two teacher-side record screens.
    this.getPushAddressUserCaseProvider =
        GetPushAddressUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Mixes repositories: course-more and push-address come from the live repository,
    // no-course-down from the mine repository.
    this.myCourseActivityMembersInjector =
        MyCourseActivity_MembersInjector.create(
            courseMoreUserCaseProvider, noCourseDownUserCaseProvider, getPushAddressUserCaseProvider);

    this.liveVideoActivityMembersInjector =
        LiveVideoActivity_MembersInjector.create(
            shareAdressUserCaseProvider, courseInfoUserCaseProvider, getPushAddressUserCaseProvider);

    this.setCourseMessageActivityMembersInjector =
        SetCourseMessageActivity_MembersInjector.create(editCourseUserCaseProvider);

    this.getCourseInfoUserCaseProvider =
        GetCourseInfoUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // The follow use case is built on the live repository, while cancleAttentionUserCaseProvider
    // uses the mine repository. The three screens that follow, though, receive both together.
    this.followRoomUserCaseProvider =
        FollowRoomUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.cancleAttentionUserCaseProvider =
        CancleAttentionUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // Its only consumer is CourseDetailActivity.
    this.findFlowUserCaseProvider =
        FindFlowUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Eleven providers. Besides the purchase group it carries course info, follow and cancel, push
    // address and find-flow.
    this.courseDetailActivityMembersInjector =
        CourseDetailActivity_MembersInjector.create(
            getCourseInfoUserCaseProvider,
            shareAdressUserCaseProvider,
            followRoomUserCaseProvider,
            cancleAttentionUserCaseProvider,
            buyCourseUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            getPushAddressUserCaseProvider,
            buyCoursePleaseUserCaseProvider,
            findFlowUserCaseProvider,
            countUserCaseProvider);

    // Same eight providers in the same order as the StudentLiveHorizontal injector.
    this.coursePlayActivityMembersInjector =
        CoursePlayActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            getCourseAppUserCaseProvider,
            shareAdressUserCaseProvider,
            buyCourseUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            buyCoursePleaseUserCaseProvider,
            countUserCaseProvider);

    // Reuses the provider already given to NewEditSeriesCourseActivity.
    this.editSeriesCourseActivityMembersInjector =
        EditSeriesCourseActivity_MembersInjector.create(updateSeriesCourseUserCaseProvider);

    this.editOneSeriesActivityMembersInjector =
        EditOneSeriesActivity_MembersInjector.create(editCourseUserCaseProvider);

    // Shared by the two series detail injectors below.
    this.getSeriesCourseInfoUserCaseProvider =
        GetSeriesCourseInfoUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // This and the V2 provider on the next statement are both given only to
    // SeriesCourseDetailActivity.
    this.getMyCourseListUserCaseProvider =
        GetMyCourseListUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.getMyCourseListV2UserCaseProvider =
        GetMyCourseListV2UserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.checkCreateUserCaseProvider =
        CheckCreateUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // Fourteen providers mixing both repositories: the two bind use cases, no-course-down,
    // check-create and cancel-attention come from the mine repository, the rest from the live one.
    this.seriesCourseDetailActivityMembersInjector =
        SeriesCourseDetailActivity_MembersInjector.create(
            getSeriesCourseInfoUserCaseProvider,
            getMyCourseListUserCaseProvider,
            getMyCourseListV2UserCaseProvider,
            followRoomUserCaseProvider,
            cancleAttentionUserCaseProvider,
            shareAdressUserCaseProvider,
            buyCourseUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            buyCoursePleaseUserCaseProvider,
            noCourseDownUserCaseProvider,
            checkCreateUserCaseProvider,
            endLiveUserCaseProvider,
            countUserCaseProvider);

    // Takes only the reward-sort provider.
    this.contributionActivityMembersInjector =
        ContributionActivity_MembersInjector.create(getUserRewardSortUserCaseProvider);

    this.coursePlayVerticalActivityMembersInjector =
        CoursePlayVerticalActivity_MembersInjector.create(
            getUserRewardUserCaseProvider,
            userRewardPayUserCaseProvider,
            shareAdressUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            courseWareByIdUserCaseProvider,
            getCourseAppUserCaseProvider,
            walletDetileUserCaseProvider,
            wXPayUserCaseProvider,
            getAllUsersUserCaseProvider,
            setGayUserCaseProvider,
            delGayUserCaseProvider,
            clearScreenUserCaseProvider,
            buyCourseUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            buyCoursePleaseUserCaseProvider,
            countUserCaseProvider);

    // The CoursePlayVertical set minus set-gay, del-gay and clear-screen, which gives fourteen
    // providers.
    this.courseReplayVerticalActivityMembersInjector =
        CourseReplayVerticalActivity_MembersInjector.create(
            getUserRewardUserCaseProvider,
            userRewardPayUserCaseProvider,
            shareAdressUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            courseWareByIdUserCaseProvider,
            getCourseAppUserCaseProvider,
            walletDetileUserCaseProvider,
            wXPayUserCaseProvider,
            getAllUsersUserCaseProvider,
            buyCourseUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            buyCoursePleaseUserCaseProvider,
            countUserCaseProvider);

    // Only the horizontal replay screen receives the history-message use case.
    this.getHistoryMsgUserCaseProvider =
        GetHistoryMsgUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Fourteen providers. It is the only injector here that receives
    // getHistoryMsgUserCaseProvider.
    this.courseReplayHorizontalActivityMembersInjector =
        CourseReplayHorizontalActivity_MembersInjector.create(
            courseWareByIdUserCaseProvider,
            getCourseAppUserCaseProvider,
            shareAdressUserCaseProvider,
            getUserRewardUserCaseProvider,
            walletDetileUserCaseProvider,
            userRewardPayUserCaseProvider,
            wXPayUserCaseProvider,
            getHistoryMsgUserCaseProvider,
            getUserRewardSortUserCaseProvider,
            buyCourseUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            buyCoursePleaseUserCaseProvider,
            countUserCaseProvider);

    // Only TeacherSeriesDetailActivity consumes this provider.
    this.setSeriseCommentUserCaseProvider =
        SetSeriseCommentUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Nine providers. Unlike the other screens that take buyCourseUserCaseProvider, it does not
    // receive buyCoursePleaseUserCaseProvider.
    this.teacherSeriesDetailActivityMembersInjector =
        TeacherSeriesDetailActivity_MembersInjector.create(
            getSeriesCourseInfoUserCaseProvider,
            followRoomUserCaseProvider,
            cancleAttentionUserCaseProvider,
            setSeriseCommentUserCaseProvider,
            shareAdressUserCaseProvider,
            buyCourseUserCaseProvider,
            bindSendCodeUserCaseProvider,
            bindingMobileUserCaseProvider,
            countUserCaseProvider);

    // Paired with createManagerRealUserCaseProvider below; both reach only the two teacher-side
    // record screens.
    this.delManagerRealByIdUserCaseProvider =
        DelManagerRealByIdUserCase_Factory.create(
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

    // Also limited to the LiveVertical and LiveHorizontal injectors.
    this.setCourseIndexUserCaseProvider =
        SetCourseIndexUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Fourteen providers, the LiveHorizontal set plus getUserRewardSortUserCaseProvider.
    this.liveVerticalRecordActivityMembersInjector =
        LiveVerticalRecordActivity_MembersInjector.create(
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
            getCourseAppUserCaseProvider,
            countUserCaseProvider);

    // Thirteen providers, in the same order as the vertical version with the reward-sort entry
    // left out.
    this.liveHorizontalRecordActivityMembersInjector =
        LiveHorizontalRecordActivity_MembersInjector.create(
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
            getCourseAppUserCaseProvider,
            countUserCaseProvider);

    this.freeZoneUserCaseProvider =
        FreeZoneUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.freeZoneActivityMembersInjector =
        FreeZoneActivity_MembersInjector.create(freeZoneUserCaseProvider);

    this.rankingListUserCaseProvider =
        RankingListUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // RankActivity receives a single provider.
    this.rankActivityMembersInjector =
        RankActivity_MembersInjector.create(rankingListUserCaseProvider);

    // Assigned here but first read in initialize2, by the MyCoursesActivity injector.
    this.myLiveCourseUserCaseProvider =
        MyLiveCourseUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.getPurchaseUserCasProvider =
        GetPurchaseUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

  }

  /**
   * Finishes the wiring for MyCourses, SeriesGroup and SeriesGroupEdit. It follows the same rule
   * that a field is assigned before it is passed.
   */
  private void initialize2(final Builder builder) {

    // Live-repository use case, assigned before the MyCourses injector below captures it.
    this.myHistoryCourseUserCaseProvider =
        MyHistoryCourseUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Mine-repository use case; its only consumer is MyCoursesActivity.
    this.seriesCourseUserCaseProvider =
        SeriesCourseUserCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideMineRepositoryProvider);

    // Five providers. Three were assigned in initialize (myLiveCourse, getPurchase, noCourseDown)
    // and two just above.
    this.myCoursesActivityMembersInjector =
        MyCoursesActivity_MembersInjector.create(
            myLiveCourseUserCaseProvider,
            getPurchaseUserCasProvider,
            myHistoryCourseUserCaseProvider,
            noCourseDownUserCaseProvider,
            seriesCourseUserCaseProvider);

    // Only SeriesGroupActivity receives this provider, together with seriesGroupCaseProvider from
    // the first pass.
    this.seriesGroupDeleteCaseProvider =
        SeriesGroupDeleteCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Combines the group-list use case from initialize with the delete use case just built.
    this.seriesGroupActivityMembersInjector =
        SeriesGroupActivity_MembersInjector.create(
            seriesGroupCaseProvider, seriesGroupDeleteCaseProvider);

    this.seriesGroupEditCaseProvider =
        SeriesGroupEditCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    // Both the edit and create group use cases are assigned before the injector that takes them.
    this.seriesGroupCreateCaseProvider =
        SeriesGroupCreateCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            provideLiveRepositoryProvider);

    this.seriesGroupEditActivityMembersInjector =
        SeriesGroupEditActivity_MembersInjector.create(
            seriesGroupEditCaseProvider, seriesGroupCreateCaseProvider);

  }

  /**
   * The provision methods re-expose the application component's objects through this component.
   * Each call goes through the matching adapter, so it reaches the application component every
   * time and throws NullPointerException if that returns null.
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

  /**
   * The method shares its name with the field it reads, but reads the field that holds the adapter
   * for ApplicationComponent.busProvider().
   */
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
   * Returns a builder, matching the type declared on the interface, not a built client.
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
   * Each inject method forwards to the injector prepared for that exact type. injectMembers sets
   * the target's fields from the providers at the moment it runs, so use cases are obtained at
   * injection time, not when the component is built.
   */
  @Override
  public void inject(HomeSearchActivity activity) {
    homeSearchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WeekMoreActivity activity) {
    weekMoreActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StudentLiveHorizontalRecordActivity activity) {
    studentLiveHorizontalRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StudentLiveVerticalRecordActivity activity) {
    studentLiveVerticalRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewEditOneSeriesActivity activity) {
    newEditOneSeriesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewEditSeriesCourseActivity activity) {
    newEditSeriesCourseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Same forwarding as the activity overloads, but the target here is the SettingPresenter.
   */
  @Override
  public void inject(SettingPresenter presenter) {
    settingPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CardActivity activity) {
    cardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InfoActivity activity) {
    infoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditInfoActivity activity) {
    editInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyCourseActivity activity) {
    myCourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveVideoActivity activity) {
    liveVideoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SetCourseMessageActivity activity) {
    setCourseMessageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourseDetailActivity activity) {
    courseDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CoursePlayActivity activity) {
    coursePlayActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditSeriesCourseActivity activity) {
    editSeriesCourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditOneSeriesActivity activity) {
    editOneSeriesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SeriesCourseDetailActivity activity) {
    seriesCourseDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContributionActivity activity) {
    contributionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CoursePlayVerticalActivity activity) {
    coursePlayVerticalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourseReplayVerticalActivity activity) {
    courseReplayVerticalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourseReplayHorizontalActivity activity) {
    courseReplayHorizontalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeacherSeriesDetailActivity activity) {
    teacherSeriesDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveVerticalRecordActivity activity) {
    liveVerticalRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveHorizontalRecordActivity activity) {
    liveHorizontalRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FreeZoneActivity activity) {
    freeZoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RankActivity activity) {
    rankActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyCoursesActivity activity) {
    myCoursesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SeriesGroupActivity activity) {
    seriesGroupActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SeriesGroupEditActivity activity) {
    seriesGroupEditActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the inputs for one component instance. The setters return this so that calls can be
   * chained before build().
   */
  public static final class Builder {
    /**
     * The one required input. build() refuses to create a component while this field is null.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Optional: when left unset, build() creates a default RepositoryModule.
     */
    private RepositoryModule repositoryModule;

    /**
     * Optional: when left unset, build() creates a default StoreModule.
     */
    private StoreModule storeModule;

    private Builder() {}

    /**
     * Fills in the default modules first and then checks the required component. A missing
     * ApplicationComponent therefore surfaces even when both modules were supplied.
     */
    public LiveActivityComponent build() {
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (applicationComponent == null) {
        // The message names the missing type by its canonical class name, which is how a caller
        // can tell which dependency was left out.
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is passed in whole. The constructor reads its module fields and its
      // ApplicationComponent while the two initialisation passes run.
      return new DaggerLiveActivityComponent(this);
    }

    /**
     * @deprecated The module instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Only rejects null. The module is not stored, so passing one changes nothing in the graph.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // Calling this more than once keeps the last module. A null argument throws
      // NullPointerException at once instead of at build().
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      // Same rule as repositoryModule: the last non-null call wins, and null is rejected
      // immediately.
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Setting a non-null component here is the only way build() can succeed.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
