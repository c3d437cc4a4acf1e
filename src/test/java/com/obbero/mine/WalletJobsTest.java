/*
 * Runs the wallet flows as teacher "1" under Robolectric against the in-process test server. These
 * cover recharge, exchange, the earnings lists, withdrawal, bank cards, the trade password and
 * traffic purchase. Tests change the server's db directly to seed state, drive each screen through
 * the base class helpers, and assert on toasts, on the started activity or on the server's Db.User
 * fields. WeChat Pay outcomes depend on a static paid flag in WXAPIFactory, which defaults to
 * unpaid and is reset after every test. Private helpers add a card, type on the password pad, read
 * a track's time and read an earnings list's first row.
 */
package com.obbero.mine;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.core.wxapi.WXPayEntryActivity;
import com.obbero.mine.fragment.ui.AddBandCardActivity;
import com.obbero.mine.fragment.ui.BankCardListActivity;
import com.obbero.mine.fragment.ui.ForgetTransactionActivity;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.obbero.mine.fragment.ui.MyProfitActivity;
import com.obbero.mine.fragment.ui.MyRelayActivity;
import com.obbero.mine.fragment.ui.MyRoomProfitActivity;
import com.obbero.mine.fragment.ui.MyprofitTurnActivity;
import com.obbero.mine.fragment.ui.MyTodayReceiveActivity;
import com.obbero.mine.fragment.fragment.MyprofitCourseFragment;
import com.obbero.mine.fragment.ui.MyWalletActivity;
import com.obbero.mine.fragment.ui.RechargeActivity;
import com.obbero.mine.fragment.ui.TransactionPwdActivity;
import com.obbero.mine.fragment.ui.WalletDetailedActivity;
import com.obbero.mine.fragment.ui.WithdrawalsActivity;
import com.obbero.mine.fragment.ui.tourist.FlowPayActivity;
import com.obbero.server.Db;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J 71-80: wallet, recharge, exchange, earnings (relays included), withdrawal, bank cards,
 * trade password and streaming traffic, logged in as the seed teacher (50.00 earnings coins).
 */
public class WalletJobsTest extends MineTest {

    @Before
    public void teacher() {
        loginAs("1");
    }

    @After
    public void unpaid() {
        // The paid flag is static, so without this reset a test that sets it would make later
        // payments succeed.
        WXAPIFactory.setPaidForTest(false);
    }

    private Db.User teacherOnServer() {
        // The live server object is read on each call, so assertions see what the screen just
        // changed.
        return server.db.users.get("1");
    }

    /** Answers WeChat Pay's request: its entry screen reads the answer and posts it to the app. */
    private static void answerWechatPay(android.app.Activity payer) {
        WXPayEntryActivity entry = follow(payer);
        // The test fails here if the payment flow never reached WeChat Pay's entry screen.
        assertNotNull(entry);
    }

    @Test
    public void walletShowsTheBalancesTheServerHolds() {
        // Adding 12.5 coins shows as "12.50", so the wallet formats balances with two decimals.
        server.addCoins("1", "12.5");
        MyWalletActivity wallet = open(to(MyWalletActivity.class));
        assertEquals("12.50", text(wallet, R.id.tv_wallet_money));
        assertTrue(text(wallet, R.id.tv_wallet_zb).contains("50.00"));

        WalletDetailedActivity history = open(to(WalletDetailedActivity.class));
        click(history, R.id.tv_wallet_recharge_coins);
        // The recharge tab has rows, so its empty image is hidden; the course purchase tab has
        // none and shows it.
        assertEquals(View.GONE, history.findViewById(R.id.iv_empty_detail).getVisibility());
        click(history, R.id.tv_wallet_purchase_course);
        assertEquals(View.VISIBLE, history.findViewById(R.id.iv_empty_detail).getVisibility());
    }

    @Test
    public void rechargeWithWechatPayReportsCancelledUnlessPaid() {
        RechargeActivity recharge = open(to(RechargeActivity.class));
        // The recharge button opens a confirm dialog, and its positive button starts the payment.
        click(recharge, R.id.tv_keep_setting);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        answerWechatPay(recharge);
        // The paid flag defaults to false, so the first answer is a cancellation.
        assertEquals("取消充值", toast());

        WXAPIFactory.setPaidForTest(true);
        click(recharge, R.id.tv_keep_setting);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        answerWechatPay(recharge);
        assertEquals("充值成功", toast());
    }

    @Test
    public void confirmingARechargeWithNoLevelsStartsNoPayment() {
        // With no pay types the recharge screen has no levels, and confirming must start no
        // activity at all.
        server.db.payTypes.clear();
        RechargeActivity recharge = open(to(RechargeActivity.class));
        click(recharge, R.id.tv_keep_setting);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void earningsCoinsAreExchangedIntoStudyCoinsUpToTheBalance() {
        MyExchangeCoinsActivity exchange = open(to(MyExchangeCoinsActivity.class));
        // 60 is above the seed's 50.00 earnings coins, so the screen refuses it before any dialog
        // appears.
        type(exchange, R.id.exchaneg_et_num, "60");
        click(exchange, R.id.exchaneg_btn_sure);
        assertEquals("输入金额超过枣币余额", toast());

        type(exchange, R.id.exchaneg_et_num, "20");
        click(exchange, R.id.exchaneg_btn_sure);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        // compareTo ignores scale, so "30" matches a stored "30.00". Exchanging 20 leaves zb at 50
        // - 20 = 30 and xb at 20.
        assertEquals(0, new BigDecimal("30").compareTo(teacherOnServer().zb));
        assertEquals(0, new BigDecimal("20").compareTo(teacherOnServer().xb));
    }

    @Test
    public void exchangingAllOfABalanceWithThreeDecimalsOffersItsTwoDecimals() {
        // Exchange all cuts the passed balance to two decimals. "12.345" gives "12.34", where
        // half-up rounding would have given "12.35".
        MyExchangeCoinsActivity exchange = open(to(MyExchangeCoinsActivity.class).putExtra("totalAmount", "12.345"));
        click(exchange, R.id.exchaneg_tv_exchangeAll);
        assertEquals("12.34", text(exchange, R.id.exchaneg_et_num));
    }

    @Test
    public void earningsOverviewAddsUpTheCourseIncome() {
        MyProfitActivity profit = open(to(MyProfitActivity.class));
        assertEquals("40.50", text(profit, R.id.tv_courseprofit_money));
        assertEquals("50.00", text(profit, R.id.tv_today_money));
        // The platform and agent totals show one decimal, unlike the two-decimal money fields
        // above.
        assertEquals("2.0", text(profit, R.id.tv_terrace_profit));
        assertEquals("1.0", text(profit, R.id.tv_agent_profit));
        // The platform row's time drops the first two characters of the track's createTime, while
        // the agent row below shows it whole.
        assertEquals("平台奖励|时间：" + trackTime("11").substring(2) + "|2.00枣币", firstRow(profit, R.id.rl_terrace_profit));
        assertEquals("小明|时间：" + trackTime("12") + "|1.00枣币", firstRow(profit, R.id.rl_agent_profit));
    }

    private String trackTime(String type) {
        // The first track of the given type is used; get() throws if the seed has none, so types
        // "11" and "12" must exist.
        return server.db.tracks.stream().filter(t -> type.equals(t.get("type"))).findFirst().get().get("createTime").toString();
    }

    /** Taps an earnings item and reads the first row of the list it opens: title, time and amount. */
    private static String firstRow(MyProfitActivity profit, int item) {
        click(profit, item);
        // Both earnings items open MyRoomProfitActivity, whose list is read at the first position
        // after its headers.
        ListView list = ((MyRoomProfitActivity) follow(profit)).findViewById(R.id.xlv_total_list);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.tv_reward_namess, R.id.tv_fufei_count, R.id.tv_porofit_money}) {
            // Texts are joined with "|" and no leading separator, giving "title|time|amount".
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }

    @Test
    public void todaysEarningsListTheCourseThatEarnedToday() {
        MyTodayReceiveActivity today = open(to(MyTodayReceiveActivity.class));
        // Only the leading "50" is checked, so any decimal formatting of the seed's 50 passes.
        assertTrue(text(today, R.id.tv_mytoday_money).startsWith("50"));
        RecyclerView courses = null;
        // The course list lives in a MyprofitCourseFragment. If none is attached, courses stays
        // null and the count check throws.
        for (Fragment page : today.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyprofitCourseFragment) {
                courses = page.getView().findViewById(R.id.re_RecyclerView);
            }
        }
        assertEquals(1, courses.getAdapter().getItemCount());
    }

    @Test
    public void rewardEarningsListEachRewardedCourse() {
        // A reward from student "2" on course "102" is seeded. It goes with a 2.00 zb credit to
        // the teacher tagged "5" and course "102", so the rewards list has a matching entry.
        Db.Row reward = new Db.Row();
        reward.put("userId", "2");
        reward.put("courseId", "102");
        reward.put("teacherId", "1");
        reward.put("amount", "2.00");
        reward.put("createTime", "2026-01-01 10:00:00");
        server.db.rewards.add(reward);
        server.db.credit(teacherOnServer(), "zb", new BigDecimal("2.00"), "打赏收入", "5", "102");
        MyProfitActivity profit = open(to(MyProfitActivity.class));
        click(profit, R.id.rl_send_profit);
        ListView rewards = ((MyRoomProfitActivity) follow(profit)).findViewById(R.id.xlv_total_list);
        View row = rewards.getAdapter().getView(rewards.getHeaderViewsCount(), null, rewards);
        assertEquals("付费语音课", ((TextView) row.findViewById(R.id.tv_reward_namess)).getText().toString());
        assertEquals("2.00枣币", ((TextView) row.findViewById(R.id.tv_reward_moneyssa)).getText().toString());
    }

    @Test
    public void relayEarningsListTheRelayedCourseAndWhoRelayedIt() {
        MyProfitActivity profit = open(to(MyProfitActivity.class));
        click(profit, R.id.rl_relay_profit);
        MyRelayActivity relay = follow(profit);
        assertEquals("5.00", text(relay, R.id.tv_mytoday_money));
        // the seed's relayed course, then the list's end row
        RecyclerView courses = relay.findViewById(R.id.re_RecyclerView);
        assertEquals(2, courses.getAdapter().getItemCount());
        // Position 0 is bound by hand to get a clickable view for the relayed course.
        RecyclerView.ViewHolder row = courses.getAdapter().createViewHolder(courses, courses.getAdapter().getItemViewType(0));
        courses.getAdapter().bindViewHolder(row, 0);
        click(row.itemView.findViewById(R.id.rlauout));
        MyprofitTurnActivity relayers = follow(relay);
        assertEquals("5.00", text(relayers, R.id.tv_myprofitturn_fen));
        // The relayers screen shows the 5.00 earned and a relay count of 1 for that course.
        assertEquals("1", text(relayers, R.id.tv_myprofitturn_tZhuan));
    }

    @Test
    public void aTradePasswordIsSetOnlyWhenBothEntriesAreTheSameSixDigits() {
        // isForget is passed as the string "false", not a boolean.
        TransactionPwdActivity pwd = open(to(TransactionPwdActivity.class).putExtra("isForget", "false"));
        type(pwd, R.id.et_chain_transactionpwd, "123456");
        type(pwd, R.id.et_chain_transactionnewpwd, "123457");
        click(pwd, R.id.tv_transactionpwd_submit);
        assertEquals("交易密码和确认密码不一致", toast());
        // A mismatched confirmation leaves the server's trade password empty.
        assertEquals("", teacherOnServer().tradePwd);

        type(pwd, R.id.et_chain_transactionnewpwd, "123456");
        click(pwd, R.id.tv_transactionpwd_submit);
        assertEquals("123456", teacherOnServer().tradePwd);
        assertEquals(MyProfitActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        // server.requested holds the URLs the app called. None contains the digits, so the
        // password never appears in a request URL.
        assertTrue(server.requested.stream().noneMatch(u -> u.contains("123456")));
    }

    @Test
    public void aForgottenTradePasswordIsClearedOnlyWithTheSmsCode() {
        teacherOnServer().tradePwd = "123456";
        ForgetTransactionActivity forget = open(to(ForgetTransactionActivity.class));
        click(forget, R.id.tv_forget_verificationcode);
        String code = server.smsCode("13800000001");
        // The wrong code is picked so that it always differs from the one the server sent.
        type(forget, R.id.et_foget_verificationcode, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.tv_forgetpwd_submit);
        assertEquals("验证码输入错误", toast());
        assertEquals("123456", teacherOnServer().tradePwd);

        type(forget, R.id.et_foget_verificationcode, code);
        click(forget, R.id.tv_forgetpwd_submit);
        // A valid code clears the password to "" and then opens the set-password screen.
        assertEquals("", teacherOnServer().tradePwd);
        assertEquals(TransactionPwdActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBankCardIsAddedForABankPickedFromTheList() {
        AddBandCardActivity add = open(to(AddBandCardActivity.class));
        click(add, R.id.rl_select_bankcard);
        BankCardListActivity banks = follow(add);
        AdapterView<?> list = banks.findViewById(R.id.lv_bank_list);
        // The second child of the bank list is the bank the assertions expect.
        click(list.getChildAt(1));
        AddBandCardActivity form = follow(banks);
        type(form, R.id.et_card_number, "6222021234567890");
        type(form, R.id.et_card_name, "王老师");
        type(form, R.id.et_user_id, "110105194912310021");
        click(form, R.id.tv_addcard_button);
        assertEquals(1, server.db.cards.size());
        assertEquals("工商银行", server.db.cards.get(0).get("bankName"));
        assertEquals("6222021234567890", server.db.cards.get(0).get("cardNo"));
        // After a successful add the form closes itself.
        assertTrue(form.isFinishing());
    }

    private void addCard() {
        // Card "900" belongs to the teacher and is tied to the first seeded bank's id, so the
        // withdrawal screen has a card to pay to.
        Db.Row card = new Db.Row();
        card.put("id", "900");
        card.put("userId", "1");
        card.put("bankId", server.db.banks.get(0).get("id"));
        card.put("bankName", "中国银行");
        card.put("cardNo", "6222021234567890");
        card.put("name", "王老师");
        server.db.cards.add(card);
    }

    private static void typePassword(ViewGroup root, String digits) {
        // The password pad is taken to be the root's last child. Each digit key is found by its
        // character tag.
        View pad = root.getChildAt(root.getChildCount() - 1);
        for (char c : digits.toCharArray()) {
            click(pad.findViewWithTag(String.valueOf(c)));
        }
    }

    @Test
    public void withdrawalNeedsTheTradePasswordAndStaysWithinTheBalance() {
        addCard();
        teacherOnServer().tradePwd = "123456";
        WithdrawalsActivity withdraw = open(to(WithdrawalsActivity.class));
        type(withdraw, R.id.et_withdrawals_money, "60");
        click(withdraw, R.id.btn_submit_withdrawals);
        // 60 is above the 50.00 balance, so the request is refused before the pad appears.
        assertEquals("钱包余额不足", toast());

        type(withdraw, R.id.et_withdrawals_money, "20");
        click(withdraw, R.id.btn_submit_withdrawals);
        typePassword(withdraw.findViewById(R.id.rl_rootView), "654321");
        assertEquals("交易密码错误", toast());
        // A wrong password leaves the balance at 50.
        assertEquals(0, new BigDecimal("50").compareTo(teacherOnServer().zb));

        // Submitting again reopens the pad. The right password withdraws 20, leaving 50 - 20 = 30.
        click(withdraw, R.id.btn_submit_withdrawals);
        typePassword(withdraw.findViewById(R.id.rl_rootView), "123456");
        assertEquals("提现成功", toast());
        assertEquals(0, new BigDecimal("30").compareTo(teacherOnServer().zb));
    }

    @Test
    public void trafficIsBoughtWithWechatPay() {
        // The teacher is given 100 units of traffic, shown as the remaining amount.
        server.addFlow("1", "100");
        FlowPayActivity flow = open(new android.content.Intent("android.intent.action.flow_pay"));
        assertEquals("100", text(flow, R.id.tv_rest_flow));
        AdapterView<?> items = flow.findViewById(R.id.gv_payitem);
        click(items.getChildAt(0));
        // Picking the first pay item shows its price, which starts with "9.90".
        assertTrue(text(flow, R.id.tv_pay_money).startsWith("9.90"));
        click(flow, R.id.tv_pay);
        answerWechatPay(flow);
        // The paid flag is still false here, so WeChat Pay's answer shows as a cancelled payment.
        assertEquals("取消支付", toast());
    }
}
