/*
 * Implements MineDataStore with methods that ignore their arguments and return null, so no request
 * is built, no Observable is created and nothing is read or stored. The class has no fields and
 * keeps no state, so any two instances behave the same and the order of calls does not matter. Its
 * empty constructor carries @Inject, which lets the injector build it, and
 * DiskMineDataStore_Factory creates instances by calling that constructor directly. Code that
 * reaches this class through the MineDataStore type gets null from any call and must test the
 * result before chaining on it.
 */
package com.obbero.base.base.data.datasource.mine;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

/**
 * Implementing MineDataStore binds this class to every declaration there: a method added to or
 * renamed in the interface must be mirrored here or the class no longer compiles. Java matches
 * overrides by name and parameter types, never by parameter names.
 */
public class DiskMineDataStore implements MineDataStore {
    @Inject
    public DiskMineDataStore() {

    }
    /**
     * Takes the mobile number alone and no pid; as in the other overrides, the argument is never
     * read.
     */
    @Override
    public Observable<Response<ResponseBody>> getLoginSMSCode(String mobile) {
        // A caller gets null here, not an empty Observable. For example,
        // getLoginSMSCode(mobile).subscribe(...) throws NullPointerException at subscribe, before
        // any subscriber callback runs, so an onError handler never sees it.
        return null;
    }

    /**
     * The argument order is pid, device_token, code. All three are Strings, so passing them out of
     * order still compiles and nothing here notices.
     */
    @Override
    public Observable<Response<ResponseBody>> codeLogin(String pid, String device_token,String code) {
        return null;
    }

    /**
     * Ten String parameters in a fixed order, openid first and device_token last. The order must
     * match MineDataStore's declaration, because callers match arguments by position only.
     */
    @Override
    public Observable<Response<ResponseBody>> loginIn4Wechat(String openid, String phone, String address, String city, String province, String country, String nickname, String code, String head_icon, String device_token) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getSMSCode(String teacher_phone) {
        return null;
    }

    /**
     * Uses the same phone-first order as getSMSCode above, which takes teacher_phone alone, with
     * teacher_pwd and then verify_code after it.
     */
    @Override
    public Observable<Response<ResponseBody>> getForgetPwd(String teacher_phone, String teacher_pwd, String verify_code) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getInfo(String pid, String address, String desc, String certificates) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMineData(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMyWallet(String pid) {
        return null;
    }

    /**
     * Has the exact signature (pid, type) of getWalletDeti below, so calling the wrong one of the
     * two compiles without warning.
     */
    @Override
    public Observable<Response<ResponseBody>> getWalletDitle(String pid, String type) {
        return null;
    }

    /**
     * Keyed by order_id rather than pid, like sendDeti below, which adds a third String, type_id,
     * after type.
     */
    @Override
    public Observable<Response<ResponseBody>> getWalletDet(String order_id, String type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getWalletDeti(String pid, String type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> sendDeti(String order_id, String type, String type_id) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMineFragment(String pid, String to_teacher_uid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> cancelFollow(String pid, String to_teacher_uid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> bindingMobile(String openid, String unionid, String teacher_phone, String vcode) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> isLiveing(String teacher_pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getOpinBack(String pid, String feedback) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getWithdrawalsMoney(String pid, String balance) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getWithdrawalsReq(String user_pid, String money, String payment_code, String bank_no) {
        return null;
    }

    /**
     * The course id comes first and pid second, the reverse of most methods here; getTreeaceData
     * and noSeriesCourseDown use the same (course_pid, pid) order.
     */
    @Override
    public Observable<Response<ResponseBody>> getCourseDown(String course_pid, String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getTreeaceData(String course_pid, String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMyProfit(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getBalance(String pid) {
        return null;
    }

    /**
     * type comes before pid here, while getPingTaiData and getCourseData also take type and pid,
     * in their own orders.
     */
    @Override
    public Observable<Response<ResponseBody>> getMessageList(String type, String pid) {
        return null;
    }

    /**
     * Takes pid then push_id, while getMineMsgDetail below takes push_id then pid; with both
     * Strings, a swap is not caught at compile time.
     */
    @Override
    public Observable<Response<ResponseBody>> getMineMsgDel(String pid, String push_id) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMineMsgDetail(String push_id, String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getSetTsTPwd(String pid, String tspwd) {
        return null;
    }

    /**
     * cover comes before pid, unlike getMyLiveRoom, which puts pid first.
     */
    @Override
    public Observable<Response<ResponseBody>> getLiveRoomBg(String cover, String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getLiveCheckVer(String os, String version) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getLiveOutLogin(String pid) {
        return null;
    }

    /**
     * page and rows are Strings, so a caller that holds int page numbers must convert them first,
     * for example with String.valueOf.
     */
    @Override
    public Observable<Response<ResponseBody>> getFollowMine(String page, String rows, String teacher_uid, String status) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getPingTaiData(String type, String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> verificationCode(String mobile, String token) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> setNewPwd(String mobile, String pwd) {
        return null;
    }

    /**
     * Six Strings and no pid; acct_number comes first and vcode last, with sms_seq just before it.
     */
    @Override
    public Observable<Response<ResponseBody>> getAddBankCard(String acct_number, String acct_name, String cert_no, String mobile, String sms_seq, String vcode) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCheckTradePwd(String pid, String trade_pwd) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getBankCardDitle(String pid, String bank) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> persionBind(String pid, String type, String acct_number) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> persionCode(String pid, String type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> sendCode(String pid, String teacher_phone) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getSendCheckCode(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getDataCount(String pid, String type, String time) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getDataCountDeti(String pid, String time) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> noSeriesCourseDown(String course_pid, String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMyLiveRoom(String pid, String teacher_profile) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> agentProfit(String pid, String type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getChangeName(String teacher_uid, String teacher_nickname) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getShare(String teacher_uid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> shareNewTea(String pid, String teacher_uid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getPurchaseCourse(String pid, String course_pid, String course_type) {
        return null;
    }

    /**
     * money is a String like every other parameter, so its formatting is left to the caller; type
     * and type_id follow it in the same order as in sendDeti.
     */
    @Override
    public Observable<Response<ResponseBody>> getWXPay(String pid, String money, String type, String type_id) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getAllBank(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCleanMsg(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseType(String type) {
        return null;
    }

    /**
     * Has 21 String parameters, with the same list in the same order as getNewCreateCourse below.
     * A swap between any two of them compiles, so argument order is the only check.
     */
    @Override
    public Observable<Response<ResponseBody>> getCreateCourse(String page, String pageSize, String teacher_uid, String course_title, String cover, String course_describe, String one_price, String distribution_money, String course_type, String can_try, String release_now, String attenance_request, String student_listen, String ima_option, String audio_option, String embed_option, String payfor_is_group, String in_price, String collect_num, String category, String category_id) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getDelBankCard(String pid, String bank_pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseData(String pid, String type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getWalletData(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCheckCode(String pid, String msg_code) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> readMsg(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> setPushMsg(String pid, String type, String status) {
        return null;
    }

    /**
     * Mirrors getCreateCourse parameter for parameter; a change to one signature in MineDataStore
     * must be carried into both overrides.
     */
    @Override
    public Observable<Response<ResponseBody>> getNewCreateCourse(String page, String pageSize, String teacher_uid, String course_title, String cover, String course_describe, String one_price, String distribution_money, String course_type, String can_try, String release_now, String attenance_request, String student_listen, String ima_option, String audio_option, String embed_option, String payfor_is_group, String in_price, String collect_num, String category, String category_id) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseDS(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> seriesList(String teacher_uid, String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> bindPhone(String pid, String teacher_phone, String ver_code) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> searchRoom(String page, String live_name, String teacher_uid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> bindSendCode(String teacher_phone) {
        return null;
    }

    /**
     * The only method in the interface with no parameters, so it can be called without any id at
     * hand.
     */
    @Override
    public Observable<Response<ResponseBody>> getAboutMine() {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> forgetSendCode(String teacher_phone) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> adminList(String pid, String specialty_id) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> flowBuy(String pid, String packageid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> searchAdmin(String owner_pid, String search_uid, String vcode) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> limitedCoursePlanCount(String pid, String teacherid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> weekSelection(String pid, String courser_id, String course_type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> flowUseRecord(String pid, String teacherId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> flowPayInfo(String pid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> flowBuyRecord(String pid, String teacherId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getAttenRoom(String pid, String is_attention, String teacher_uid) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> checkCreate(String pid) {
        return null;
    }

    /**
     * Seven Strings, with pid first and ratio and percentage last; the numeric-looking values also
     * arrive as text.
     */
    @Override
    public Observable<Response<ResponseBody>> getRoomSetting(String pid, String room_name, String room_bg, String desc, String allow_user, String ratio, String percentage) {
        return null;
    }

    /**
     * The second parameter is named certificate here but certificates in MineDataStore. Overriding
     * matches by type, so it still overrides, and position alone links the two.
     */
    @Override
    public Observable<Response<ResponseBody>> certification(String pid, String certificate,String front_photo,String reverse_photo) {
        return null;
    }

    /**
     * Takes the courses as course_json, one String, whereas newCreateSeries below takes course_ids
     * along with an image.
     */
    @Override
    public Observable<Response<ResponseBody>> createSeries(String pid, String course_json, String series_name, String is_sale, String price, String desc) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> otherPleaseCard(String pid, String authorId, String playback_id) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> mySeriesList(String pid, String page, String rows) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getPleaseCard(String pid, String commentDesc, String course_pid, String course_type) {
        return null;
    }

    /**
     * Takes authorId in place of a pid, followed by page and rows as Strings.
     */
    @Override
    public Observable<Response<ResponseBody>> otherUserCourse(String authorId,String page, String rows) {
        return null;
    }

    /**
     * Uses pageNum where other paged methods use page; rows follows it as in getFollowMine.
     */
    @Override
    public Observable<Response<ResponseBody>> payCourseList(String pageNum,String rows) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> payCourseUser(String pageNum, String rows, String course_pid) {
        return null;
    }

    /**
     * The parameter names differ from MineDataStore's, but positions line up: course_ids with
     * courseids, is_sale with is_sell, price with sell_money, sale_desc with sell_desc, and image
     * with coverImg.
     */
    @Override
    public Observable<Response<ResponseBody>> newCreateSeries(String pid, String course_ids, String series_name,
                                                              String is_sale, String price, String sale_desc, String image) {
        return null;
    }
}
