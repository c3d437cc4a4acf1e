/*
 * A Dagger component scoped @PerActivity that builds on an ApplicationComponent instance and on
 * the repository and store modules. Because it extends ApplicationComponent, it also offers every
 * binding that interface exposes. Each inject method is a members-injection for exactly one
 * activity class. Dagger picks the overload by the argument's static type and fills that class's
 * @Inject fields, so an activity must call it before it uses those fields.
 */
package com.obbero.mine.di.component;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.core.annotations.PerActivity;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.mine.fragment.ui.AboutMineActivity;
import com.obbero.mine.fragment.ui.AddAdminActivity;
import com.obbero.mine.fragment.ui.AddBandCardActivity;
import com.obbero.mine.fragment.ui.AdminSettingActivity;
import com.obbero.mine.fragment.ui.ApplySettledActivity;
import com.obbero.mine.fragment.ui.BankCardDitleActivity;
import com.obbero.mine.fragment.ui.BankCardListActivity;
import com.obbero.mine.fragment.ui.BindPhoneActivity;
import com.obbero.mine.fragment.ui.BindingActivity;
import com.obbero.mine.fragment.ui.CourseProfitDetiActivity;
import com.obbero.mine.fragment.ui.CreateCourse2Activity;
import com.obbero.mine.fragment.ui.CreateCourseActivity;
import com.obbero.mine.fragment.ui.DataCountDetailActivity;
import com.obbero.mine.fragment.ui.DataCountNewActivity;
import com.obbero.mine.fragment.ui.FollowMineActivity;
import com.obbero.mine.fragment.ui.ForgetPwdActivity;
import com.obbero.mine.fragment.ui.ForgetTransactionActivity;
import com.obbero.mine.fragment.ui.LiveRoomBgActivity;
import com.obbero.mine.fragment.ui.LiveRoomSetActivity;
import com.obbero.mine.fragment.ui.MessageActivity;
import com.obbero.mine.fragment.ui.MessageDetailActivity;
import com.obbero.mine.fragment.ui.MessageNewActivity;
import com.obbero.mine.fragment.ui.MyAttentionActivity;
import com.obbero.mine.fragment.ui.MyBankCardActivity;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.obbero.mine.fragment.ui.MyExchangeLisrActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.MyPayCourseActivity;
import com.obbero.mine.fragment.ui.MyProfitActivity;
import com.obbero.mine.fragment.ui.MyPurchaseActivity;
import com.obbero.mine.fragment.ui.MyRoomProfitActivity;
import com.obbero.mine.fragment.ui.MyTodayReceiveActivity;
import com.obbero.mine.fragment.ui.MyWalletActivity;
import com.obbero.mine.fragment.ui.OpinionBackActivity;
import com.obbero.mine.fragment.ui.PleaseCardActivity;
import com.obbero.mine.fragment.ui.ProfitDetailActivity;
import com.obbero.mine.fragment.ui.RechargeActivity;
import com.obbero.mine.fragment.ui.ResetTransactionPwdActivity;
import com.obbero.mine.fragment.ui.SettingActivity;
import com.obbero.mine.fragment.ui.TransactionPwdActivity;
import com.obbero.mine.fragment.ui.WalletDetailedActivity;
import com.obbero.mine.fragment.ui.WithdrawalsActivity;
import com.obbero.mine.fragment.ui.createcourse.CreateSeriesActivity;
import com.obbero.mine.fragment.ui.createcourse.CreateSeriseSingleActivity;
import com.obbero.mine.fragment.ui.createcourse.NewCreateCourseActivity;
import com.obbero.mine.fragment.ui.createcourse.NewCreateSeriesActivity;
import com.obbero.mine.fragment.ui.tourist.FRechargeRecordActivity;
import com.obbero.mine.fragment.ui.tourist.FlowPayActivity;
import com.obbero.mine.fragment.ui.tourist.ForgetSetPwdActivity;
import com.obbero.mine.fragment.ui.tourist.LoginActivity;
import com.obbero.mine.fragment.ui.tourist.LoginForgetPwdActivity;

import dagger.Component;

/**
 * Component for the mine screens' activities. It takes its bindings from ApplicationComponent plus
 * the repository and store modules; each inject method fills the injected fields of one activity.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RepositoryModule.class, StoreModule.class})
public interface MineActivityComponent extends ApplicationComponent {
    // These five overloads take the activities of the tourist package; a class with no matching
    // overload cannot be passed at all and fails to compile.
    void inject(ForgetSetPwdActivity activity);

    void inject(LoginForgetPwdActivity activity);

    void inject(FRechargeRecordActivity activity);

    void inject(FlowPayActivity activity);

    void inject(LoginActivity activity);

    // The order of the methods has no effect on what Dagger generates; the createcourse screens
    // are spread through the list.
    void inject(NewCreateSeriesActivity activity);

    // A new screen needs its own overload here, and two overloads for the same class would clash
    // as duplicate Java signatures.
    void inject(AboutMineActivity activity);

    void inject(NewCreateCourseActivity activity);

    void inject(AdminSettingActivity activity);

    // An activity that subclasses one listed here matches that superclass's overload, and only the
    // fields Dagger sees on that superclass get injected.
    void inject(BindingActivity activity);

    void inject(ProfitDetailActivity activity);

    void inject(CourseProfitDetiActivity activity);

    void inject(ForgetPwdActivity activity);

    void inject(OpinionBackActivity activity);

    void inject(MessageActivity activity);

    void inject(MessageNewActivity activity);

    void inject(MessageDetailActivity activity);

    void inject(SettingActivity activity);

    void inject(AddAdminActivity activity);

    void inject(MyTodayReceiveActivity activity);

    void inject(MyLiveRoomActivity activity);

    void inject(MyProfitActivity activity);

    // Bindings scoped @PerActivity are shared by every activity injected through one component
    // instance; an activity that builds its own component gets its own copies.
    void inject(CreateCourseActivity activity);

    void inject(MyWalletActivity activity);

    void inject(TransactionPwdActivity activity);

    void inject(ResetTransactionPwdActivity activity);

    void inject(MyExchangeCoinsActivity activity);

    void inject(MyExchangeLisrActivity activity);

    void inject(ForgetTransactionActivity activity);

    void inject(WithdrawalsActivity activity);

    void inject(MyBankCardActivity activity);

    void inject(AddBandCardActivity activity);

    void inject(BankCardListActivity activity);

    void inject(MyPayCourseActivity activity);

    void inject(BankCardDitleActivity activity);

    void inject(WalletDetailedActivity activity);

    void inject(LiveRoomBgActivity activity);

    void inject(DataCountNewActivity activity);

    void inject(FollowMineActivity activity);

    void inject(MyRoomProfitActivity activity);

    void inject(CreateCourse2Activity activity);

    void inject(LiveRoomSetActivity activity);

    void inject(DataCountDetailActivity activity);

    void inject(PleaseCardActivity activity);

    void inject(MyAttentionActivity activity);

    void inject(BindPhoneActivity activity);

    void inject(ApplySettledActivity activity);

    // Each method returns nothing and writes straight into the instance passed in, so the activity
    // sees its fields filled once the call returns.
    void inject(RechargeActivity activity);

    void inject(MyPurchaseActivity activity);

    void inject(CreateSeriesActivity activity);

    // Screens not named in this list have no inject method on this component.
    void inject(CreateSeriseSingleActivity activity);
}
