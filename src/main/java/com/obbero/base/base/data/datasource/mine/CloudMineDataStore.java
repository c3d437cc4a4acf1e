/*
 * Routes every request in the MineDataStore contract to the API object returned by
 * ApiFactory.getMineApi for the ServiceGenerator held by the parent CloudStore. Each method is a
 * one-line pass-through. It gets the API object, hands its String arguments over unchanged and in
 * the same order, and returns the RxJava Observable of a Retrofit Response that wraps a raw
 * ResponseBody. No method subscribes, transforms, caches or checks input, so parsing, threading,
 * status checks and error handling fall to whoever subscribes. The only shared state is the
 * inherited serviceGenerator, which is set once at construction.
 */
package com.obbero.base.base.data.datasource.mine;

import com.obbero.base.base.data.datasource.CloudStore;
import com.obbero.base.base.net.ApiFactory;
import com.obbero.core.annotations.ConnSecuritySpe;
import com.obbero.core.net.ServiceGenerator;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

/**
 * Declares no fields of its own, so every request depends only on the serviceGenerator kept by
 * CloudStore and on the arguments passed in.
 */
public class CloudMineDataStore extends CloudStore implements MineDataStore {
    /**
     * Dagger builds the store through CloudMineDataStore_Factory, which passes in the
     * ServiceGenerator its provider yields. super stores that instance in the serviceGenerator
     * field that every request method below reads.
     */
    @Inject
    public CloudMineDataStore(@ConnSecuritySpe("http://192.168.1.249:8083") ServiceGenerator serviceGenerator) {
        super(serviceGenerator);
    }

    /**
     * The store method and the API method have different names here (noLiveInfoPage), so a search
     * for one name alone misses the other. Arguments keep the order id, page, token, longitude.
     */
    @Override
    public Observable<Response<ResponseBody>> getInfo(String id, String page, String token, String longitude) {
        // The API object is fetched on every call rather than held in a field, and every method in
        // this class does the same.
        return ApiFactory.getMineApi(serviceGenerator).noLiveInfoPage(id, page, token, longitude);
    }

    /**
     * The token is the only argument, and it goes to noMineSMSCode rather than to an API method
     * with the same name.
     */
    @Override
    public Observable<Response<ResponseBody>> getSMSCode(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noMineSMSCode(token);
    }

    /**
     * Sends only a mobile number and no token.
     */
    @Override
    public Observable<Response<ResponseBody>> forgetSendCode(String mobile) {
        return ApiFactory.getMineApi(serviceGenerator).forgetSendCode(mobile);
    }

    /**
     * In this method and the next two, the token comes last, after param. Every parameter is a
     * String, so swapped arguments still compile without warning, and the order must match the API
     * method by hand.
     */
    @Override
    public Observable<Response<ResponseBody>> persionCode(String param, String token) {
        return ApiFactory.getMineApi(serviceGenerator).persionCode(param, token);
    }

    @Override
    public Observable<Response<ResponseBody>> verificationCode(String param, String token) {
        return ApiFactory.getMineApi(serviceGenerator).verificationCode(param, token);
    }

    @Override
    public Observable<Response<ResponseBody>> setNewPwd(String param, String token) {
        return ApiFactory.getMineApi(serviceGenerator).setNewPwd(param, token);
    }

    /**
     * Forwards phone, password and sms_code, with no token, in exactly the API method's order.
     */
    @Override
    public Observable<Response<ResponseBody>> persionBind(String phone, String password, String sms_code) {
        return ApiFactory.getMineApi(serviceGenerator).persionBind(phone, password, sms_code);
    }

    @Override
    public Observable<Response<ResponseBody>> flowBuy(String param, String token) {
        return ApiFactory.getMineApi(serviceGenerator).flowBuy(param, token);
    }

    /**
     * The token comes first and the page second, which is the reverse of getInfo, where page
     * precedes token.
     */
    @Override
    public Observable<Response<ResponseBody>> flowBuyRecord(String token, String page) {
        return ApiFactory.getMineApi(serviceGenerator).flowBuyRecord(token, page);
    }

    /**
     * Sends only a page value, with no token.
     */
    @Override
    public Observable<Response<ResponseBody>> checkCreate(String page) {
        return ApiFactory.getMineApi(serviceGenerator).checkCreate(page);
    }

    @Override
    public Observable<Response<ResponseBody>> isLiveing(String param) {
        return ApiFactory.getMineApi(serviceGenerator).isLiveing(param);
    }

    @Override
    public Observable<Response<ResponseBody>> flowUseRecord(String token, String page) {
        return ApiFactory.getMineApi(serviceGenerator).flowUseRecord(token, page);
    }

    @Override
    public Observable<Response<ResponseBody>> flowPayInfo(String param) {
        return ApiFactory.getMineApi(serviceGenerator).flowPayInfo(param);
    }

    @Override
    public Observable<Response<ResponseBody>> getLoginSMSCode(String mobile) {
        return ApiFactory.getMineApi(serviceGenerator).getLoginSMSCode(mobile);
    }

    /**
     * Sends mobile, verify_code and token in that order to the API method of the same name.
     */
    @Override
    public Observable<Response<ResponseBody>> codeLogin(String mobile, String verify_code, String token) {
        return ApiFactory.getMineApi(serviceGenerator).codeLogin(mobile, verify_code, token);
    }

    @Override
    public Observable<Response<ResponseBody>> setPushMsg(String message, String uid, String token) {
        return ApiFactory.getMineApi(serviceGenerator).setPushMsg(message, uid, token);
    }

    /**
     * Has the same three-value layout as persionBind (number, password, sms_code) but is routed to
     * noMineForgetPwd.
     */
    @Override
    public Observable<Response<ResponseBody>> getForgetPwd(String mobile, String password, String sms_code) {
        return ApiFactory.getMineApi(serviceGenerator).noMineForgetPwd(mobile, password, sms_code);
    }

    /**
     * Takes two token-like values, token first and token_user last, with title between them. Both
     * are Strings, so mixing them up would not fail to compile.
     */
    @Override
    public Observable<Response<ResponseBody>> otherPleaseCard(String token, String title, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).otherPleaseCard(token, title, token_user);
    }

    @Override
    public Observable<Response<ResponseBody>> sendCode(String token, String mobile) {
        return ApiFactory.getMineApi(serviceGenerator).sendCode(token, mobile);
    }

    @Override
    public Observable<Response<ResponseBody>> bindPhone(String mobile, String verify_code, String token) {
        return ApiFactory.getMineApi(serviceGenerator).bindPhone(mobile, verify_code, token);
    }

    /**
     * The API method is noMineOpinBack, and the token is passed before the content.
     */
    @Override
    public Observable<Response<ResponseBody>> getOpinBack(String token, String content) {
        return ApiFactory.getMineApi(serviceGenerator).noMineOpinBack(token, content);
    }

    @Override
    public Observable<Response<ResponseBody>> getMessageList(String token, String id) {
        return ApiFactory.getMineApi(serviceGenerator).noMineMessageList(token, id);
    }

    /**
     * The target method is spelled noMineFragmeng, so renames and searches must use that exact
     * spelling.
     */
    @Override
    public Observable<Response<ResponseBody>> getMineFragment(String token, String id) {
        return ApiFactory.getMineApi(serviceGenerator).noMineFragmeng(token, id);
    }

    /**
     * Maps to noMessageDelete. getMineMsgDetail below takes the same token-then-id pair and sends
     * it to noMessageDetail.
     */
    @Override
    public Observable<Response<ResponseBody>> getMineMsgDel(String token, String id) {
        return ApiFactory.getMineApi(serviceGenerator).noMessageDelete(token, id);
    }

    @Override
    public Observable<Response<ResponseBody>> getMineMsgDetail(String token, String id) {
        return ApiFactory.getMineApi(serviceGenerator).noMessageDetail(token, id);
    }

    @Override
    public Observable<Response<ResponseBody>> adminList(String token, String id) {
        return ApiFactory.getMineApi(serviceGenerator).adminList(token, id);
    }

    @Override
    public Observable<Response<ResponseBody>> searchAdmin(String token, String page, String content) {
        return ApiFactory.getMineApi(serviceGenerator).searchAdmin(token, page, content);
    }

    /**
     * Maps to noLiveCheckVersion, with the token before the device value.
     */
    @Override
    public Observable<Response<ResponseBody>> getLiveCheckVer(String token, String device) {
        return ApiFactory.getMineApi(serviceGenerator).noLiveCheckVersion(token, device);
    }

    @Override
    public Observable<Response<ResponseBody>> getLiveOutLogin(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noLiveOutLogin(token);
    }

    /**
     * The only request without arguments, so nothing the caller supplies is sent.
     */
    @Override
    public Observable<Response<ResponseBody>> getAboutMine() {
        return ApiFactory.getMineApi(serviceGenerator).noAboutMine();
    }

    /**
     * The nickname is passed before the token and goes to changeName.
     */
    @Override
    public Observable<Response<ResponseBody>> getChangeName(String nickname, String token) {
        return ApiFactory.getMineApi(serviceGenerator).changeName(nickname, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getMyProfit(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noMyProfit(token);
    }

    @Override
    public Observable<Response<ResponseBody>> getCleanMsg(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noCleanMsg(token);
    }

    @Override
    public Observable<Response<ResponseBody>> getMyLiveRoom(String token_user, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noMyLiveRoom(token_user, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getMineData(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noMineData(token);
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseType(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noGetCourseType(token);
    }

    @Override
    public Observable<Response<ResponseBody>> getWalletData(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noGetWalletData(token);
    }

    /**
     * Maps to noSetTstPwd. The capitalisation of the two names differs, which matters for
     * searching.
     */
    @Override
    public Observable<Response<ResponseBody>> getSetTsTPwd(String token, String password) {
        return ApiFactory.getMineApi(serviceGenerator).noSetTstPwd(token, password);
    }

    @Override
    public Observable<Response<ResponseBody>> getCheckTradePwd(String token, String trade_pwd) {
        return ApiFactory.getMineApi(serviceGenerator).noCheckTradePwd(token, trade_pwd);
    }

    @Override
    public Observable<Response<ResponseBody>> getSendCheckCode(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noSendCheckCode(token);
    }

    @Override
    public Observable<Response<ResponseBody>> getCheckCode(String verify_code, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noCheckCode(verify_code, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getWithdrawalsMoney(String token, String id) {
        return ApiFactory.getMineApi(serviceGenerator).noWithdrawalsMoney(token, id);
    }

    /**
     * Money comes first and the token third. Four Strings in a row mean a misordered call compiles
     * without warning.
     */
    @Override
    public Observable<Response<ResponseBody>> getWithdrawalsReq(String money, String id, String token, String param) {
        return ApiFactory.getMineApi(serviceGenerator).noWithdrawalsReq(money, id, token, param);
    }

    @Override
    public Observable<Response<ResponseBody>> getMyWallet(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noMyWallet(token);
    }

    @Override
    public Observable<Response<ResponseBody>> getAllBank(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noGetAllBank(token);
    }

    /**
     * token_user precedes token here and in getDelBankCard, the reverse of agentProfit and
     * getPingTaiData further down.
     */
    @Override
    public Observable<Response<ResponseBody>> getBankCardDitle(String token_user, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noBankCardDitle(token_user, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getDelBankCard(String token_user, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noDelBankCard(token_user, token);
    }

    /**
     * Six Strings are forwarded positionally. token_user is third and token is last, with the bank
     * and phone fields around them, so a new field must go into the same slot in the interface,
     * here and in the API method.
     */
    @Override
    public Observable<Response<ResponseBody>> getAddBankCard(String phone, String bank_number, String token_user, String bank_user, String bank_name, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noAddBankCard(phone, bank_number, token_user, bank_user, bank_name, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getWalletDitle(String page, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noWalletDitle(page, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getLiveRoomBg(String token_user, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noLiveRoomBg(token_user, token);
    }

    /**
     * Sends platform, year and token in that order.
     */
    @Override
    public Observable<Response<ResponseBody>> getDataCount(String platform, String year, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noDataCount(platform, year, token);
    }

    /**
     * time_end is passed before time_start, both here and in getCourseData. Callers must follow
     * that order, because nothing here reorders or checks the two values.
     */
    @Override
    public Observable<Response<ResponseBody>> getFollowMine(String time_end, String time_start, String token_user, String page) {
        return ApiFactory.getMineApi(serviceGenerator).noFollowMine(time_end, time_start, token_user, page);
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseData(String time_end, String time_start) {
        return ApiFactory.getMineApi(serviceGenerator).noCourseData(time_end, time_start);
    }

    /**
     * The store name uses Treeace, while the API method is noTerraceData.
     */
    @Override
    public Observable<Response<ResponseBody>> getTreeaceData(String param, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noTerraceData(param, token);
    }

    /**
     * token precedes token_user here, as in getPingTaiData below.
     */
    @Override
    public Observable<Response<ResponseBody>> agentProfit(String token, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).agentProfit(token, token_user);
    }

    @Override
    public Observable<Response<ResponseBody>> getPingTaiData(String token, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).noPingTaiData(token, token_user);
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseDS(String param) {
        return ApiFactory.getMineApi(serviceGenerator).noCourseDS(param);
    }

    /**
     * Twenty-one Strings are forwarded positionally to noCreateCuorse. The first slot holds
     * courseDS, and the other twenty follow in the same order as in getNewCreateCourse.
     */
    @Override
    public Observable<Response<ResponseBody>> getCreateCourse(String courseDS, String courseName, String isOpen, String period, String playbackTime, String photoPath, String addresses, String token, String is_agree, String user_agreement, String room_agreement,
                                                              String lat, String lng, String tag_id, String time_end, String time_start, String w, String wmax, String wmin, String sort, String room_title) {
        // A parameter that is added or moved must change in the same slot in MineDataStore, here
        // and in the API method. A shift would only misplace values, not break the build.
        return ApiFactory.getMineApi(serviceGenerator).noCreateCuorse(courseDS, courseName, isOpen, period, playbackTime, photoPath, addresses, token, is_agree, user_agreement, room_agreement, lat,
                lng, tag_id, time_end, time_start, w, wmax, wmin, sort, room_title);
    }

    /**
     * Mirrors getCreateCourse, except that banner_img takes courseDS's first slot and the target
     * is newCreateCuorse.
     */
    @Override
    public Observable<Response<ResponseBody>> getNewCreateCourse(String banner_img, String courseName, String isOpen, String period, String playbackTime, String photoPath, String addresses, String token, String is_agree, String user_agreement, String room_agreement,
                                                                 String lat, String lng, String tag_id, String time_end, String time_start, String w, String wmax, String wmin, String sort, String room_title) {
        return ApiFactory.getMineApi(serviceGenerator).newCreateCuorse(banner_img, courseName, isOpen, period, playbackTime, photoPath, addresses, token, is_agree, user_agreement, room_agreement, lat,
                lng, tag_id, time_end, time_start, w, wmax, wmin, sort, room_title);
    }

    /**
     * Sends the room id, the two tokens and four setting flags as Strings. Their accepted values
     * are not checked here.
     */
    @Override
    public Observable<Response<ResponseBody>> getRoomSetting(String id, String token, String token_user, String allow_speech, String allow_shutup, String open_write, String open_member) {
        return ApiFactory.getMineApi(serviceGenerator).noRoomSetting(id, token, token_user, allow_speech, allow_shutup, open_write, open_member);
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseDown(String token, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).noCourseDown(token, token_user);
    }

    @Override
    public Observable<Response<ResponseBody>> getDataCountDeti(String d_id, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noDataCountDeti(d_id, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getPleaseCard(String param, String page, String record_id, String token) {
        return ApiFactory.getMineApi(serviceGenerator).noPleaseCard(param, page, record_id, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getShare(String token) {
        return ApiFactory.getMineApi(serviceGenerator).noGetShare(token);
    }

    /**
     * Maps to followLiveRoom, with locale first, then token_user, then token.
     */
    @Override
    public Observable<Response<ResponseBody>> getAttenRoom(String locale, String token_user, String token) {
        return ApiFactory.getMineApi(serviceGenerator).followLiveRoom(locale, token_user, token);
    }

    @Override
    public Observable<Response<ResponseBody>> bindSendCode(String mobile) {
        return ApiFactory.getMineApi(serviceGenerator).bindSendCode(mobile);
    }

    /**
     * Ten Strings are forwarded. invite_code and invitation_code travel as separate values, and
     * neither is checked or merged here.
     */
    @Override
    public Observable<Response<ResponseBody>> loginIn4Wechat(String code, String login_type, String birthday, String address, String invite_code, String invitation_code, String nickname, String scope, String sex, String user_agreement) {
        return ApiFactory.getMineApi(serviceGenerator).loginIn4Wechat(code, login_type, birthday, address, invite_code, invitation_code, nickname, scope, sex, user_agreement);
    }

    /**
     * Sends login_type, openid, sms_code and token_mobile in that order. No plain token parameter
     * is sent.
     */
    @Override
    public Observable<Response<ResponseBody>> bindingMobile(String login_type, String openid, String sms_code, String token_mobile) {
        return ApiFactory.getMineApi(serviceGenerator).bindingMobile(login_type, openid, sms_code, token_mobile);
    }

    /**
     * Sends appKey, code, res and token in that order, all unchanged.
     */
    @Override
    public Observable<Response<ResponseBody>> certification(String appKey, String code, String res, String token) {
        return ApiFactory.getMineApi(serviceGenerator).certification(appKey, code, res, token);
    }

    @Override
    public Observable<Response<ResponseBody>> cancelFollow(String cancel_mobile, String token) {
        return ApiFactory.getMineApi(serviceGenerator).cancelFollow(cancel_mobile, token);
    }

    @Override
    public Observable<Response<ResponseBody>> readMsg(String token) {
        return ApiFactory.getMineApi(serviceGenerator).readMsg(token);
    }

    @Override
    public Observable<Response<ResponseBody>> shareNewTea(String run_brand, String token) {
        return ApiFactory.getMineApi(serviceGenerator).shareNewTea(run_brand, token);
    }

    @Override
    public Observable<Response<ResponseBody>> payCourseList(String token, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).payCourseList(token, token_user);
    }

    @Override
    public Observable<Response<ResponseBody>> getPurchaseCourse(String param, String token_user, String token) {
        return ApiFactory.getMineApi(serviceGenerator).getPurchaseCourse(param, token_user, token);
    }

    @Override
    public Observable<Response<ResponseBody>> otherUserCourse(String param, String token, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).otherUserCourse(param, token, token_user);
    }

    @Override
    public Observable<Response<ResponseBody>> getWalletDeti(String param, String token) {
        return ApiFactory.getMineApi(serviceGenerator).getWalletDeti(param, token);
    }

    @Override
    public Observable<Response<ResponseBody>> getWalletDet(String token, String period) {
        return ApiFactory.getMineApi(serviceGenerator).getWalletDet(token, period);
    }

    @Override
    public Observable<Response<ResponseBody>> getBalance(String token) {
        return ApiFactory.getMineApi(serviceGenerator).getBalance(token);
    }

    /**
     * Sends courseId, ip, successLesson and token. The ip value comes from the caller and is not
     * checked here.
     */
    @Override
    public Observable<Response<ResponseBody>> getWXPay(String courseId, String ip, String successLesson, String token) {
        return ApiFactory.getMineApi(serviceGenerator).getWXPay(courseId, ip, successLesson, token);
    }

    /**
     * coin is passed as a String between token_user and token. Any numeric formatting is the
     * caller's job.
     */
    @Override
    public Observable<Response<ResponseBody>> payCourseUser(String token_user, String coin, String token) {
        return ApiFactory.getMineApi(serviceGenerator).payCourseUser(token_user, coin, token);
    }

    @Override
    public Observable<Response<ResponseBody>> seriesList(String token_user, String token) {
        return ApiFactory.getMineApi(serviceGenerator).seriesList(token_user, token);
    }

    @Override
    public Observable<Response<ResponseBody>> noSeriesCourseDown(String token, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).noSeriesCourseDown(token, token_user);
    }

    @Override
    public Observable<Response<ResponseBody>> mySeriesList(String param, String token, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).mySeriesList(param, token, token_user);
    }

    @Override
    public Observable<Response<ResponseBody>> sendDeti(String param, String page, String token) {
        return ApiFactory.getMineApi(serviceGenerator).sendDeti(param, page, token);
    }

    /**
     * Six Strings end with token. The API method receives them in the same order: word, cycle,
     * planId, scope, courseName, token.
     */
    @Override
    public Observable<Response<ResponseBody>> createSeries(String word, String cycle, String planId, String scope, String courseName, String token) {
        return ApiFactory.getMineApi(serviceGenerator).createSeries(word, cycle, planId, scope, courseName, token);

    }

    /**
     * Has seven arguments, with p first and the token last, unlike createSeries's layout.
     */
    @Override
    public Observable<Response<ResponseBody>> newCreateSeries(String p, String period, String p_tags, String planTitle, String scope, String teachIntro, String token) {
        return ApiFactory.getMineApi(serviceGenerator).newCreateSeries(p, period, p_tags, planTitle, scope, teachIntro, token);
    }

    @Override
    public Observable<Response<ResponseBody>> limitedCoursePlanCount(String token, String open_play_plan) {
        return ApiFactory.getMineApi(serviceGenerator).limitedCoursePlanCount(token, open_play_plan);
    }

    /**
     * Places room_num last, after token_user and token.
     */
    @Override
    public Observable<Response<ResponseBody>> searchRoom(String token_user, String token, String room_num) {
        return ApiFactory.getMineApi(serviceGenerator).searchRoom(token_user, token, room_num);
    }

    /**
     * token precedes token_user here, the opposite of searchRoom just above, and p comes first.
     */
    @Override
    public Observable<Response<ResponseBody>> weekSelection(String p, String token, String token_user) {
        return ApiFactory.getMineApi(serviceGenerator).weekSelection(p, token, token_user);
    }
}
