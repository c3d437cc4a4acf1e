/*
 * Declares the operations of a data source in which each method takes only Strings and returns an
 * RxJava Observable of a Retrofit Response holding a raw OkHttp ResponseBody. Callers therefore
 * receive the HTTP status and an unparsed body and must decode it themselves. Every parameter is a
 * String, including page numbers, row counts, prices and flags, so conversion is left to the
 * caller. Many methods share String-only signatures of the same length, so the compiler cannot
 * catch arguments passed in the wrong order. DiskMineDataStore is the implementation shown, and it
 * returns null from each method.
 */
package com.obbero.base.base.data.datasource.mine;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

public interface MineDataStore {
    /**
     * Takes the mobile number alone and no pid, unlike most methods below.
     */
    Observable<Response<ResponseBody>> getLoginSMSCode(String mobile);

    /**
     * pid comes first and the code last, with device_token between them; implementations read
     * these by position.
     */
    Observable<Response<ResponseBody>> codeLogin(String pid, String device_token, String code);

    /**
     * Ten positional Strings, from openid to device_token; phone is second and code is eighth, so
     * a reorder would go unnoticed by the compiler.
     */
    Observable<Response<ResponseBody>> loginIn4Wechat(String openid, String phone, String address, String city, String province, String country, String nickname, String code, String head_icon, String device_token);

    Observable<Response<ResponseBody>> getSMSCode(String teacher_phone);

    Observable<Response<ResponseBody>> getForgetPwd(String teacher_phone, String teacher_pwd, String verify_code);

    Observable<Response<ResponseBody>> getInfo(String pid, String address, String desc, String certificates);

    Observable<Response<ResponseBody>> getMineData(String pid);

    Observable<Response<ResponseBody>> getMyWallet(String pid);

    /**
     * Same (pid, type) signature as getWalletDeti; only the method name tells the two apart.
     */
    Observable<Response<ResponseBody>> getWalletDitle(String pid, String type);

    /**
     * Keyed by an order id instead of pid; sendDeti adds type_id to the same leading pair.
     */
    Observable<Response<ResponseBody>> getWalletDet(String order_id,String type);

    Observable<Response<ResponseBody>> getWalletDeti(String pid, String type);

    Observable<Response<ResponseBody>> sendDeti(String order_id,String type,String type_id);

    Observable<Response<ResponseBody>> getMineFragment(String pid, String to_teacher_uid);

    Observable<Response<ResponseBody>> cancelFollow(String pid, String to_teacher_uid);

    Observable<Response<ResponseBody>> bindingMobile(String openid, String unionid, String teacher_phone, String vcode);

    Observable<Response<ResponseBody>> isLiveing(String teacher_pid);

    Observable<Response<ResponseBody>> getOpinBack(String pid, String feedback);

    Observable<Response<ResponseBody>> getWithdrawalsMoney(String pid, String balance);

    Observable<Response<ResponseBody>> getWithdrawalsReq(String user_pid, String money, String payment_code, String bank_no);

    /**
     * Puts course_pid before pid, as getTreeaceData and noSeriesCourseDown do.
     */
    Observable<Response<ResponseBody>> getCourseDown(String course_pid, String pid);

    Observable<Response<ResponseBody>> getTreeaceData(String course_pid, String pid);

    Observable<Response<ResponseBody>> getMyProfit(String pid);

    Observable<Response<ResponseBody>> getBalance(String pid);

    Observable<Response<ResponseBody>> getMessageList(String type, String pid);

    /**
     * pid comes before push_id, while getMineMsgDetail reverses that order.
     */
    Observable<Response<ResponseBody>> getMineMsgDel(String pid, String push_id);

    Observable<Response<ResponseBody>> getMineMsgDetail(String push_id,String pid);

    Observable<Response<ResponseBody>> getSetTsTPwd(String pid, String tspwd);

    Observable<Response<ResponseBody>> getLiveRoomBg(String cover, String pid);

    Observable<Response<ResponseBody>> getLiveCheckVer(String os, String version);

    Observable<Response<ResponseBody>> getLiveOutLogin(String pid);

    /**
     * Paging values come as Strings, page then rows, ahead of teacher_uid and status.
     */
    Observable<Response<ResponseBody>> getFollowMine(String page, String rows, String teacher_uid, String status);

    Observable<Response<ResponseBody>> getPingTaiData(String type, String pid);

    Observable<Response<ResponseBody>> verificationCode(String mobile, String token);

    Observable<Response<ResponseBody>> setNewPwd(String mobile, String pwd);

    /**
     * Six Strings with no pid, acct_number first and vcode last.
     */
    Observable<Response<ResponseBody>> getAddBankCard(String acct_number, String acct_name, String cert_no, String mobile, String sms_seq, String vcode);

    Observable<Response<ResponseBody>> getCheckTradePwd(String pid, String trade_pwd);

    Observable<Response<ResponseBody>> getBankCardDitle(String pid, String bank);

    Observable<Response<ResponseBody>> persionBind(String pid, String type, String acct_number);

    Observable<Response<ResponseBody>> persionCode(String pid, String type);

    Observable<Response<ResponseBody>> sendCode(String pid, String teacher_phone);

    Observable<Response<ResponseBody>> getSendCheckCode(String pid);

    Observable<Response<ResponseBody>> getDataCount(String pid,String type,String time);

    Observable<Response<ResponseBody>> getDataCountDeti(String pid, String time);

    Observable<Response<ResponseBody>> noSeriesCourseDown(String course_pid, String pid);

    Observable<Response<ResponseBody>> getMyLiveRoom(String pid, String teacher_profile);

    Observable<Response<ResponseBody>> agentProfit(String pid, String type);

    Observable<Response<ResponseBody>> getChangeName(String teacher_uid, String teacher_nickname);

    Observable<Response<ResponseBody>> getShare(String teacher_uid);

    Observable<Response<ResponseBody>> shareNewTea(String pid, String teacher_uid);

    Observable<Response<ResponseBody>> getPurchaseCourse(String pid, String course_pid, String course_type);

    /**
     * money, type and type_id are Strings whose format each implementation must agree on.
     */
    Observable<Response<ResponseBody>> getWXPay(String pid, String money, String type, String type_id);

    Observable<Response<ResponseBody>> getAllBank(String pid);

    Observable<Response<ResponseBody>> getCleanMsg(String pid);

    Observable<Response<ResponseBody>> getCourseType(String type);

    /**
     * Twenty-one Strings, the same list as getNewCreateCourse; any implementation has to supply
     * both methods.
     */
    Observable<Response<ResponseBody>> getCreateCourse(String page, String pageSize, String teacher_uid, String course_title, String cover, String course_describe, String one_price, String distribution_money, String course_type,
                                                       String can_try, String release_now, String attenance_request, String student_listen, String ima_option, String audio_option, String embed_option, String payfor_is_group, String in_price,
                                                       String collect_num, String category, String category_id);

    Observable<Response<ResponseBody>> getDelBankCard(String pid, String bank_pid);

    Observable<Response<ResponseBody>> getCourseData(String pid, String type);

    Observable<Response<ResponseBody>> getWalletData(String pid);

    Observable<Response<ResponseBody>> getCheckCode(String pid, String msg_code);

    Observable<Response<ResponseBody>> readMsg(String pid);

    Observable<Response<ResponseBody>> setPushMsg(String pid, String type, String status);

    Observable<Response<ResponseBody>> getNewCreateCourse(String page, String pageSize, String teacher_uid, String course_title, String cover, String course_describe, String one_price, String distribution_money, String course_type,
                                                          String can_try, String release_now, String attenance_request, String student_listen, String ima_option, String audio_option, String embed_option, String payfor_is_group, String in_price,
                                                          String collect_num, String category, String category_id);

    Observable<Response<ResponseBody>> getCourseDS(String pid);

    Observable<Response<ResponseBody>> seriesList(String teacher_uid, String pid);

    Observable<Response<ResponseBody>> bindPhone(String pid, String teacher_phone, String ver_code);

    Observable<Response<ResponseBody>> searchRoom(String page, String live_name, String teacher_uid);

    Observable<Response<ResponseBody>> bindSendCode(String teacher_phone);

    /**
     * The only declaration with no parameters.
     */
    Observable<Response<ResponseBody>> getAboutMine();

    Observable<Response<ResponseBody>> forgetSendCode(String teacher_phone);

    Observable<Response<ResponseBody>> adminList(String pid, String specialty_id);

    Observable<Response<ResponseBody>> flowBuy(String pid, String packageid);

    Observable<Response<ResponseBody>> searchAdmin(String owner_pid, String search_uid, String vcode);

    Observable<Response<ResponseBody>> limitedCoursePlanCount(String pid, String teacherid);

    Observable<Response<ResponseBody>> weekSelection(String pid, String courser_id, String course_type);

    Observable<Response<ResponseBody>> flowUseRecord(String pid, String teacherId);

    Observable<Response<ResponseBody>> flowPayInfo(String pid);

    Observable<Response<ResponseBody>> flowBuyRecord(String pid, String teacherId);

    Observable<Response<ResponseBody>> getAttenRoom(String pid, String is_attention, String teacher_uid);

    Observable<Response<ResponseBody>> checkCreate(String pid);

    Observable<Response<ResponseBody>> getRoomSetting(String pid, String room_name, String room_bg, String desc, String allow_user, String ratio, String percentage);

    /**
     * Implementations may rename these parameters; DiskMineDataStore calls the second one
     * certificate, and only position links them.
     */
    Observable<Response<ResponseBody>> certification(String pid, String certificates,String front_photo,String reverse_photo);

    /**
     * The courses arrive as one course_json String, while newCreateSeries takes a courseids String
     * and a cover image.
     */
    Observable<Response<ResponseBody>> createSeries(String pid, String course_json, String series_name, String is_sale, String price, String desc);

    Observable<Response<ResponseBody>> otherPleaseCard(String pid, String authorId, String playback_id);

    /**
     * page and rows follow pid here, whereas otherUserCourse puts authorId before them.
     */
    Observable<Response<ResponseBody>> mySeriesList(String pid, String page, String rows);


    //新建系列课
    Observable<Response<ResponseBody>> newCreateSeries(String pid, String courseids, String series_name,
                                                       String is_sell,String sell_money,String sell_desc,String coverImg);

    Observable<Response<ResponseBody>> getPleaseCard(String pid, String commentDesc, String course_pid, String course_type);

    /**
     * Identifies the user by authorId rather than pid.
     */
    Observable<Response<ResponseBody>> otherUserCourse(String authorId,String page, String rows);

    /**
     * pageNum plays the part that page plays elsewhere, and no pid is passed.
     */
    Observable<Response<ResponseBody>> payCourseList(String pageNum, String rows);

    /**
     * Adds course_pid after the same pageNum and rows pair used by payCourseList.
     */
    Observable<Response<ResponseBody>> payCourseUser(String pageNum, String rows, String course_pid);


}
