/*
 * Exercises the account screens of the mine module against the test server: guest, WeChat,
 * password and SMS-code login, registration through LoginApi, password reset and change, phone
 * binding, the live-room application, the MineFragment profile and update prompt, and logout. Each
 * test drives a screen's views, then checks both the preferences read through prefs() and the user
 * records in server.db. WeChat sign-in gets its profile from Platform.setUserForTest, and the
 * @After method clears it so one test's user cannot reach the next. Password tests also check that
 * the password, plain or as its MD5, never appears in the server's recorded request URLs.
 */
package com.obbero.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obbero.core.net.LoginApi;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.StringUtils2;
import com.obbero.mine.fragment.fragment.LoginCodeFragment;
import com.obbero.mine.fragment.fragment.MineFragment;
import com.obbero.mine.fragment.ui.ApplySettledActivity;
import com.obbero.mine.fragment.ui.BindPhoneActivity;
import com.obbero.mine.fragment.ui.SettingActivity;
import com.obbero.mine.fragment.ui.tourist.ForgetSetPwdActivity;
import com.obbero.mine.fragment.ui.tourist.LoginActivity;
import com.obbero.mine.fragment.ui.tourist.LoginForgetPwdActivity;
import com.obbero.mine.fragment.ui.tourist.PhoneLoginActivity;
import com.obbero.server.Db;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import cn.sharesdk.framework.Platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs A 1-12: logging in (guest, WeChat, password, SMS code), registering (API only), resetting and
 * changing the password, binding a phone, applying for a live room, the "我的" dashboard, the update
 * check and logging out.
 */
public class AccountJobsTest extends MineTest {

    @After
    public void signOutOfWechat() {
        // Runs after every test, whether it set a WeChat user or not.
        Platform.setUserForTest(null);
    }

    /**
     * Grants CAMERA to the whole application through its shadow before a login screen opens.
     */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void guestEntryClearsTheSessionAndOpensTheMainScreenUnlessAskedOnlyToClose() {
        // A session exists first, so the guest button can be seen to clear it.
        loginAs("1");
        LoginActivity login = open(new Intent("android.intent.action.ll_login").putExtra("tourist", false));
        click(login, R.id.tv_tourist);
        assertEquals("", prefs().gPrefStringValue("TOKEN"));
        assertEquals("android.intent.action.ll_main", nextAction(login));
        assertTrue(login.isFinishing());

        // With tourist true, the guest button only finishes the screen and starts nothing.
        LoginActivity fromAScreen = open(new Intent("android.intent.action.ll_login").putExtra("tourist", true));
        click(fromAScreen, R.id.tv_tourist);
        assertTrue(fromAScreen.isFinishing());
        assertNull(nextAction(fromAScreen));
    }

    @Test
    public void wechatLoginCreatesTheAccountAndOpensTheMainScreen() {
        grantCamera();
        // Profile fields for the WeChat sign-in. The server creates the account from them, which
        // lets name and openid be checked on the created user.
        Map<String, Object> user = new HashMap<>();
        user.put("openid", "wx-openid-1");
        user.put("unionid", "wx-union-1");
        user.put("nickname", "微信用户");
        user.put("sex", 2);
        user.put("province", "浙江");
        user.put("city", "杭州");
        user.put("country", "中国");
        user.put("headimgurl", "");
        Platform.setUserForTest(user);
        LoginActivity login = open(new Intent("android.intent.action.ll_login"));
        click(login, R.id.tv_wxlogin);
        agree();
        waitFor(() -> !prefs().gPrefStringValue("TOKEN").isEmpty());
        Db.User created = server.db.byToken(prefs().gPrefStringValue("TOKEN"));
        assertEquals("微信用户", created.name);
        assertEquals("wx-openid-1", created.openid);
        assertEquals("android.intent.action.ll_main", nextAction(login));
    }

    @Test
    public void wechatSignInThatIsCancelledLeavesTheUserLoggedOut() {
        grantCamera();
        // No WeChat user is set here, and the sign-in leaves no token and starts nothing.
        LoginActivity login = open(new Intent("android.intent.action.ll_login"));
        click(login, R.id.tv_wxlogin);
        agree();
        assertEquals("", prefs().gPrefStringValue("TOKEN"));
        assertNull(nextAction(login));
    }

    @Test
    public void phoneAndPasswordLoginStoresTheSessionOnlyForTheRightPassword() {
        grantCamera();
        PhoneLoginActivity screen = open(to(PhoneLoginActivity.class).putExtra("tourist", false));
        type(screen, R.id.et_username, "13800000002");
        // A wrong password first: a toast and no session.
        type(screen, R.id.et_password, "654321");
        click(screen, R.id.tv_login);
        agree();
        waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", prefs().gPrefStringValue("TOKEN"));

        type(screen, R.id.et_password, "123456");
        click(screen, R.id.tv_login);
        agree();
        waitFor(() -> !prefs().gPrefStringValue("TOKEN").isEmpty());
        assertEquals("2", prefs().gPrefStringValue("USER_ID"));
        assertEquals(server.db.users.get("2").token, prefs().gPrefStringValue("TOKEN"));
        assertEquals("android.intent.action.ll_main", nextAction(screen));
        // No recorded URL contains the MD5 of the password, so the hash is not carried in any
        // request URL.
        assertTrue(server.requested.stream().noneMatch(u -> u.contains(StringUtils2.getMD5Str("123456"))));
    }

    @Test
    public void smsCodeLoginLogsInWithTheCodeTheServerSent() {
        grantCamera();
        PhoneLoginActivity screen = open(to(PhoneLoginActivity.class).putExtra("tourist", false));
        View codePage = null;
        // The SMS-code page is a fragment inside PhoneLoginActivity, found by scanning the
        // fragment manager; if several matched, the last one would win.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof LoginCodeFragment) {
                codePage = page.getView();
            }
        }
        ((TextView) codePage.findViewById(R.id.et_username)).setText("13800000002");
        click(codePage.findViewById(R.id.tv_get_code));
        // server.smsCode returns the code the server issued for that number.
        String code = server.smsCode("13800000002");
        ((TextView) codePage.findViewById(R.id.et_code)).setText(code);
        click(codePage.findViewById(R.id.tv_login));
        agree();
        waitFor(() -> "2".equals(prefs().gPrefStringValue("USER_ID")));
        assertEquals("android.intent.action.ll_main", nextAction(screen));
    }

    @Test
    public void registeringWithTheSmsCodeAndAnInviteCodeCreatesAnAccountThatLogsIn() {
        // Registration has no screen here and is driven through the Retrofit API, blocking on each
        // call.
        LoginApi api = RetrofitUtils.getInstance().get(LoginApi.class);
        api.getRegisterSms("13900000005").toBlocking().single();
        Response<Map<String, Object>> registered = api.register("13900000005", StringUtils2.getMD5Str("secret1"),
                server.smsCode("13900000005"), "1", "device-1", "android").toBlocking().single();
        assertEquals("000000", registered.body().get("code"));
        Db.User created = server.db.byMobile("13900000005");
        // User 1 receives a message beginning with the new user's name, which ties the "1"
        // argument to that user.
        assertTrue(server.db.messages.stream().anyMatch(m -> "1".equals(m.get("userId")) && String.valueOf(m.get("content")).startsWith(created.name)));

        Map<String, Object> login = api.loagin("13900000005", StringUtils2.getMD5Str("secret1"), "device-1").toBlocking().single().body();
        assertEquals(created.token, ((Map<?, ?>) login.get("data")).get("token"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheUserLoggedIn() {
        LoginForgetPwdActivity forget = open(to(LoginForgetPwdActivity.class).putExtra("USER_NAME", "13800000002").putExtra("IS_LOGIN", true));
        click(forget, R.id.tv_get_code);
        // A made-up code is refused with the wrong-code toast, and no screen starts.
        type(forget, R.id.et_code, "000000");
        click(forget, R.id.tv_next);
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(forget).peekNextStartedActivity());

        type(forget, R.id.et_code, server.smsCode("13800000002"));
        click(forget, R.id.tv_next);
        ForgetSetPwdActivity setPwd = follow(forget);
        type(setPwd, R.id.et_foget_phone, "abcdef1");
        click(setPwd, R.id.tv_forgetpwd_submit);
        waitFor(() -> "2".equals(prefs().gPrefStringValue("USER_ID")));
        // The stored pwd is compared with the MD5 regardless of letter case.
        assertTrue(StringUtils2.getMD5Str("abcdef1").equalsIgnoreCase(server.db.users.get("2").pwd));
        assertEquals("android.intent.action.ll_main", nextAction(setPwd));
        assertTrue(server.requested.stream().noneMatch(u -> u.contains("abcdef1")));
    }

    @Test
    public void leavingTheForgottenPasswordScreenAtOnceDoesNotCrash() {
        // Opens the screen and destroys it at once, then runs the main looper one second ahead so
        // any timer the screen started fires after it is gone. The test passes if nothing throws.
        ActivityController<LoginForgetPwdActivity> forget = Robolectric.buildActivity(LoginForgetPwdActivity.class,
                to(LoginForgetPwdActivity.class).putExtra("USER_NAME", "13800000002").putExtra("IS_LOGIN", true)).setup();
        forget.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loggedInUserRebindsThePhoneAndSetsANewPassword() {
        loginAs("1");
        SettingActivity settings = open(to(SettingActivity.class));
        click(settings, R.id.rl_binding_phone);
        LoginForgetPwdActivity rebind = follow(settings);
        type(rebind, R.id.et_foget_phone, "13900000009");
        click(rebind, R.id.tv_get_code);
        // the account already has a number: changing it asks first
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        // The new number is saved as soon as the code is accepted, before any password is entered.
        type(rebind, R.id.et_code, server.smsCode("13900000009"));
        click(rebind, R.id.tv_next);
        assertEquals("13900000009", server.db.users.get("1").mobile);
        ForgetSetPwdActivity setPwd = follow(rebind);
        type(setPwd, R.id.et_foget_phone, "newpass1");
        click(setPwd, R.id.tv_forgetpwd_submit);
        assertTrue(StringUtils2.getMD5Str("newpass1").equalsIgnoreCase(server.db.users.get("1").pwd));
        // Setting the password finishes both the rebind screen and the settings screen behind it.
        assertTrue(rebind.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(server.requested.stream().noneMatch(u -> u.contains("newpass1")));
    }

    @Test
    public void bindingAPhoneLeadsOnToOpeningALiveRoom() {
        loginAs("2");
        // The phone is emptied on the server and in preferences, so the screen treats the user as
        // having none.
        server.db.users.get("2").mobile = "";
        prefs().setPreferenceStringValue("MOBILE", "");
        BindPhoneActivity bind = open(to(BindPhoneActivity.class));
        type(bind, R.id.et_bind_phone, "13700000007");
        click(bind, R.id.tv_bind_getcode);
        // After a code is requested, the button shows a countdown whose text ends with the seconds
        // unit.
        assertTrue(text(bind, R.id.tv_bind_getcode).endsWith("秒"));
        type(bind, R.id.et_bind_code, server.smsCode("13700000007"));
        click(bind, R.id.tv_bind_next);
        assertEquals("13700000007", server.db.users.get("2").mobile);
        assertEquals("13700000007", prefs().gPrefStringValue("MOBILE"));
        assertEquals(ApplySettledActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bindingRefusesAWrongCodeAndAUserWithANumberGoesStraightOn() {
        loginAs("2");
        prefs().setPreferenceStringValue("MOBILE", "");
        BindPhoneActivity bind = open(to(BindPhoneActivity.class));
        type(bind, R.id.et_bind_phone, "13700000007");
        // A 5-digit code is refused by its format before a code is requested. The second code is
        // chosen to differ from the one the server sent, so the server refuses it, the old number
        // stays and the screen stays open.
        type(bind, R.id.et_bind_code, "12345");
        click(bind, R.id.tv_bind_next);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.tv_bind_getcode);
        type(bind, R.id.et_bind_code, "000000".equals(server.smsCode("13700000007")) ? "111111" : "000000");
        click(bind, R.id.tv_bind_next);
        assertEquals("13800000002", server.db.users.get("2").mobile);
        assertFalse(bind.isFinishing());

        prefs().setPreferenceStringValue("MOBILE", "13800000002");
        // With a phone already stored, create alone finishes the screen and moves on to
        // ApplySettledActivity.
        Activity bound = Robolectric.buildActivity(BindPhoneActivity.class, to(BindPhoneActivity.class)).create().get();
        assertTrue(bound.isFinishing());
        assertEquals(ApplySettledActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyingForALiveRoomMakesTheUserATeacher() {
        loginAs("2");
        ApplySettledActivity apply = open(to(ApplySettledActivity.class));
        type(apply, R.id.et_name, "小明");
        type(apply, R.id.et_card, "11010519491231002X");
        type(apply, R.id.et_introduce, "数学老师");
        click(apply, R.id.tv_Submit);
        // Approval sets USER_TYPE to 1 and stores the user's room id as ROOM_ID.
        waitFor(() -> "1".equals(prefs().gPrefStringValue("USER_TYPE")));
        assertEquals(server.db.users.get("2").roomId, prefs().gPrefStringValue("ROOM_ID"));
        assertEquals("android.intent.action.ll_main", nextAction(apply));
    }

    @Test
    public void mineTabShowsTheProfileAndRenamesTheUser() {
        loginAs("1");
        // An openid on user 1 makes the profile show the traffic-recharge row.
        server.db.users.get("1").openid = "wx-1";
        MineFragment mine = host(new MineFragment());
        assertEquals("王老师", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
        // a WeChat user is offered the traffic recharge
        assertEquals(android.view.View.VISIBLE, mine.getView().findViewById(R.id.rl_gprs).getVisibility());
        click(mine.getView().findViewById(R.id.iv_change_btn));
        android.app.Dialog nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(R.id.et_nick)).setText("小明");
        // The first name is refused with the duplicate-name toast, and the server name stays
        // unchanged.
        click(nick.findViewById(R.id.tv_confirm));
        assertEquals("王老师", server.db.users.get("1").name);
        assertEquals("昵称重复了，换一个试试看吧", toast());
        ((TextView) nick.findViewById(R.id.et_nick)).setText("李老师");
        click(nick.findViewById(R.id.tv_confirm));
        assertEquals("李老师", server.db.users.get("1").name);
        assertEquals("李老师", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
        // An accepted rename updates the server, the shown name and the USER_NAME preference.
        assertEquals("李老师", prefs().gPrefStringValue("USER_NAME"));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndItsUpdateOpensTheDownload() {
        loginAs("2");
        MineFragment mine = host(new MineFragment());
        // the app's own version, 2.3.1, is the newest: nothing is offered
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
        server.db.latestVersion = "2.4.0";
        // After the server's latest version is raised, checkVersion is called by hand.
        mine.checkVersion();
        settle();
        // The prompt is taken from all shown dialogs, since the latest dialog may be a different
        // one.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        assertTrue(prompt.isShowing());
        assertEquals("新版本2.4.0已发布", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // The update button starts a chooser whose EXTRA_INTENT is a VIEW intent on the server's
        // apk URL.
        Intent chooser = shadowOf(mine.getActivity()).getNextStartedActivity();
        Intent download = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "/upload/app.apk", download.getDataString());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndReturnsToLogin() {
        loginAs("1");
        SettingActivity settings = open(to(SettingActivity.class));
        click(settings, R.id.tv_outlogin_button);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertEquals("", prefs().gPrefStringValue("TOKEN"));
        // Logout clears the token on the server as well as in preferences, then opens
        // LoginActivity.
        assertNull(server.db.users.get("1").token);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
