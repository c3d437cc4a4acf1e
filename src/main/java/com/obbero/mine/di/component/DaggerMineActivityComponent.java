/*
 * Builds the object graph for the mine-area activities out of chained Dagger providers. Objects
 * exported by a parent ApplicationComponent feed two pairs of disk and cloud data stores. Those
 * stores feed a mine repository and a live repository. The repositories feed use-case factories,
 * and the use cases are bundled into one members injector per activity. Builder collects the
 * parent component and two optional modules, build() fills in defaults, and the private
 * constructor runs initialize and then initialize2 to assign every provider field exactly once.
 * Afterwards each accessor asks the parent again, and each inject overload hands the activity to
 * its prepared injector or to a no-op one.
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
import com.obbero.base.base.domain.usercase.live.CreateCourseManagerUserCase;
import com.obbero.base.base.domain.usercase.live.CreateCourseManagerUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.DelCourseManagerUserCase;
import com.obbero.base.base.domain.usercase.live.DelCourseManagerUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FindFlowUserCase;
import com.obbero.base.base.domain.usercase.live.FindFlowUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.LastTypeUserCase;
import com.obbero.base.base.domain.usercase.live.LastTypeUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.NoMineInfoPageUserCase;
import com.obbero.base.base.domain.usercase.live.NoMineInfoPageUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.NoMineSMSCodeUserCase;
import com.obbero.base.base.domain.usercase.live.NoMineSMSCodeUserCase_Factory;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase_Factory;
import com.obbero.base.base.domain.usercase.live.UploadUserCase;
import com.obbero.base.base.domain.usercase.live.UploadUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.AdnubListUserCase;
import com.obbero.base.base.domain.usercase.mine.AdnubListUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.AgentProfitUserCase;
import com.obbero.base.base.domain.usercase.mine.AgentProfitUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.ApplySettledUserCase;
import com.obbero.base.base.domain.usercase.mine.ApplySettledUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.AttentionRoomUserCase;
import com.obbero.base.base.domain.usercase.mine.AttentionRoomUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.BalanceUserCase;
import com.obbero.base.base.domain.usercase.mine.BalanceUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.BindingPhoneUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingPhoneUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.BindingSendceUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingSendceUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.CreateSeriesUserCase;
import com.obbero.base.base.domain.usercase.mine.CreateSeriesUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.FlowBuyRecordUserCase;
import com.obbero.base.base.domain.usercase.mine.FlowBuyRecordUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.FlowBuyUserCase;
import com.obbero.base.base.domain.usercase.mine.FlowBuyUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.FlowPayInfoUserCase;
import com.obbero.base.base.domain.usercase.mine.FlowPayInfoUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.FlowUseRecordUserCase;
import com.obbero.base.base.domain.usercase.mine.FlowUseRecordUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.GetPurchaseUserCase;
import com.obbero.base.base.domain.usercase.mine.GetPurchaseUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.IsLiveingUserCase;
import com.obbero.base.base.domain.usercase.mine.IsLiveingUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.LoginWeChatUserCase;
import com.obbero.base.base.domain.usercase.mine.LoginWeChatUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoAboutMineUserCase;
import com.obbero.base.base.domain.usercase.mine.NoAboutMineUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoAddBankCardUserCase;
import com.obbero.base.base.domain.usercase.mine.NoAddBankCardUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoBankCardDitleCase;
import com.obbero.base.base.domain.usercase.mine.NoBankCardDitleCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCheckCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCheckCodeUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCheckTradePwdCase;
import com.obbero.base.base.domain.usercase.mine.NoCheckTradePwdCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCleanMsgUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCleanMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCourseDSCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDSCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCourseDataUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDataUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoCreateCourseDSCase;
import com.obbero.base.base.domain.usercase.mine.NoCreateCourseDSCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoDataCountDitleCase;
import com.obbero.base.base.domain.usercase.mine.NoDataCountDitleCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoDelBankCardCase;
import com.obbero.base.base.domain.usercase.mine.NoDelBankCardCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoFollowMineUserCase;
import com.obbero.base.base.domain.usercase.mine.NoFollowMineUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoGetAllBankUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetAllBankUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoGetCourseTypeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetCourseTypeUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoGetShareCase;
import com.obbero.base.base.domain.usercase.mine.NoGetShareCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoGetWalletDataUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetWalletDataUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoLiveRoomBgUserCase;
import com.obbero.base.base.domain.usercase.mine.NoLiveRoomBgUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMineForgetPwdUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineForgetPwdUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMineMessageListUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMessageListUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMineMsgDeetailUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMsgDeetailUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMineMsgDelUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMsgDelUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMineOpinBackUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineOpinBackUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMyLiveRoomCase;
import com.obbero.base.base.domain.usercase.mine.NoMyLiveRoomCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMyProfitUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMyProfitUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoMyWalletUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMyWalletUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoOutLoginUserCase;
import com.obbero.base.base.domain.usercase.mine.NoOutLoginUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoPingTaiUserCase;
import com.obbero.base.base.domain.usercase.mine.NoPingTaiUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoPleaseCardUserCase;
import com.obbero.base.base.domain.usercase.mine.NoPleaseCardUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoRoomSettingUserCase;
import com.obbero.base.base.domain.usercase.mine.NoRoomSettingUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoSendCheckCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoSendCheckCodeUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoSetTsTPwdUserCase;
import com.obbero.base.base.domain.usercase.mine.NoSetTsTPwdUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoTreeaceDataUserCase;
import com.obbero.base.base.domain.usercase.mine.NoTreeaceDataUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoWalletDitleUserCase;
import com.obbero.base.base.domain.usercase.mine.NoWalletDitleUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoWithdrawalsMoneyCase;
import com.obbero.base.base.domain.usercase.mine.NoWithdrawalsMoneyCase_Factory;
import com.obbero.base.base.domain.usercase.mine.NoWithdrawalsReqUserCase;
import com.obbero.base.base.domain.usercase.mine.NoWithdrawalsReqUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.OhterCardUserCase;
import com.obbero.base.base.domain.usercase.mine.OhterCardUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.PayCourseListUserCase;
import com.obbero.base.base.domain.usercase.mine.PayCourseListUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.PayCourseUserCase;
import com.obbero.base.base.domain.usercase.mine.PayCourseUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.PersionBindUserCase;
import com.obbero.base.base.domain.usercase.mine.PersionBindUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.PushMsgUserCase;
import com.obbero.base.base.domain.usercase.mine.PushMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.ReadMsgUserCase;
import com.obbero.base.base.domain.usercase.mine.ReadMsgUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.SearchAdminUserCase;
import com.obbero.base.base.domain.usercase.mine.SearchAdminUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.SendDetiUserCase;
import com.obbero.base.base.domain.usercase.mine.SendDetiUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.SeriesListUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesListUserCase_Factory;
import com.obbero.base.base.domain.usercase.mine.SetNewPwdUserCase;
import com.obbero.base.base.domain.usercase.mine.SetNewPwdUserCase_Factory;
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
import com.obbero.mine.fragment.ui.AboutMineActivity;
import com.obbero.mine.fragment.ui.AboutMineActivity_MembersInjector;
import com.obbero.mine.fragment.ui.AddAdminActivity;
import com.obbero.mine.fragment.ui.AddAdminActivity_MembersInjector;
import com.obbero.mine.fragment.ui.AddBandCardActivity;
import com.obbero.mine.fragment.ui.AddBandCardActivity_MembersInjector;
import com.obbero.mine.fragment.ui.AdminSettingActivity;
import com.obbero.mine.fragment.ui.AdminSettingActivity_MembersInjector;
import com.obbero.mine.fragment.ui.ApplySettledActivity;
import com.obbero.mine.fragment.ui.ApplySettledActivity_MembersInjector;
import com.obbero.mine.fragment.ui.BankCardDitleActivity;
import com.obbero.mine.fragment.ui.BankCardDitleActivity_MembersInjector;
import com.obbero.mine.fragment.ui.BankCardListActivity;
import com.obbero.mine.fragment.ui.BankCardListActivity_MembersInjector;
import com.obbero.mine.fragment.ui.BindPhoneActivity;
import com.obbero.mine.fragment.ui.BindPhoneActivity_MembersInjector;
import com.obbero.mine.fragment.ui.BindingActivity;
import com.obbero.mine.fragment.ui.BindingActivity_MembersInjector;
import com.obbero.mine.fragment.ui.CourseProfitDetiActivity;
import com.obbero.mine.fragment.ui.CourseProfitDetiActivity_MembersInjector;
import com.obbero.mine.fragment.ui.CreateCourse2Activity;
import com.obbero.mine.fragment.ui.CreateCourse2Activity_MembersInjector;
import com.obbero.mine.fragment.ui.CreateCourseActivity;
import com.obbero.mine.fragment.ui.CreateCourseActivity_MembersInjector;
import com.obbero.mine.fragment.ui.DataCountDetailActivity;
import com.obbero.mine.fragment.ui.DataCountDetailActivity_MembersInjector;
import com.obbero.mine.fragment.ui.DataCountNewActivity;
import com.obbero.mine.fragment.ui.FollowMineActivity;
import com.obbero.mine.fragment.ui.FollowMineActivity_MembersInjector;
import com.obbero.mine.fragment.ui.ForgetPwdActivity;
import com.obbero.mine.fragment.ui.ForgetPwdActivity_MembersInjector;
import com.obbero.mine.fragment.ui.ForgetTransactionActivity;
import com.obbero.mine.fragment.ui.ForgetTransactionActivity_MembersInjector;
import com.obbero.mine.fragment.ui.LiveRoomBgActivity;
import com.obbero.mine.fragment.ui.LiveRoomBgActivity_MembersInjector;
import com.obbero.mine.fragment.ui.LiveRoomSetActivity;
import com.obbero.mine.fragment.ui.LiveRoomSetActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MessageActivity;
import com.obbero.mine.fragment.ui.MessageActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MessageDetailActivity;
import com.obbero.mine.fragment.ui.MessageDetailActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MessageNewActivity;
import com.obbero.mine.fragment.ui.MessageNewActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MyAttentionActivity;
import com.obbero.mine.fragment.ui.MyAttentionActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MyBankCardActivity;
import com.obbero.mine.fragment.ui.MyBankCardActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.obbero.mine.fragment.ui.MyExchangeLisrActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MyPayCourseActivity;
import com.obbero.mine.fragment.ui.MyPayCourseActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MyProfitActivity;
import com.obbero.mine.fragment.ui.MyProfitActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MyPurchaseActivity;
import com.obbero.mine.fragment.ui.MyPurchaseActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MyRoomProfitActivity;
import com.obbero.mine.fragment.ui.MyRoomProfitActivity_MembersInjector;
import com.obbero.mine.fragment.ui.MyTodayReceiveActivity;
import com.obbero.mine.fragment.ui.MyWalletActivity;
import com.obbero.mine.fragment.ui.MyWalletActivity_MembersInjector;
import com.obbero.mine.fragment.ui.OpinionBackActivity;
import com.obbero.mine.fragment.ui.OpinionBackActivity_MembersInjector;
import com.obbero.mine.fragment.ui.PleaseCardActivity;
import com.obbero.mine.fragment.ui.PleaseCardActivity_MembersInjector;
import com.obbero.mine.fragment.ui.ProfitDetailActivity;
import com.obbero.mine.fragment.ui.ProfitDetailActivity_MembersInjector;
import com.obbero.mine.fragment.ui.RechargeActivity;
import com.obbero.mine.fragment.ui.RechargeActivity_MembersInjector;
import com.obbero.mine.fragment.ui.ResetTransactionPwdActivity;
import com.obbero.mine.fragment.ui.ResetTransactionPwdActivity_MembersInjector;
import com.obbero.mine.fragment.ui.SettingActivity;
import com.obbero.mine.fragment.ui.SettingActivity_MembersInjector;
import com.obbero.mine.fragment.ui.TransactionPwdActivity;
import com.obbero.mine.fragment.ui.TransactionPwdActivity_MembersInjector;
import com.obbero.mine.fragment.ui.WalletDetailedActivity;
import com.obbero.mine.fragment.ui.WalletDetailedActivity_MembersInjector;
import com.obbero.mine.fragment.ui.WithdrawalsActivity;
import com.obbero.mine.fragment.ui.WithdrawalsActivity_MembersInjector;
import com.obbero.mine.fragment.ui.createcourse.CreateSeriesActivity;
import com.obbero.mine.fragment.ui.createcourse.CreateSeriesActivity_MembersInjector;
import com.obbero.mine.fragment.ui.createcourse.CreateSeriseSingleActivity;
import com.obbero.mine.fragment.ui.createcourse.CreateSeriseSingleActivity_MembersInjector;
import com.obbero.mine.fragment.ui.createcourse.NewCreateCourseActivity;
import com.obbero.mine.fragment.ui.createcourse.NewCreateSeriesActivity;
import com.obbero.mine.fragment.ui.tourist.FRechargeRecordActivity;
import com.obbero.mine.fragment.ui.tourist.FRechargeRecordActivity_MembersInjector;
import com.obbero.mine.fragment.ui.tourist.FlowPayActivity;
import com.obbero.mine.fragment.ui.tourist.FlowPayActivity_MembersInjector;
import com.obbero.mine.fragment.ui.tourist.ForgetSetPwdActivity;
import com.obbero.mine.fragment.ui.tourist.ForgetSetPwdActivity_MembersInjector;
import com.obbero.mine.fragment.ui.tourist.LoginActivity;
import com.obbero.mine.fragment.ui.tourist.LoginActivity_MembersInjector;
import com.obbero.mine.fragment.ui.tourist.LoginForgetPwdActivity;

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
 * Instances come only from Builder.build(), because the constructor is private. Every field is
 * assigned during construction and never reassigned afterwards, so one instance can serve any
 * number of inject calls with the same wiring.
 */
public final class DaggerMineActivityComponent implements MineActivityComponent {
  /**
   * This field and the next eleven hold anonymous factories that fetch each object from the parent
   * ApplicationComponent on every get(). Only httpServiceProvider, gsonProvider,
   * threadExecutorProvider and postExecutionThreadProvider feed other providers in this class. The
   * remaining eight back only the matching accessor methods further down.
   */
  private Provider<Context> contextProvider;

  private Provider<List<ApplicationLifeCycle>> applicationLifeCyclesProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<ActivityManager> activityManagerProvider;

  private Provider<AlarmManager> alarmManagerProvider;

  private Provider<NotificationManager> notificationmanagerProvider;

  /**
   * The field is named busProvider but holds a Provider of BusProvider, so the busProvider()
   * accessor returns the BusProvider object itself, not this field.
   */
  private Provider<BusProvider> busProvider;

  /**
   * Passed, together with postExecutionThreadProvider, as the first two dependencies to every
   * use-case factory in both initialize methods. A null from the parent therefore surfaces on the
   * first use-case lookup, whichever activity triggers it.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Despite the name, this provider yields an OkHttpClient.Builder, not a built client. Within
   * this class it backs only the okHttpClient() accessor.
   */
  private Provider<OkHttpClient.Builder> okHttpClientProvider;

  /**
   * The only dependency of both cloud data store factories, mine and live. Every cloud-backed
   * repository path in this graph reaches the parent's ServiceGenerator through this provider.
   */
  private Provider<ServiceGenerator> httpServiceProvider;

  /**
   * Handed to both ImpMineRepository and ImpLiveRepository as their last constructor dependency.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Yields whatever StoreModule's disk-store method returns when given the plain DiskMineDataStore
   * factory. That factory takes no dependencies of its own.
   */
  private Provider<DiskMineDataStore> provideMineDiskStoreProvider;

  /**
   * The bare constructor factory for the mine cloud store. Repositories never receive it directly;
   * it reaches them only through provideMineCloudStoreProvider.
   */
  private Provider<CloudMineDataStore> cloudMineDataStoreProvider;

  /**
   * The StoreModule-routed cloud store that ImpMineRepository actually receives. A StoreModule
   * passed to the builder can therefore change what the repository sees, without touching
   * cloudMineDataStoreProvider.
   */
  private Provider<CloudMineDataStore> provideMineCloudStoreProvider;

  /**
   * The raw Set of Integer contribution from RepositoryModule. Only namedSetOfIntegerProvider
   * reads it.
   */
  private Provider<Set<Integer>> provideErrorStatusProvider;

  /**
   * The merged set built from the error-status contribution. It is the set handed to both
   * repository implementations. Only one contribution is registered here, so its contents come
   * solely from RepositoryModule's error-status method.
   */
  private Provider<Set<Integer>> namedSetOfIntegerProvider;

  /**
   * The concrete mine repository factory. Use cases do not receive it directly; they get it via
   * provideMineRepositoryProvider, typed as the MineRepository interface.
   */
  private Provider<ImpMineRepository> impMineRepositoryProvider;

  /**
   * Repository dependency of every mine-side use case in this class, passed through
   * RepositoryModule so that module can decide the instance.
   */
  private Provider<MineRepository> provideMineRepositoryProvider;

  /**
   * Every use-case provider field from here on is built from the thread executor, the
   * post-execution thread and exactly one repository. Most take the mine repository. Eight take
   * the live repository instead: DelCourseManager, CreateCourseManager, Count, FindFlow, Upload,
   * FollowRoom, LastType and SeriesGroup.
   */
  private Provider<SetNewPwdUserCase> setNewPwdUserCaseProvider;

  private Provider<PersionBindUserCase> persionBindUserCaseProvider;

  private Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseProvider;

  /**
   * Each MembersInjector field belongs to one activity type. It is created only after every
   * use-case provider it takes has been assigned, and is then used solely by the matching inject
   * overload.
   */
  private MembersInjector<ForgetSetPwdActivity> forgetSetPwdActivityMembersInjector;

  private Provider<FlowBuyRecordUserCase> flowBuyRecordUserCaseProvider;

  private Provider<FlowUseRecordUserCase> flowUseRecordUserCaseProvider;

  private MembersInjector<FRechargeRecordActivity> fRechargeRecordActivityMembersInjector;

  private Provider<FlowPayInfoUserCase> flowPayInfoUserCaseProvider;

  private Provider<FlowBuyUserCase> flowBuyUserCaseProvider;

  private MembersInjector<FlowPayActivity> flowPayActivityMembersInjector;

  private Provider<LoginWeChatUserCase> loginWeChatUserCaseProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<NoAboutMineUserCase> noAboutMineUserCaseProvider;

  private MembersInjector<AboutMineActivity> aboutMineActivityMembersInjector;

  private Provider<AdnubListUserCase> adnubListUserCaseProvider;

  /**
   * Start of the live-side chain, which mirrors the mine chain: a disk store, a raw cloud store, a
   * module-routed cloud store, an implementation and a module-routed LiveRepository.
   */
  private Provider<DiskLiveDataStore> provideLiveDiskStoreProvider;

  private Provider<CloudLiveDataStore> cloudLiveDataStoreProvider;

  private Provider<CloudLiveDataStore> provideLiveCloudStoreProvider;

  private Provider<ImpLiveRepository> impLiveRepositoryProvider;

  /**
   * Repository dependency of the eight live-side use cases. Several activity injectors combine
   * them with mine-side use cases.
   */
  private Provider<LiveRepository> provideLiveRepositoryProvider;

  private Provider<DelCourseManagerUserCase> delCourseManagerUserCaseProvider;

  private Provider<CreateCourseManagerUserCase> createCourseManagerUserCaseProvider;

  /**
   * One provider shared by five injectors: AdminSettingActivity, MyLiveRoomActivity,
   * LiveRoomBgActivity, LiveRoomSetActivity and PleaseCardActivity. Changing how it is built
   * affects all five screens.
   */
  private Provider<CountUserCase> countUserCaseProvider;

  private MembersInjector<AdminSettingActivity> adminSettingActivityMembersInjector;

  private Provider<BindingSendceUserCase> bindingSendceUserCaseProvider;

  private Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider;

  private MembersInjector<BindingActivity> bindingActivityMembersInjector;

  private Provider<NoWalletDitleUserCase> noWalletDitleUserCaseProvider;

  private MembersInjector<ProfitDetailActivity> profitDetailActivityMembersInjector;

  private Provider<PayCourseUserCase> payCourseUserCaseProvider;

  private Provider<SendDetiUserCase> sendDetiUserCaseProvider;

  private MembersInjector<CourseProfitDetiActivity> courseProfitDetiActivityMembersInjector;

  private Provider<NoMineSMSCodeUserCase> noMineSMSCodeUserCaseProvider;

  private Provider<NoMineForgetPwdUserCase> noMineForgetPwdUserCaseProvider;

  private MembersInjector<ForgetPwdActivity> forgetPwdActivityMembersInjector;

  private Provider<NoMineOpinBackUserCase> noMineOpinBackUserCaseProvider;

  private MembersInjector<OpinionBackActivity> opinionBackActivityMembersInjector;

  private Provider<NoMineMessageListUserCase> noMineMessageListUserCaseProvider;

  private Provider<NoMineMsgDelUserCase> noMineMsgDelUserCaseProvider;

  /**
   * Shared by the MessageActivity and MessageNewActivity injectors.
   */
  private Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider;

  /**
   * Also shared by the MessageActivity and MessageNewActivity injectors, so both screens are
   * served by one read-message binding.
   */
  private Provider<ReadMsgUserCase> readMsgUserCaseProvider;

  /**
   * Shared by the MessageActivity and MessageDetailActivity injectors.
   */
  private Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseProvider;

  private MembersInjector<MessageActivity> messageActivityMembersInjector;

  private MembersInjector<MessageNewActivity> messageNewActivityMembersInjector;

  private MembersInjector<MessageDetailActivity> messageDetailActivityMembersInjector;

  private Provider<NoOutLoginUserCase> noOutLoginUserCaseProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<SearchAdminUserCase> searchAdminUserCaseProvider;

  private MembersInjector<AddAdminActivity> addAdminActivityMembersInjector;

  /**
   * Shared by the MyLiveRoomActivity injector, built in initialize, and the LiveRoomSetActivity
   * injector, built in initialize2. It must therefore be assigned in the first method.
   */
  private Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider;

  private Provider<CheckCreateUserCase> checkCreateUserCaseProvider;

  private MembersInjector<MyLiveRoomActivity> myLiveRoomActivityMembersInjector;

  private Provider<NoMyProfitUserCase> noMyProfitUserCaseProvider;

  private Provider<NoGetWalletDataUserCase> noGetWalletDataUserCaseProvider;

  private Provider<FindFlowUserCase> findFlowUserCaseProvider;

  private MembersInjector<MyProfitActivity> myProfitActivityMembersInjector;

  private Provider<NoGetCourseTypeUserCase> noGetCourseTypeUserCaseProvider;

  private Provider<UploadUserCase> uploadUserCaseProvider;

  private MembersInjector<CreateCourseActivity> createCourseActivityMembersInjector;

  private Provider<BalanceUserCase> balanceUserCaseProvider;

  private MembersInjector<MyWalletActivity> myWalletActivityMembersInjector;

  /**
   * Shared by the TransactionPwdActivity and ResetTransactionPwdActivity injectors.
   */
  private Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider;

  private MembersInjector<TransactionPwdActivity> transactionPwdActivityMembersInjector;

  private Provider<NoCheckTradePwdCase> noCheckTradePwdCaseProvider;

  private MembersInjector<ResetTransactionPwdActivity> resetTransactionPwdActivityMembersInjector;

  private Provider<NoSendCheckCodeUserCase> noSendCheckCodeUserCaseProvider;

  private Provider<NoCheckCodeUserCase> noCheckCodeUserCaseProvider;

  private MembersInjector<ForgetTransactionActivity> forgetTransactionActivityMembersInjector;

  private Provider<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCaseProvider;

  private Provider<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCaseProvider;

  private MembersInjector<WithdrawalsActivity> withdrawalsActivityMembersInjector;

  private Provider<NoMyWalletUserCase> noMyWalletUserCaseProvider;

  private MembersInjector<MyBankCardActivity> myBankCardActivityMembersInjector;

  private Provider<NoAddBankCardUserCase> noAddBankCardUserCaseProvider;

  private MembersInjector<AddBandCardActivity> addBandCardActivityMembersInjector;

  private Provider<NoGetAllBankUserCase> noGetAllBankUserCaseProvider;

  private MembersInjector<BankCardListActivity> bankCardListActivityMembersInjector;

  private Provider<PayCourseListUserCase> payCourseListUserCaseProvider;

  private MembersInjector<MyPayCourseActivity> myPayCourseActivityMembersInjector;

  /**
   * This provider and noDelBankCardCaseProvider are the last fields assigned in initialize. The
   * first statement of initialize2 consumes them, so the two methods cannot swap order.
   */
  private Provider<NoBankCardDitleCase> noBankCardDitleCaseProvider;

  private Provider<NoDelBankCardCase> noDelBankCardCaseProvider;

  private MembersInjector<BankCardDitleActivity> bankCardDitleActivityMembersInjector;

  /**
   * Created with no providers at all, so the WalletDetailedActivity injector gets none of the use
   * cases in this class.
   */
  private MembersInjector<WalletDetailedActivity> walletDetailedActivityMembersInjector;

  private Provider<NoLiveRoomBgUserCase> noLiveRoomBgUserCaseProvider;

  private Provider<PushMsgUserCase> pushMsgUserCaseProvider;

  private MembersInjector<LiveRoomBgActivity> liveRoomBgActivityMembersInjector;

  private Provider<NoFollowMineUserCase> noFollowMineUserCaseProvider;

  private MembersInjector<FollowMineActivity> followMineActivityMembersInjector;

  private Provider<NoCourseDataUserCase> noCourseDataUserCaseProvider;

  private Provider<NoTreeaceDataUserCase> noTreeaceDataUserCaseProvider;

  private Provider<NoPingTaiUserCase> noPingTaiUserCaseProvider;

  private Provider<AgentProfitUserCase> agentProfitUserCaseProvider;

  private Provider<SeriesListUserCase> seriesListUserCaseProvider;

  private MembersInjector<MyRoomProfitActivity> myRoomProfitActivityMembersInjector;

  /**
   * Shared by the CreateCourse2Activity and CreateSeriesActivity injectors.
   */
  private Provider<NoCourseDSCase> noCourseDSCaseProvider;

  /**
   * Shared by the CreateCourse2Activity and CreateSeriseSingleActivity injectors.
   */
  private Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider;

  private MembersInjector<CreateCourse2Activity> createCourse2ActivityMembersInjector;

  private Provider<NoRoomSettingUserCase> noRoomSettingUserCaseProvider;

  private MembersInjector<LiveRoomSetActivity> liveRoomSetActivityMembersInjector;

  private Provider<NoDataCountDitleCase> noDataCountDitleCaseProvider;

  private MembersInjector<DataCountDetailActivity> dataCountDetailActivityMembersInjector;

  private Provider<NoPleaseCardUserCase> noPleaseCardUserCaseProvider;

  private Provider<OhterCardUserCase> ohterCardUserCaseProvider;

  private Provider<NoGetShareCase> noGetShareCaseProvider;

  private MembersInjector<PleaseCardActivity> pleaseCardActivityMembersInjector;

  private Provider<AttentionRoomUserCase> attentionRoomUserCaseProvider;

  /**
   * Built on the live repository, while the other two use cases given to MyAttentionActivity use
   * the mine repository.
   */
  private Provider<FollowRoomUserCase> followRoomUserCaseProvider;

  private Provider<CancleAttentionUserCase> cancleAttentionUserCaseProvider;

  private MembersInjector<MyAttentionActivity> myAttentionActivityMembersInjector;

  private Provider<BindSendCodeUserCase> bindSendCodeUserCaseProvider;

  private Provider<BindingMobileUserCase> bindingMobileUserCaseProvider;

  private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

  private Provider<ApplySettledUserCase> applySettledUserCaseProvider;

  private MembersInjector<ApplySettledActivity> applySettledActivityMembersInjector;

  private Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private Provider<WXPayUserCase> wXPayUserCaseProvider;

  private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;

  private Provider<GetPurchaseUserCase> getPurchaseUserCaseProvider;

  private MembersInjector<MyPurchaseActivity> myPurchaseActivityMembersInjector;

  private Provider<CreateSeriesUserCase> createSeriesUserCaseProvider;

  private MembersInjector<CreateSeriesActivity> createSeriesActivityMembersInjector;

  private Provider<LastTypeUserCase> lastTypeUserCaseProvider;

  private Provider<IsLiveingUserCase> isLiveingUserCaseProvider;

  private Provider<SeriesGroupCase> seriesGroupCaseProvider;

  private MembersInjector<CreateSeriseSingleActivity> createSeriseSingleActivityMembersInjector;

  /**
   * initialize must run before initialize2 because the second method reads providers the first one
   * assigned, such as countUserCaseProvider, noMyLiveRoomCaseProvider, noCourseDSCaseProvider and
   * the thread and repository providers. Reversing the calls would pass null providers into those
   * factories.
   */
  private DaggerMineActivityComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Starts a fresh Builder with no modules and no parent set. build() supplies the module defaults
   * but insists on the parent component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers strictly in dependency order. Each factory.create call receives the current
   * value of the fields it depends on, not a lazy reference to the field. Moving an assignment
   * below a line that reads it would pass null into that factory. Nothing here wraps a provider in
   * a caching layer, so each get() walks the chain again unless a module method or the parent
   * returns shared objects.
   */
  private void initialize(final Builder builder) {
    // Each anonymous factory copies builder.applicationComponent into its own final field when
    // initialize runs. build() has already rejected a null parent by then, so the copied reference
    // is non-null. Every later get() calls the parent method again rather than reusing an earlier
    // result.
    this.contextProvider = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        // Rejects a null from the parent with a NullPointerException carrying this message, so a
        // missing context fails at lookup instead of travelling into a dependant.
        return Preconditions.checkNotNull(
            applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Re-fetches the parent's lifecycle list on every get(). The list is only exposed through
    // applicationLifeCycles() and is never injected into another provider here.
    this.applicationLifeCyclesProvider = new Factory<List<ApplicationLifeCycle>>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public List<ApplicationLifeCycle> get() {
        return Preconditions.checkNotNull(
            applicationComponent.applicationLifeCycles(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Backs only the layoutInflater() accessor. Each call reaches the parent component again and
    // fails with NullPointerException on a null result.
    this.layoutInflaterProvider = new Factory<LayoutInflater>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LayoutInflater get() {
        return Preconditions.checkNotNull(
            applicationComponent.layoutInflater(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The ActivityManager, AlarmManager and NotificationManager providers below follow the same
    // capture-and-check pattern. None of them feeds a data store, repository or use case in this
    // class.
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

    // Re-fetches the event-bus holder from the parent on each get(). Only the busProvider()
    // accessor reads it.
    this.busProvider = new Factory<BusProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public BusProvider get() {
        return Preconditions.checkNotNull(
            applicationComponent.busProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Feeds every use-case factory created below. A null here breaks every use case, not just one
    // screen.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The second shared use-case dependency. It is always paired with threadExecutorProvider in
    // the same argument position across both initialize methods.
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Returns the parent's OkHttpClient.Builder unchanged. A null from the parent is rejected here
    // just like the other exported objects.
    this.okHttpClientProvider = new Factory<OkHttpClient.Builder>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OkHttpClient.Builder get() {
        return Preconditions.checkNotNull(
            applicationComponent.okHttpClient(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must be assigned before cloudMineDataStoreProvider and cloudLiveDataStoreProvider, which
    // take it as their only dependency.
    this.httpServiceProvider = new Factory<ServiceGenerator>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ServiceGenerator get() {
        return Preconditions.checkNotNull(
            applicationComponent.httpService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must be assigned before both repository implementations, which take it as their last
    // dependency.
    this.gsonProvider = new Factory<Gson>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Gson get() {
        return Preconditions.checkNotNull(applicationComponent.gson(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The builder's StoreModule is read here. build() has replaced a missing one with a default
    // instance, so builder.storeModule is never null at this point.
    this.provideMineDiskStoreProvider = StoreModule_ProvideMineDiskStoreFactory.create(builder.storeModule,
        DiskMineDataStore_Factory.create());

    // The no-op members injector means the cloud store receives nothing beyond its constructor
    // argument, the ServiceGenerator provider.
    this.cloudMineDataStoreProvider =
        CloudMineDataStore_Factory.create(MembersInjectors.<CloudMineDataStore>noOp(), httpServiceProvider);

    // Wraps the raw cloud store factory in StoreModule's cloud-store method. The repository below
    // receives this wrapped provider.
    this.provideMineCloudStoreProvider =
        StoreModule_ProvideMineCloudStoreFactory.create(builder.storeModule, cloudMineDataStoreProvider);

    // The builder's RepositoryModule is read here. Like storeModule, build() guarantees it is
    // non-null.
    this.provideErrorStatusProvider =
        RepositoryModule_ProvideErrorStatusFactory.create(builder.repositoryModule);

    // Merges the registered set contributions, here just the single error-status one, into the set
    // both repositories depend on.
    this.namedSetOfIntegerProvider = SetFactory.create(provideErrorStatusProvider);

    // Takes four providers in this order: disk store, module-routed cloud store, merged
    // error-status set and Gson. All four must already be assigned above, which is why the store
    // and set lines come first.
    this.impMineRepositoryProvider = ImpMineRepository_Factory.create(MembersInjectors.<ImpMineRepository>noOp(),
        provideMineDiskStoreProvider, provideMineCloudStoreProvider, namedSetOfIntegerProvider, gsonProvider);

    // Exposes the concrete repository through RepositoryModule as the MineRepository interface. It
    // must exist before the first mine use case on the next statement.
    this.provideMineRepositoryProvider =
        RepositoryModule_ProvideMineRepositoryFactory.create(builder.repositoryModule, impMineRepositoryProvider);

    // First mine-side use case. Like every use case here, the no-op members injector means only
    // constructor dependencies are supplied.
    this.setNewPwdUserCaseProvider = SetNewPwdUserCase_Factory.create(
        MembersInjectors.<SetNewPwdUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.persionBindUserCaseProvider = PersionBindUserCase_Factory.create(
        MembersInjectors.<PersionBindUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noMineInfoPageUserCaseProvider = NoMineInfoPageUserCase_Factory.create(
        MembersInjectors.<NoMineInfoPageUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // The ForgetSetPwdActivity injector takes three use cases: setting a new password, the bind
    // use case and the info-page use case. The info-page use case sits in the live package but is
    // wired to the mine repository.
    this.forgetSetPwdActivityMembersInjector = ForgetSetPwdActivity_MembersInjector.create(
        setNewPwdUserCaseProvider, persionBindUserCaseProvider, noMineInfoPageUserCaseProvider);

    this.flowBuyRecordUserCaseProvider = FlowBuyRecordUserCase_Factory.create(
        MembersInjectors.<FlowBuyRecordUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.flowUseRecordUserCaseProvider = FlowUseRecordUserCase_Factory.create(
        MembersInjectors.<FlowUseRecordUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Combines the flow buy-record and flow use-record use cases, both on the mine repository.
    this.fRechargeRecordActivityMembersInjector = FRechargeRecordActivity_MembersInjector.create(
        flowBuyRecordUserCaseProvider, flowUseRecordUserCaseProvider);

    this.flowPayInfoUserCaseProvider = FlowPayInfoUserCase_Factory.create(
        MembersInjectors.<FlowPayInfoUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.flowBuyUserCaseProvider = FlowBuyUserCase_Factory.create(
        MembersInjectors.<FlowBuyUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Takes the flow pay-info and flow-buy use cases. Both providers are created just above.
    this.flowPayActivityMembersInjector =
        FlowPayActivity_MembersInjector.create(flowPayInfoUserCaseProvider, flowBuyUserCaseProvider);

    this.loginWeChatUserCaseProvider = LoginWeChatUserCase_Factory.create(
        MembersInjectors.<LoginWeChatUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // The LoginActivity injector receives only the WeChat login use case.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginWeChatUserCaseProvider);

    this.noAboutMineUserCaseProvider = NoAboutMineUserCase_Factory.create(
        MembersInjectors.<NoAboutMineUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.aboutMineActivityMembersInjector =
        AboutMineActivity_MembersInjector.create(noAboutMineUserCaseProvider);

    // Created here but first consumed by the AdminSettingActivity injector, after the live chain
    // below has been built.
    this.adnubListUserCaseProvider = AdnubListUserCase_Factory.create(
        MembersInjectors.<AdnubListUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // The live disk store uses the same StoreModule instance as the mine disk store, with a
    // dependency-free factory.
    this.provideLiveDiskStoreProvider = StoreModule_ProvideLiveDiskStoreFactory.create(builder.storeModule,
        DiskLiveDataStore_Factory.create());

    // The live cloud store depends only on the shared ServiceGenerator provider and receives no
    // members injection.
    this.cloudLiveDataStoreProvider =
        CloudLiveDataStore_Factory.create(MembersInjectors.<CloudLiveDataStore>noOp(), httpServiceProvider);

    this.provideLiveCloudStoreProvider =
        StoreModule_ProvideLiveCloudStoreFactory.create(builder.storeModule, cloudLiveDataStoreProvider);

    // Shares namedSetOfIntegerProvider and gsonProvider with the mine repository, so both
    // repositories see the same error-status contributions and the same Gson source.
    this.impLiveRepositoryProvider = ImpLiveRepository_Factory.create(MembersInjectors.<ImpLiveRepository>noOp(),
        provideLiveDiskStoreProvider, provideLiveCloudStoreProvider, namedSetOfIntegerProvider, gsonProvider);

    // Must be assigned before the first live use case below, DelCourseManagerUserCase.
    this.provideLiveRepositoryProvider = RepositoryModule_ProvideLiveRepositoryFactory.create(builder.repositoryModule,
        impLiveRepositoryProvider);

    // Live-side use case, wired to the live repository instead of the mine one.
    this.delCourseManagerUserCaseProvider = DelCourseManagerUserCase_Factory.create(
        MembersInjectors.<DelCourseManagerUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideLiveRepositoryProvider);

    this.createCourseManagerUserCaseProvider = CreateCourseManagerUserCase_Factory.create(
        MembersInjectors.<CreateCourseManagerUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideLiveRepositoryProvider);

    // This single count provider is reused by four more injectors later, some of them in
    // initialize2.
    this.countUserCaseProvider = CountUserCase_Factory.create(
        MembersInjectors.<CountUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideLiveRepositoryProvider);

    // Mixes one mine-side provider, the adnub list, with three live-side ones. The
    // AdminSettingActivity injector therefore needs both repository chains to be built first.
    this.adminSettingActivityMembersInjector =
        AdminSettingActivity_MembersInjector.create(adnubListUserCaseProvider, delCourseManagerUserCaseProvider,
            createCourseManagerUserCaseProvider, countUserCaseProvider);

    this.bindingSendceUserCaseProvider = BindingSendceUserCase_Factory.create(
        MembersInjectors.<BindingSendceUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.bindingPhoneUserCaseProvider = BindingPhoneUserCase_Factory.create(
        MembersInjectors.<BindingPhoneUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Combines the send-code and bind-phone use cases for BindingActivity. Both are on the mine
    // repository.
    this.bindingActivityMembersInjector =
        BindingActivity_MembersInjector.create(bindingSendceUserCaseProvider, bindingPhoneUserCaseProvider);

    this.noWalletDitleUserCaseProvider = NoWalletDitleUserCase_Factory.create(
        MembersInjectors.<NoWalletDitleUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.profitDetailActivityMembersInjector =
        ProfitDetailActivity_MembersInjector.create(noWalletDitleUserCaseProvider);

    this.payCourseUserCaseProvider = PayCourseUserCase_Factory.create(
        MembersInjectors.<PayCourseUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.sendDetiUserCaseProvider = SendDetiUserCase_Factory.create(
        MembersInjectors.<SendDetiUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Combines the pay-course and send-detail use cases, both created just above.
    this.courseProfitDetiActivityMembersInjector =
        CourseProfitDetiActivity_MembersInjector.create(payCourseUserCaseProvider, sendDetiUserCaseProvider);

    // The SMS-code use case sits in the live package but is wired to the mine repository, like the
    // forget-password use case next to it.
    this.noMineSMSCodeUserCaseProvider = NoMineSMSCodeUserCase_Factory.create(
        MembersInjectors.<NoMineSMSCodeUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noMineForgetPwdUserCaseProvider = NoMineForgetPwdUserCase_Factory.create(
        MembersInjectors.<NoMineForgetPwdUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.forgetPwdActivityMembersInjector =
        ForgetPwdActivity_MembersInjector.create(noMineSMSCodeUserCaseProvider, noMineForgetPwdUserCaseProvider);

    this.noMineOpinBackUserCaseProvider = NoMineOpinBackUserCase_Factory.create(
        MembersInjectors.<NoMineOpinBackUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.opinionBackActivityMembersInjector =
        OpinionBackActivity_MembersInjector.create(noMineOpinBackUserCaseProvider);

    this.noMineMessageListUserCaseProvider = NoMineMessageListUserCase_Factory.create(
        MembersInjectors.<NoMineMessageListUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noMineMsgDelUserCaseProvider = NoMineMsgDelUserCase_Factory.create(
        MembersInjectors.<NoMineMsgDelUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noCleanMsgUserCaseProvider = NoCleanMsgUserCase_Factory.create(
        MembersInjectors.<NoCleanMsgUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.readMsgUserCaseProvider = ReadMsgUserCase_Factory.create(
        MembersInjectors.<ReadMsgUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noMineMsgDeetailUserCaseProvider = NoMineMsgDeetailUserCase_Factory.create(
        MembersInjectors.<NoMineMsgDeetailUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Receives five message use cases. Three of them, the clean, read and detail ones, are also
    // handed to other message screens below.
    this.messageActivityMembersInjector = MessageActivity_MembersInjector.create(noMineMessageListUserCaseProvider,
        noMineMsgDelUserCaseProvider, noCleanMsgUserCaseProvider, readMsgUserCaseProvider,
        noMineMsgDeetailUserCaseProvider);

    // Reuses the read and clean providers already given to MessageActivity, in the reverse
    // argument order.
    this.messageNewActivityMembersInjector =
        MessageNewActivity_MembersInjector.create(readMsgUserCaseProvider, noCleanMsgUserCaseProvider);

    // Reuses the detail provider already given to MessageActivity.
    this.messageDetailActivityMembersInjector =
        MessageDetailActivity_MembersInjector.create(noMineMsgDeetailUserCaseProvider);

    this.noOutLoginUserCaseProvider = NoOutLoginUserCase_Factory.create(
        MembersInjectors.<NoOutLoginUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // The SettingActivity injector receives only the logout use case.
    this.settingActivityMembersInjector = SettingActivity_MembersInjector.create(noOutLoginUserCaseProvider);

    this.searchAdminUserCaseProvider = SearchAdminUserCase_Factory.create(
        MembersInjectors.<SearchAdminUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.addAdminActivityMembersInjector = AddAdminActivity_MembersInjector.create(searchAdminUserCaseProvider);

    this.noMyLiveRoomCaseProvider = NoMyLiveRoomCase_Factory.create(
        MembersInjectors.<NoMyLiveRoomCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.checkCreateUserCaseProvider = CheckCreateUserCase_Factory.create(
        MembersInjectors.<CheckCreateUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Combines two mine-side use cases with the shared live count provider.
    this.myLiveRoomActivityMembersInjector = MyLiveRoomActivity_MembersInjector.create(
        noMyLiveRoomCaseProvider, checkCreateUserCaseProvider, countUserCaseProvider);

    this.noMyProfitUserCaseProvider = NoMyProfitUserCase_Factory.create(
        MembersInjectors.<NoMyProfitUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noGetWalletDataUserCaseProvider = NoGetWalletDataUserCase_Factory.create(
        MembersInjectors.<NoGetWalletDataUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Live-side use case. MyProfitActivity gets it alongside two mine-side use cases.
    this.findFlowUserCaseProvider = FindFlowUserCase_Factory.create(
        MembersInjectors.<FindFlowUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideLiveRepositoryProvider);

    this.myProfitActivityMembersInjector = MyProfitActivity_MembersInjector.create(
        noMyProfitUserCaseProvider, noGetWalletDataUserCaseProvider, findFlowUserCaseProvider);

    this.noGetCourseTypeUserCaseProvider = NoGetCourseTypeUserCase_Factory.create(
        MembersInjectors.<NoGetCourseTypeUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Live-side upload use case. CreateCourseActivity pairs it with the mine-side course-type use
    // case.
    this.uploadUserCaseProvider = UploadUserCase_Factory.create(
        MembersInjectors.<UploadUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideLiveRepositoryProvider);

    this.createCourseActivityMembersInjector = CreateCourseActivity_MembersInjector.create(
        noGetCourseTypeUserCaseProvider, uploadUserCaseProvider);

    this.balanceUserCaseProvider = BalanceUserCase_Factory.create(
        MembersInjectors.<BalanceUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.myWalletActivityMembersInjector = MyWalletActivity_MembersInjector.create(balanceUserCaseProvider);

    this.noSetTsTPwdUserCaseProvider = NoSetTsTPwdUserCase_Factory.create(
        MembersInjectors.<NoSetTsTPwdUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.transactionPwdActivityMembersInjector =
        TransactionPwdActivity_MembersInjector.create(noSetTsTPwdUserCaseProvider);

    this.noCheckTradePwdCaseProvider = NoCheckTradePwdCase_Factory.create(
        MembersInjectors.<NoCheckTradePwdCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Reuses the set-trade-password provider already given to TransactionPwdActivity and adds the
    // trade-password check.
    this.resetTransactionPwdActivityMembersInjector = ResetTransactionPwdActivity_MembersInjector.create(
        noSetTsTPwdUserCaseProvider, noCheckTradePwdCaseProvider);

    this.noSendCheckCodeUserCaseProvider = NoSendCheckCodeUserCase_Factory.create(
        MembersInjectors.<NoSendCheckCodeUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noCheckCodeUserCaseProvider = NoCheckCodeUserCase_Factory.create(
        MembersInjectors.<NoCheckCodeUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Takes the send-code and check-code use cases created just above.
    this.forgetTransactionActivityMembersInjector = ForgetTransactionActivity_MembersInjector.create(
        noSendCheckCodeUserCaseProvider, noCheckCodeUserCaseProvider);

    this.noWithdrawalsMoneyCaseProvider = NoWithdrawalsMoneyCase_Factory.create(
        MembersInjectors.<NoWithdrawalsMoneyCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noWithdrawalsReqUserCaseProvider = NoWithdrawalsReqUserCase_Factory.create(
        MembersInjectors.<NoWithdrawalsReqUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Takes the two withdrawal use cases created just above.
    this.withdrawalsActivityMembersInjector = WithdrawalsActivity_MembersInjector.create(
        noWithdrawalsMoneyCaseProvider, noWithdrawalsReqUserCaseProvider);

    this.noMyWalletUserCaseProvider = NoMyWalletUserCase_Factory.create(
        MembersInjectors.<NoMyWalletUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.myBankCardActivityMembersInjector =
        MyBankCardActivity_MembersInjector.create(noMyWalletUserCaseProvider);

    this.noAddBankCardUserCaseProvider = NoAddBankCardUserCase_Factory.create(
        MembersInjectors.<NoAddBankCardUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.addBandCardActivityMembersInjector =
        AddBandCardActivity_MembersInjector.create(noAddBankCardUserCaseProvider);

    this.noGetAllBankUserCaseProvider = NoGetAllBankUserCase_Factory.create(
        MembersInjectors.<NoGetAllBankUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.bankCardListActivityMembersInjector =
        BankCardListActivity_MembersInjector.create(noGetAllBankUserCaseProvider);

    this.payCourseListUserCaseProvider = PayCourseListUserCase_Factory.create(
        MembersInjectors.<PayCourseListUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.myPayCourseActivityMembersInjector =
        MyPayCourseActivity_MembersInjector.create(payCourseListUserCaseProvider);

    // Together with the next provider, left for initialize2 to bundle into the
    // BankCardDitleActivity injector.
    this.noBankCardDitleCaseProvider = NoBankCardDitleCase_Factory.create(
        MembersInjectors.<NoBankCardDitleCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noDelBankCardCaseProvider = NoDelBankCardCase_Factory.create(
        MembersInjectors.<NoDelBankCardCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);
  }

  /**
   * Continues initialize and depends on it having run first. Every provider read here that is not
   * assigned in this method comes from initialize, including the thread, repository, count,
   * live-room and delete-card providers.
   */
  private void initialize2(final Builder builder) {
    // The first statement of this method. It reads the two bank-card providers assigned at the
    // very end of initialize.
    this.bankCardDitleActivityMembersInjector = BankCardDitleActivity_MembersInjector.create(
        noBankCardDitleCaseProvider, noDelBankCardCaseProvider);

    // The factory call takes no providers, so this injector has nothing from this graph to set on
    // the activity.
    this.walletDetailedActivityMembersInjector = WalletDetailedActivity_MembersInjector.create();

    this.noLiveRoomBgUserCaseProvider = NoLiveRoomBgUserCase_Factory.create(
        MembersInjectors.<NoLiveRoomBgUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.pushMsgUserCaseProvider = PushMsgUserCase_Factory.create(
        MembersInjectors.<PushMsgUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Reuses the count provider from initialize together with two new mine-side use cases.
    this.liveRoomBgActivityMembersInjector = LiveRoomBgActivity_MembersInjector.create(
        noLiveRoomBgUserCaseProvider, pushMsgUserCaseProvider, countUserCaseProvider);

    this.noFollowMineUserCaseProvider = NoFollowMineUserCase_Factory.create(
        MembersInjectors.<NoFollowMineUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.followMineActivityMembersInjector =
        FollowMineActivity_MembersInjector.create(noFollowMineUserCaseProvider);

    this.noCourseDataUserCaseProvider = NoCourseDataUserCase_Factory.create(
        MembersInjectors.<NoCourseDataUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noTreeaceDataUserCaseProvider = NoTreeaceDataUserCase_Factory.create(
        MembersInjectors.<NoTreeaceDataUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noPingTaiUserCaseProvider = NoPingTaiUserCase_Factory.create(
        MembersInjectors.<NoPingTaiUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.agentProfitUserCaseProvider = AgentProfitUserCase_Factory.create(
        MembersInjectors.<AgentProfitUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.seriesListUserCaseProvider = SeriesListUserCase_Factory.create(
        MembersInjectors.<SeriesListUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Takes five mine-side use cases, all created in the lines just above.
    this.myRoomProfitActivityMembersInjector = MyRoomProfitActivity_MembersInjector.create(noCourseDataUserCaseProvider,
        noTreeaceDataUserCaseProvider, noPingTaiUserCaseProvider, agentProfitUserCaseProvider,
        seriesListUserCaseProvider);

    this.noCourseDSCaseProvider = NoCourseDSCase_Factory.create(
        MembersInjectors.<NoCourseDSCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noCreateCourseDSCaseProvider = NoCreateCourseDSCase_Factory.create(
        MembersInjectors.<NoCreateCourseDSCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Takes the course-DS and create-course-DS use cases. Each of them is also passed to one more
    // creation screen below.
    this.createCourse2ActivityMembersInjector =
        CreateCourse2Activity_MembersInjector.create(noCourseDSCaseProvider, noCreateCourseDSCaseProvider);

    this.noRoomSettingUserCaseProvider = NoRoomSettingUserCase_Factory.create(
        MembersInjectors.<NoRoomSettingUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Reuses noMyLiveRoomCaseProvider and countUserCaseProvider from initialize.
    this.liveRoomSetActivityMembersInjector = LiveRoomSetActivity_MembersInjector.create(
        noRoomSettingUserCaseProvider, noMyLiveRoomCaseProvider, countUserCaseProvider);

    this.noDataCountDitleCaseProvider = NoDataCountDitleCase_Factory.create(
        MembersInjectors.<NoDataCountDitleCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.dataCountDetailActivityMembersInjector =
        DataCountDetailActivity_MembersInjector.create(noDataCountDitleCaseProvider);

    this.noPleaseCardUserCaseProvider = NoPleaseCardUserCase_Factory.create(
        MembersInjectors.<NoPleaseCardUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.ohterCardUserCaseProvider = OhterCardUserCase_Factory.create(
        MembersInjectors.<OhterCardUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.noGetShareCaseProvider = NoGetShareCase_Factory.create(
        MembersInjectors.<NoGetShareCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Takes three new mine-side use cases plus the shared count provider, making it one of the
    // five injectors that share count.
    this.pleaseCardActivityMembersInjector = PleaseCardActivity_MembersInjector.create(
        noPleaseCardUserCaseProvider, ohterCardUserCaseProvider, noGetShareCaseProvider, countUserCaseProvider);

    this.attentionRoomUserCaseProvider = AttentionRoomUserCase_Factory.create(
        MembersInjectors.<AttentionRoomUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Live-side use case placed between two mine-side ones for MyAttentionActivity.
    this.followRoomUserCaseProvider = FollowRoomUserCase_Factory.create(
        MembersInjectors.<FollowRoomUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideLiveRepositoryProvider);

    this.cancleAttentionUserCaseProvider = CancleAttentionUserCase_Factory.create(
        MembersInjectors.<CancleAttentionUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.myAttentionActivityMembersInjector = MyAttentionActivity_MembersInjector.create(
        attentionRoomUserCaseProvider, followRoomUserCaseProvider, cancleAttentionUserCaseProvider);

    this.bindSendCodeUserCaseProvider = BindSendCodeUserCase_Factory.create(
        MembersInjectors.<BindSendCodeUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.bindingMobileUserCaseProvider = BindingMobileUserCase_Factory.create(
        MembersInjectors.<BindingMobileUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Takes the bind send-code and bind-mobile use cases. They are separate providers from the
    // similar pair used by BindingActivity.
    this.bindPhoneActivityMembersInjector =
        BindPhoneActivity_MembersInjector.create(bindSendCodeUserCaseProvider, bindingMobileUserCaseProvider);

    this.applySettledUserCaseProvider = ApplySettledUserCase_Factory.create(
        MembersInjectors.<ApplySettledUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.applySettledActivityMembersInjector =
        ApplySettledActivity_MembersInjector.create(applySettledUserCaseProvider);

    this.walletDetileUserCaseProvider = WalletDetileUserCase_Factory.create(
        MembersInjectors.<WalletDetileUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.wXPayUserCaseProvider = WXPayUserCase_Factory.create(
        MembersInjectors.<WXPayUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Combines the wallet-detail and WeChat pay use cases, both on the mine repository.
    this.rechargeActivityMembersInjector =
        RechargeActivity_MembersInjector.create(walletDetileUserCaseProvider, wXPayUserCaseProvider);

    this.getPurchaseUserCaseProvider = GetPurchaseUserCase_Factory.create(
        MembersInjectors.<GetPurchaseUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.myPurchaseActivityMembersInjector =
        MyPurchaseActivity_MembersInjector.create(getPurchaseUserCaseProvider);

    this.createSeriesUserCaseProvider = CreateSeriesUserCase_Factory.create(
        MembersInjectors.<CreateSeriesUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    // Reuses the course-DS provider already given to CreateCourse2Activity.
    this.createSeriesActivityMembersInjector =
        CreateSeriesActivity_MembersInjector.create(noCourseDSCaseProvider, createSeriesUserCaseProvider);

    // Live-side use case, like SeriesGroupCase two statements below. IsLiveingUserCase between
    // them uses the mine repository.
    this.lastTypeUserCaseProvider = LastTypeUserCase_Factory.create(
        MembersInjectors.<LastTypeUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideLiveRepositoryProvider);

    this.isLiveingUserCaseProvider = IsLiveingUserCase_Factory.create(
        MembersInjectors.<IsLiveingUserCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideMineRepositoryProvider);

    this.seriesGroupCaseProvider = SeriesGroupCase_Factory.create(
        MembersInjectors.<SeriesGroupCase>noOp(), threadExecutorProvider, postExecutionThreadProvider,
        provideLiveRepositoryProvider);

    // The last assignment in construction. It mixes the create-course-DS provider from above with
    // two live-side providers and one mine-side provider.
    this.createSeriseSingleActivityMembersInjector =
        CreateSeriseSingleActivity_MembersInjector.create(noCreateCourseDSCaseProvider, lastTypeUserCaseProvider,
            isLiveingUserCaseProvider, seriesGroupCaseProvider);
  }

  /**
   * Each accessor calls its provider's get(), which asks the parent component again. No value is
   * cached in this class, and a null from the parent surfaces as NullPointerException.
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
    // Returns the BusProvider object obtained from the parent, not the Provider stored in the
    // field of the same name.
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
    // Returns the parent's OkHttpClient.Builder as is.
    return okHttpClientProvider.get();
  }

  @Override
  public ServiceGenerator httpService() {
    // The same ServiceGenerator source that the cloud data stores use.
    return httpServiceProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  /**
   * Each inject overload forwards the activity to the injector field built for its type. The
   * injector supplies the use cases bundled at construction.
   */
  @Override
  public void inject(ForgetSetPwdActivity activity) {
    forgetSetPwdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginForgetPwdActivity activity) {
    // No injector field exists for this activity, so a no-op injector runs and leaves it
    // unchanged. The same holds for NewCreateSeriesActivity, NewCreateCourseActivity,
    // MyTodayReceiveActivity, MyExchangeCoinsActivity, MyExchangeLisrActivity and
    // DataCountNewActivity below.
    MembersInjectors.<LoginForgetPwdActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(FRechargeRecordActivity activity) {
    fRechargeRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FlowPayActivity activity) {
    flowPayActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewCreateSeriesActivity activity) {
    MembersInjectors.<NewCreateSeriesActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(AboutMineActivity activity) {
    aboutMineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewCreateCourseActivity activity) {
    MembersInjectors.<NewCreateCourseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(AdminSettingActivity activity) {
    adminSettingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindingActivity activity) {
    bindingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProfitDetailActivity activity) {
    profitDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourseProfitDetiActivity activity) {
    courseProfitDetiActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForgetPwdActivity activity) {
    forgetPwdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OpinionBackActivity activity) {
    opinionBackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageActivity activity) {
    messageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageNewActivity activity) {
    messageNewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageDetailActivity activity) {
    messageDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddAdminActivity activity) {
    addAdminActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyTodayReceiveActivity activity) {
    MembersInjectors.<MyTodayReceiveActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(MyLiveRoomActivity activity) {
    myLiveRoomActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyProfitActivity activity) {
    myProfitActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateCourseActivity activity) {
    createCourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyWalletActivity activity) {
    myWalletActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TransactionPwdActivity activity) {
    transactionPwdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResetTransactionPwdActivity activity) {
    resetTransactionPwdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyExchangeCoinsActivity activity) {
    MembersInjectors.<MyExchangeCoinsActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(MyExchangeLisrActivity activity) {
    MembersInjectors.<MyExchangeLisrActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ForgetTransactionActivity activity) {
    forgetTransactionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WithdrawalsActivity activity) {
    withdrawalsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyBankCardActivity activity) {
    myBankCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddBandCardActivity activity) {
    addBandCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BankCardListActivity activity) {
    bankCardListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyPayCourseActivity activity) {
    myPayCourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BankCardDitleActivity activity) {
    bankCardDitleActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WalletDetailedActivity activity) {
    // This injector was created without providers, so this call hands nothing from this graph to
    // the activity.
    walletDetailedActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveRoomBgActivity activity) {
    liveRoomBgActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DataCountNewActivity activity) {
    MembersInjectors.<DataCountNewActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(FollowMineActivity activity) {
    followMineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyRoomProfitActivity activity) {
    myRoomProfitActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateCourse2Activity activity) {
    createCourse2ActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveRoomSetActivity activity) {
    liveRoomSetActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DataCountDetailActivity activity) {
    dataCountDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PleaseCardActivity activity) {
    pleaseCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyAttentionActivity activity) {
    myAttentionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindPhoneActivity activity) {
    bindPhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApplySettledActivity activity) {
    applySettledActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RechargeActivity activity) {
    rechargeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyPurchaseActivity activity) {
    myPurchaseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateSeriesActivity activity) {
    createSeriesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateSeriseSingleActivity activity) {
    createSeriseSingleActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the parent component and optional module instances. Calling the same setter twice
   * keeps the last value, and build() may be called more than once to create separate components.
   */
  public static final class Builder {
    /**
     * Stays null until storeModule() is called or until build() substitutes a default. The same
     * applies to repositoryModule.
     */
    private StoreModule storeModule;

    private RepositoryModule repositoryModule;

    /**
     * Has no default. build() refuses to proceed while it is null.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Fills missing modules with fresh default instances, requires the parent component, then
     * constructs the component. The return type is the interface, not this class.
     */
    public MineActivityComponent build() {
      // Only a missing module is replaced. An instance set through storeModule() is kept and
      // reaches every store factory in initialize.
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Without this check, the anonymous factories would copy a null parent and fail on their
      // first get(). Instead, build() throws IllegalStateException naming ApplicationComponent's
      // canonical class name.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Runs initialize and initialize2 on this builder's current values. Builder changes made
      // afterwards do not reach the component already built.
      return new DaggerMineActivityComponent(this);
    }

    // ActivityModule is not used by this component; the argument is only checked for null.
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Passing null still throws NullPointerException even though the value is then dropped. The
      // method returns this so it can sit in a setter chain.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // Rejects null with NullPointerException. Setting a module replaces the default build()
      // would otherwise create.
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      // Rejects null with NullPointerException. The given StoreModule is used for all four store
      // bindings, mine and live.
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null with NullPointerException. This is the one builder call needed before build()
      // succeeds.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
