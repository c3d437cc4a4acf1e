/*
 * Declares the account, wallet, course-creation and messaging calls a repository must offer. Each
 * method takes String arguments and returns an RxJava 1 Observable of an OkHttp ResponseBody, so
 * parsing is left to the subscriber. Most lists begin with timeParameter. A few do not:
 * getAboutMine takes nothing, and getInfo, getLiveCheckVer, the flow-record calls and readMsg take
 * other first arguments. Every argument is a String, so a swapped pair still compiles. The order
 * shown is the only guard. The body stream can be read once and should be read or closed by
 * whoever consumes it.
 */
package com.obbero.base.base.data.repository;

import okhttp3.ResponseBody;

import rx.Observable;

public interface MineRepository {
    /**
     * After timeParameter come nine Strings in alphabetical order by name, from cardId to
     * wechatHead.
     */
    Observable<ResponseBody> loginIn4Wechat(String timeParameter, String cardId, String isTest, String openid, String password, String sex, String unionid, String username, String wechatCheckCode, String wechatHead);
    Observable<ResponseBody> codeLogin(String timeParameter, String cardId, String phoneNumber);
    Observable<ResponseBody> adminList(String timeParameter, String goodCourseId);
    /**
     * Here the order is not alphabetical: cardId, salePrice, then goodSysSpeId.
     */
    Observable<ResponseBody> getWXPay(String timeParameter, String cardId, String salePrice,String goodSysSpeId);
    Observable<ResponseBody> agentProfit(String timeParameter,String activitySeriesId);
    Observable<ResponseBody> bindPhone(String timeParameter,String sysUniId,String phoneNumber);
    /**
     * getAboutMine is the only call here that takes no arguments at all.
     */
    Observable<ResponseBody> getAboutMine();
    /**
     * The five fields after timeParameter are alphabetical, from bankCardNumer to realName.
     */
    Observable<ResponseBody> getAddBankCard(String timeParameter, String bankCardNumer, String bankId, String phoneMoudle, String proType, String realName);
    Observable<ResponseBody> getAllBank(String timeParameter);

   Observable<ResponseBody> getAttenRoom(String timeParameter, String pageNo, String pageSize);

    Observable<ResponseBody> getBalance(String timeParameter);

    Observable<ResponseBody> getBankCardDitle(String timeParameter,String yeTai);
    Observable<ResponseBody> getChangeName(String timeParameter, String phoneNumber);
    Observable<ResponseBody> getCheckTradePwd(String timeParameter, String component);
    Observable<ResponseBody> getCleanMsg(String timeParameter);
    Observable<ResponseBody> getCourseData(String timeParameter,String action);
    Observable<ResponseBody> getCourseDS(String timeParameter);
    Observable<ResponseBody> getCourseType(String timeParameter);
    /**
     * After timeParameter there are twenty Strings. The first fifteen, from chapter to startTime,
     * are in alphabetical order. Then name, cardId, isHaveRedPre, isLive and liveTime follow
     * outside that order, so callers cannot rely on sorting to place them.
     */
    Observable<ResponseBody> getCreateCourse(String timeParameter,
                                             String chapter,
                                             String chapterReal,
                                             String chapterRealLessons,
                                             String chapters,
                                             String courseTypeId,
                                             String endTime ,
                                             String introduce,
                                             String isShopAndShare,
                                             String largeSum,
                                             String npToken,
                                             String numberSum,
                                             String price,
                                             String recommendWorth,
                                             String seriesId,
                                             String startTime,
                                             String name,
                                             String cardId,
                                             String isHaveRedPre,
                                             String isLive,
                                             String liveTime);

    /**
     * This list is identical to getCreateCourse, argument for argument. Arguments built for one
     * fit the other, and only the method name decides which request is made.
     */
    Observable<ResponseBody> getNewCreateCourse(String timeParameter,
                                                String chapter,
                                                String chapterReal,
                                                String chapterRealLessons,
                                                String chapters,
                                                String courseTypeId,
                                                String endTime ,
                                                String introduce,
                                                String isShopAndShare,
                                                String largeSum,
                                                String npToken,
                                                String numberSum,
                                                String price,
                                                String recommendWorth,
                                                String seriesId,
                                                String startTime,
                                                String name,
                                                String cardId,
                                                String isHaveRedPre,
                                                String isLive,
                                                String liveTime);

    /**
     * getDataCount adds orderSystemUser after dateTime, while getDataCountDeti stops at dateTime.
     */
    Observable<ResponseBody> getDataCount(String timeParameter, String dateTime, String orderSystemUser);
    Observable<ResponseBody> getDataCountDeti(String timeParameter, String dateTime);
    Observable<ResponseBody> getDelBankCard(String timeParameter,String id);
    Observable<ResponseBody> getFollowMine(String timeParameter, String buttonModelName, String actionPeople, String pageNo);
    Observable<ResponseBody> getForgetPwd(String timeParameter, String newPwd, String numberOnly);
    Observable<ResponseBody> getGetShare(String timeParameter);

    /**
     * getInfo takes no timeParameter and starts with dayType. It shares dateTime and
     * orderSystemUser with getDataCount.
     */
    Observable<ResponseBody> getInfo(String dayType, String dateTime, String orderSystemUser, String updateEndDate);
    /**
     * getLiveCheckVer takes only plat and version.
     */
    Observable<ResponseBody> getLiveCheckVer(String plat, String version);
    Observable<ResponseBody> getLiveOutLogin(String timeParameter);

    Observable<ResponseBody> getLiveRoomBg(String timeParameter, String roomId);
    Observable<ResponseBody> getLoginSMSCode(String timeParameter);
    Observable<ResponseBody> getMessageList(String timeParameter, String pageNo);
    Observable<ResponseBody> getMineData(String timeParameter);
    Observable<ResponseBody> getMineFragment(String timeParameter, String userId);

    Observable<ResponseBody> getMineMsgDel(String timeParameter, String id);
    Observable<ResponseBody> getMineMsgDetail(String timeParameter, String id);
    Observable<ResponseBody> getMyLiveRoom(String timeParameter, String pageNo);
    Observable<ResponseBody> getMyProfit(String timeParameter);
    Observable<ResponseBody> getMyWallet(String timeParameter);
    Observable<ResponseBody> getOpinBack(String timeParameter,String backdata);
    Observable<ResponseBody> getPingTaiData(String timeParameter,String action);
    Observable<ResponseBody> getPleaseCard(String timeParameter,String invitedLevel, String pageNo, String pageSize);
    Observable<ResponseBody> getPurchaseCourse(String timeParameter,String courseSeriesId,String salePrice);

    /**
     * The six settings after timeParameter are alphabetical, from isSomeBody to roomTypeId.
     */
    Observable<ResponseBody> getRoomSetting(String timeParameter,String isSomeBody,
                        String isTurn,
                        String liveWatchIsPublic,
                        String roomId,
                        String roomTitle,
                        String roomTypeId);
    Observable<ResponseBody> getSMSCode(String timeParameter);
    Observable<ResponseBody> getSendCheckCode(String timeParameter);
    Observable<ResponseBody> getSetTsTPwd(String timeParameter,String payWord);

    Observable<ResponseBody> getTreeaceData(String timeParameter,String action);
    Observable<ResponseBody> getWalletData(String timeParameter);
    Observable<ResponseBody> getWalletDeti(String timeParameter,String sysUniId);
    /**
     * getWalletDitle and getWalletDet share the list timeParameter, btnParentModelName. Only the
     * method name tells them apart.
     */
    Observable<ResponseBody> getWalletDitle(String timeParameter, String btnParentModelName);
    Observable<ResponseBody> getWalletDet(String timeParameter, String btnParentModelName);
    Observable<ResponseBody> getWithdrawalsMoney(String timeParameter,String yeTai);
    /**
     * bankBindId, sysUniId and tradePassword follow timeParameter in alphabetical order.
     */
    Observable<ResponseBody> getWithdrawalsReq(String timeParameter,String bankBindId,String sysUniId,String tradePassword);
   Observable<ResponseBody> isLiveing(String timeParameter);
    Observable<ResponseBody> checkCreate(String timeParameter);

    Observable<ResponseBody> limitedCoursePlanCount(String timeParameter, String cardId);

    Observable<ResponseBody> mySeriesList(String timeParameter, String pageNo, String pageSize);

    /**
     * newCreateSeries starts with id and includes price. createSeries, below, starts with cardId
     * and has no price, so the two lists are not interchangeable.
     */
    Observable<ResponseBody> newCreateSeries(String timeParameter, String id, String introduce, String isExist, String name, String price, String seriesCoverImg);

    Observable<ResponseBody> createSeries(String timeParameter, String cardId, String introduce, String isExist, String name, String seriesCoverImg);

    Observable<ResponseBody> otherUserCourse(String timeParameter, String pageNo, String pageSize);

    Observable<ResponseBody> seriesList(String timeParameter, String pageNo);

    Observable<ResponseBody> payCourseUser(String timeParameter, String courseId, String courseType);

    Observable<ResponseBody> payCourseList(String timeParameter, String courseId);

    Observable<ResponseBody> persionCode(String timeParameter, String cardId);

    Observable<ResponseBody> otherPleaseCard(String timeParameter, String invitedLevel, String pageNo);

    /**
     * flowBuy, flowUseRecord and flowBuyRecord take npToken and pageSize with no timeParameter.
     * flowPayInfo takes only timeParameter.
     */
    Observable<ResponseBody> flowBuy(String npToken, String pageSize);
    Observable<ResponseBody> flowUseRecord(String npToken, String pageSize);
    Observable<ResponseBody> flowBuyRecord(String npToken, String pageSize);
    Observable<ResponseBody> flowPayInfo(String timeParameter);

    Observable<ResponseBody> persionBind(String timeParameter, String cardId, String group);

    Observable<ResponseBody> searchRoom(String timeParameter, String pageNo, String pageSize);

    Observable<ResponseBody> noSeriesCourseDown(String timeParameter, String pageNo);

    /**
     * noCheckCode and verificationCode take the same timeParameter, pageNo pair.
     */
    Observable<ResponseBody> noCheckCode(String timeParameter, String pageNo);

    Observable<ResponseBody> verificationCode(String timeParameter, String pageNo);

    Observable<ResponseBody> weekSelection(String timeParameter, String pageNo, String pageSize);

    Observable<ResponseBody> noCourseDown(String timeParameter, String pageNo);

    Observable<ResponseBody> sendCode(String timeParameter, String pageSize);
    /**
     * certification repeats sendCode's timeParameter and pageSize, then adds userId and
     * certificationContent.
     */
    Observable<ResponseBody> certification(String timeParameter, String pageSize, String userId,String certificationContent);

    Observable<ResponseBody> setNewPwd(String timeParameter, String pageNo);

    Observable<ResponseBody> setPushMsg(String timeParameter, String pageNo, String pageSize);

    /**
     * sendDeti takes a timestamp in addition to timeParameter, placed after phoneNumber.
     */
    Observable<ResponseBody> sendDeti(String timeParameter, String phoneNumber, String timestamp);

    /**
     * readMsg takes a single readList and no timeParameter.
     */
    Observable<ResponseBody> readMsg(String readList);

    Observable<ResponseBody> shareNewTea(String timeParameter, String imgPath);

    Observable<ResponseBody> bindingMobile(String timeParameter, String phoneNumber, String updateCode, String userId);//设置手机号

    Observable<ResponseBody> bindSendCode(String timeParameter);//绑定手机的验证码

    Observable<ResponseBody> forgetSendCode(String timeParameter);//忘记密码的验证码

    /**
     * searchAdmin takes key before pageNo.
     */
    Observable<ResponseBody> searchAdmin(String timeParameter, String key, String pageNo);

    /**
     * The argument is named useId, not userId as in bindingMobile and certification.
     */
    Observable<ResponseBody> cancelFollow(String timeParameter, String useId);

}
