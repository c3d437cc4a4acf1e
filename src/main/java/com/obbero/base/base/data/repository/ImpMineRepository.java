/*
 * Exposes the mine-area remote calls as RxJava Observables of raw OkHttp ResponseBody values.
 * Every public method passes its arguments to the cloud data store and adds a map step to the
 * result. That map step is a new ResponseFunc1 built from the error-status set and the Gson
 * instance the superclass holds. No method here reads the disk store: it is only handed to the
 * superclass constructor. The class keeps no state of its own between calls, so the methods can be
 * called in any order and each returned Observable stands apart from the others.
 */
package com.obbero.base.base.data.repository;

import com.google.gson.Gson;
import com.obbero.base.base.data.datasource.mine.CloudMineDataStore;
import com.obbero.base.base.data.datasource.mine.DiskMineDataStore;
import com.obbero.base.base.data.datasource.mine.MineDataStore;
import com.obbero.base.base.data.repository.base.ExtRepositoryImp;
import com.obbero.base.base.data.repository.base.ResponseFunc1;
import com.obbero.core.annotations.StoreSpe;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * cloudStore, errorStatus and gson are used throughout but not declared here, so they come from
 * ExtRepositoryImp and are filled in by the super call below.
 */
public class ImpMineRepository extends ExtRepositoryImp<MineDataStore> implements MineRepository {

    /**
     * Injection picks the disk and cloud store implementations by their StoreSpe qualifiers and
     * the status set by its Named qualifier; the super call passes them on disk first, then cloud,
     * then the set and Gson.
     */
    @Inject
    public ImpMineRepository(@StoreSpe("disk") DiskMineDataStore diskDataStore,
                           @StoreSpe("cloud") CloudMineDataStore cloudDataStore,
                           @Named("errorStatus") Set<Integer> errorStatus, Gson gson) {
        super(diskDataStore, cloudDataStore, errorStatus, gson);
    }

    /**
     * The map function runs once per ResponseBody the cloud Observable emits. RxJava routes an
     * exception thrown inside it to the subscriber's onError, and an error already raised by the
     * cloud call passes through map without reaching the mapper.
     */
    @Override
    public Observable<ResponseBody> getInfo(String userId, String versionCode, String versionName, String flag) {
        // A fresh ResponseFunc1 is built on every call, so no two returned Observables share a
        // mapper, while errorStatus and gson are the instances given at construction; what map
        // receives is the value returned by setCustomStatus, here called with null as in every
        // method of this class.
        return cloudStore.getInfo(userId,versionCode,versionName,flag).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * userId and token go to the store in the order declared; both are Strings, so a swapped pair
     * would still compile and only fail at the server.
     */
    @Override
    public Observable<ResponseBody> persionCode(String userId, String token) {
        return cloudStore.persionCode(userId,token).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Only the phone string is forwarded; it is not checked or trimmed here, so an empty or null
     * value reaches the cloud store as given.
     */
    @Override
    public Observable<ResponseBody> forgetSendCode(String phone) {
        return cloudStore.forgetSendCode(phone).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> verificationCode(String token, String phoneCode) {
        return cloudStore.verificationCode(token,phoneCode).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * pwd is forwarded before token, matching the parameter order of this method rather than any
     * alphabetical or pairing convention.
     */
    @Override
    public Observable<ResponseBody> setNewPwd(String pwd, String token) {
        return cloudStore.setNewPwd(pwd,token).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Three Strings are forwarded by position as pwd, token, code; their order must match the
     * store method's signature.
     */
    @Override
    public Observable<ResponseBody> persionBind(String pwd, String token, String code) {
        return cloudStore.persionBind(pwd,token,code).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getSMSCode(String phone) {
        return cloudStore.getSMSCode(phone).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Returns the cloud Observable mapped through the shared pattern; nothing here caches the
     * result, so each call and subscription goes back to the store.
     */
    @Override
    public Observable<ResponseBody> flowPayInfo(String userId) {
        return cloudStore.flowPayInfo(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> isLiveing(String roomId) {
        return cloudStore.isLiveing(roomId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> checkCreate(String userId) {
        return cloudStore.checkCreate(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Works the same way as getSMSCode but goes to the store's getLoginSMSCode, so the two calls
     * can be answered differently by the cloud side.
     */
    @Override
    public Observable<ResponseBody> getLoginSMSCode(String phone) {
        return cloudStore.getLoginSMSCode(phone).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> flowBuy(String userId, String packageId) {
        return cloudStore.flowBuy(userId,packageId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Paging values arrive as Strings, not numbers, and are passed on untouched; no range check or
     * default is applied, so a zero, negative or empty page value reaches the store unchanged.
     */
    @Override
    public Observable<ResponseBody> flowBuyRecord(String pageSize, String pageNumber) {
        return cloudStore.flowBuyRecord(pageSize,pageNumber).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Same paging order as flowBuyRecord: pageSize first, then pageNumber.
     */
    @Override
    public Observable<ResponseBody> flowUseRecord(String pageSize, String pageNumber) {
        return cloudStore.flowUseRecord(pageSize,pageNumber).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * pushId is forwarded ahead of the paging pair, so the store receives three Strings in the
     * order pushId, pageSize, pageNumber.
     */
    @Override
    public Observable<ResponseBody> setPushMsg(String pushId, String pageSize, String pageNumber) {
        return cloudStore.setPushMsg(pushId,pageSize,pageNumber).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> sendCode(String phone, String pushId) {
        return cloudStore.sendCode(phone,pushId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * The phone, SMS code and pushId go to the store in that order; verifying the code is left
     * entirely to the cloud call.
     */
    @Override
    public Observable<ResponseBody> codeLogin(String phone, String smsCode, String pushId) {
        return cloudStore.codeLogin(phone,smsCode,pushId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * The paging pair comes before flag here, the reverse of getInfo, where flag is last after the
     * version values.
     */
    @Override
    public Observable<ResponseBody> weekSelection(String pageSize, String pageNumber, String flag) {
        return cloudStore.weekSelection(pageSize,pageNumber,flag).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getForgetPwd(String pageSize, String tokenId, String newPassword) {
        return cloudStore.getForgetPwd(pageSize,tokenId,newPassword).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> otherPleaseCard(String pageSize, String teacherId, String userId) {
        return cloudStore.otherPleaseCard(pageSize,teacherId,userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getOpinBack(String userIds, String feedBackContent) {
        return cloudStore.getOpinBack(userIds,feedBackContent).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * parame is forwarded as the second argument unchanged; this class gives it no meaning of its
     * own.
     */
    @Override
    public Observable<ResponseBody> getMessageList(String userId, String parame) {
        return cloudStore.getMessageList(userId,parame).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMineFragment(String userId, String flag) {
        return cloudStore.getMineFragment(userId,flag).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMineMsgDel(String userId, String msgId) {
        return cloudStore.getMineMsgDel(userId,msgId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * frist is passed through as the second argument exactly as received.
     */
    @Override
    public Observable<ResponseBody> getMineMsgDetail(String id, String frist) {
        return cloudStore.getMineMsgDetail(id,frist).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getLiveCheckVer(String userId, String versionCode) {
        return cloudStore.getLiveCheckVer(userId,versionCode).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getLiveOutLogin(String agent) {
        return cloudStore.getLiveOutLogin(agent).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getCleanMsg(String userId) {
        return cloudStore.getCleanMsg(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> noSeriesCourseDown(String userId, String cateId) {
        return cloudStore.noSeriesCourseDown(userId,cateId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Takes no arguments, so the only work here is the map step on the store's Observable.
     */
    @Override
    public Observable<ResponseBody> getAboutMine() {
        return cloudStore.getAboutMine().map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getChangeName(String userId, String nickname) {
        return cloudStore.getChangeName(userId,nickname).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMyProfit(String userId) {
        return cloudStore.getMyProfit(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMyLiveRoom(String userId, String flag) {
        return cloudStore.getMyLiveRoom(userId,flag).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMineData(String userId) {
        return cloudStore.getMineData(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getCourseType(String agent) {
        return cloudStore.getCourseType(agent).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getWalletData(String userId) {
        return cloudStore.getWalletData(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getSetTsTPwd(String agent, String userId) {
        return cloudStore.getSetTsTPwd(agent, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * r is forwarded as the second argument without inspection.
     */
    @Override
    public Observable<ResponseBody> adminList(String userId, String r) {
        return cloudStore.adminList(userId, r).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * searchValue is passed between pageSize and userId; no escaping or length check happens
     * before the store call.
     */
    @Override
    public Observable<ResponseBody> searchAdmin(String pageSize, String searchValue, String userId) {
        return cloudStore.searchAdmin(pageSize, searchValue, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getCheckTradePwd(String agent, String userId) {
        return cloudStore.getCheckTradePwd(agent, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getSendCheckCode(String userId) {
        return cloudStore.getSendCheckCode(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getCourseDS(String userId) {
        return cloudStore.getCourseDS(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Twenty-one String values are forwarded purely by position, so the compiler cannot catch two
     * neighbours being swapped. Any parameter added or reordered here must be changed identically
     * in the store call below and in the store method, or fields such as tuition and beginNumber
     * would silently land in each other's slots.
     */
    @Override
    public Observable<ResponseBody> getCreateCourse(String carouselImg, String courseImg, String title, String classAbstract, String autState,
                                                    String tagId, String tuition, String totalClass, String origin, String beginNumber, String beginTime, String userId, String remark,
                                                    String cateId,
                                                    String courseVideo, String liveVideo, String targetGroup, String beginCondition, String acquistion, String courseCont, String courseVideoUrl) {
        // The argument list is split across two lines, with cateId ending the first; the leading
        // comma on the continuation line keeps courseVideo as the fifteenth argument.
        return cloudStore.getCreateCourse(carouselImg, courseImg, title, classAbstract, autState, tagId, tuition, totalClass, origin, beginNumber, beginTime, userId, remark, cateId
                , courseVideo, liveVideo, targetGroup, beginCondition, acquistion, courseCont, courseVideoUrl).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Takes the same twenty-one Strings in the same order as getCreateCourse but calls the store's
     * getNewCreateCourse; when a field is added to one list, the other keeps its old shape unless
     * it is changed too.
     */
    @Override
    public Observable<ResponseBody> getNewCreateCourse(String carouselImg, String courseImg, String title, String classAbstract, String autState,
                                                       String tagId, String tuition, String totalClass, String origin, String beginNumber, String beginTime, String userId, String remark,
                                                       String cateId,
                                                       String courseVideo, String liveVideo, String targetGroup, String beginCondition, String acquistion, String courseCont, String courseVideoUrl) {
        return cloudStore.getNewCreateCourse(carouselImg, courseImg, title, classAbstract, autState, tagId, tuition, totalClass, origin, beginNumber, beginTime, userId, remark, cateId
                , courseVideo, liveVideo, targetGroup, beginCondition, acquistion, courseCont, courseVideoUrl).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Delegates to the store's getCheckCode rather than a method of the same name, so renaming
     * either side will not rename the other.
     */
    @Override
    public Observable<ResponseBody> noCheckCode(String userId, String cateId) {
        return cloudStore.getCheckCode(userId, cateId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Delegates to the store's getCourseDown; compare noSeriesCourseDown, which goes to a store
     * method with its own name.
     */
    @Override
    public Observable<ResponseBody> noCourseDown(String userId, String cateId) {
        return cloudStore.getCourseDown(userId, cateId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getWithdrawalsMoney(String userId, String agent) {
        return cloudStore.getWithdrawalsMoney(userId, agent).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * money is forwarded as a String; no parsing or amount check happens here, so formatting and
     * limits are up to the cloud side.
     */
    @Override
    public Observable<ResponseBody> getWithdrawalsReq(String userId, String bankCardIds, String cardUser, String money) {
        return cloudStore.getWithdrawalsReq(userId, bankCardIds, cardUser, money).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMyWallet(String userId) {
        return cloudStore.getMyWallet(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getAllBank(String userId) {
        return cloudStore.getAllBank(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Six Strings go to the store by position, with cardNo third and bankNo fifth, both Strings
     * that a swap would not flag at compile time.
     */
    @Override
    public Observable<ResponseBody> getAddBankCard(String userId, String cardUser, String cardNo, String bankId, String bankNo, String agent) {
        return cloudStore.getAddBankCard(userId, cardUser, cardNo, bankId, bankNo, agent).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getBankCardDitle(String bankCardId, String userId) {
        return cloudStore.getBankCardDitle(bankCardId, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> shareNewTea(String invitationCode, String userId) {
        return cloudStore.shareNewTea(invitationCode, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * The argument order here is userId then bankCardId, the reverse of getBankCardDitle, which
     * takes bankCardId first.
     */
    @Override
    public Observable<ResponseBody> getDelBankCard(String userId, String bankCardId) {
        return cloudStore.getDelBankCard(userId, bankCardId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getCourseData(String flag, String userId) {
        return cloudStore.getCourseData(flag, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> agentProfit(String userId, String agent) {
        return cloudStore.agentProfit(userId, agent).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getTreeaceData(String userId, String agent) {
        return cloudStore.getTreeaceData(userId, agent).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getPingTaiData(String userId, String agent) {
        return cloudStore.getPingTaiData(userId, agent).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * agent is the first argument here, while agentProfit and getTreeaceData put userId first;
     * each call keeps its own declared order when forwarding.
     */
    @Override
    public Observable<ResponseBody> getWalletDitle(String agent, String userId) {
        return cloudStore.getWalletDitle(agent, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getDataCountDeti(String courseId, String userId) {
        return cloudStore.getDataCountDeti(courseId, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getLiveRoomBg(String agent, String userId) {
        return cloudStore.getLiveRoomBg(agent, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * live$uid is forwarded as the middle argument, between agent and userId.
     */
    @Override
    public Observable<ResponseBody> getDataCount(String agent, String live$uid, String userId) {
        return cloudStore.getDataCount(agent, live$uid, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Delegates to the store's getShare; the repository method name and the store method name
     * differ.
     */
    @Override
    public Observable<ResponseBody> getGetShare(String cell) {
        return cloudStore.getShare(cell).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * attentionId, attentionsType, value and userId are passed in that order; value is forwarded
     * as a String with no interpretation here.
     */
    @Override
    public Observable<ResponseBody> getFollowMine(String attentionId, String attentionsType, String value, String userId) {
        return cloudStore.getFollowMine(attentionId, attentionsType, value, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getPleaseCard(String pleaseCardId, String pleaseCardType, String userId, String studentId) {
        return cloudStore.getPleaseCard(pleaseCardId, pleaseCardType, userId, studentId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Seven room settings are forwarded by position, with roomId last; Reflection keeps its
     * capitalised name and sits second, between screenLandscape and admin.
     */
    @Override
    public Observable<ResponseBody> getRoomSetting(String screenLandscape, String Reflection, String admin, String mutualGagTime, String viewLimit, String messageLimit, String roomId) {
        return cloudStore.getRoomSetting(screenLandscape, Reflection, admin, mutualGagTime, viewLimit, messageLimit, roomId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getAttenRoom(String userId, String roomId, String flag) {
        return cloudStore.getAttenRoom(userId, roomId, flag).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> bindSendCode(String cell) {
        return cloudStore.bindSendCode(cell).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Ten Strings are forwarded by position; openid is second and openid2 tenth, two separate
     * values that must not be confused when editing the list.
     */
    @Override
    public Observable<ResponseBody> loginIn4Wechat(String nickName, String openid, String signature, String avatar, String pushId, String cell, String smsCode, String personalitySignature, String unionid, String openid2) {
        return cloudStore.loginIn4Wechat(nickName, openid, signature, avatar, pushId, cell, smsCode, personalitySignature, unionid, openid2).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * openid, phone, icode and pushId are passed in that order to bind a phone number through the
     * store.
     */
    @Override
    public Observable<ResponseBody> bindingMobile(String openid, String phone, String icode, String pushId) {
        return cloudStore.bindingMobile(openid, phone, icode, pushId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * The two card image values sit first and third, with isTeacher between them.
     */
    @Override
    public Observable<ResponseBody> certification(String cardImagePositive, String isTeacher, String cardImageReverse, String userId) {
        return cloudStore.certification(cardImagePositive, isTeacher, cardImageReverse, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> cancelFollow(String attentionId, String userId) {
        return cloudStore.cancelFollow(attentionId, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getWalletDeti(String agent, String userId) {
        return cloudStore.getWalletDeti(agent, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * idStr is forwarded as a single String; any list format inside it is not built or checked
     * here.
     */
    @Override
    public Observable<ResponseBody> readMsg(String idStr) {
        return cloudStore.readMsg(idStr).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getBalance(String userId) {
        return cloudStore.getBalance(userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Unlike the other paged calls, only pageSize is forwarded, after userId, with no page number.
     */
    @Override
    public Observable<ResponseBody> payCourseList(String userId, String pageSize) {
        return cloudStore.payCourseList(userId, pageSize).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getWalletDet(String agent, String userId) {
        return cloudStore.getWalletDet(agent, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> sendDeti(String agent, String money, String userId) {
        return cloudStore.sendDeti(agent, money, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> bindPhone(String flag, String password, String userId) {
        return cloudStore.bindPhone(flag, password, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> seriesList(String userId, String teacherId) {
        return cloudStore.seriesList(userId, teacherId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * flag leads here, followed by userId and code; compare getPurchaseCourse, where agent leads.
     */
    @Override
    public Observable<ResponseBody> mySeriesList(String flag, String userId, String code) {
        return cloudStore.mySeriesList(flag, userId, code).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> otherUserCourse(String userId, String ottherId, String teacherId) {
        return cloudStore.otherUserCourse(userId, ottherId, teacherId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> payCourseUser(String userId, String teacherId, String code) {
        return cloudStore.payCourseUser(userId, teacherId, code).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getPurchaseCourse(String agent, String userId, String code) {
        return cloudStore.getPurchaseCourse(agent, userId, code).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * json and courseList are forwarded as prepared Strings; within this class gson is used only
     * to build the mapper, never to serialise these arguments.
     */
    @Override
    public Observable<ResponseBody> getWXPay(String userId, String json, String uid1wx_agent, String courseList) {
        return cloudStore.getWXPay(userId, json, uid1wx_agent, courseList).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Six Strings are forwarded, with seriseCoverImg fourth, between tuition and userId.
     */
    @Override
    public Observable<ResponseBody> createSeries(String title, String director, String tuition,String seriseCoverImg,
                                                 String userId, String remark) {
        return cloudStore.createSeries(title, director, tuition,seriseCoverImg, userId, remark).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Takes the same first six values in the same order as createSeries and adds invitationCode as
     * the seventh; it calls the store's newCreateSeries.
     */
    @Override
    public Observable<ResponseBody> newCreateSeries(String title, String director, String tuition, String seriseCoverImg,
                                                    String userId, String remark, String invitationCode) {
        return cloudStore.newCreateSeries(title, director, tuition, seriseCoverImg, userId, remark, invitationCode).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> limitedCoursePlanCount(String planId, String userId) {
        return cloudStore.limitedCoursePlanCount(planId, userId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * The last delegating call follows the same pattern: agent, userId and roomId are forwarded in
     * order and the result is mapped through a fresh ResponseFunc1.
     */
    @Override
    public Observable<ResponseBody> searchRoom(String agent, String userId, String roomId) {
        return cloudStore.searchRoom(agent, userId, roomId).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }
}
