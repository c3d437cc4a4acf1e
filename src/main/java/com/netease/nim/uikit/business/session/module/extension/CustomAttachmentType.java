/*
 * Numeric codes carried in the "type" key of custom message JSON. CustomAttachParser switches on
 * them, and each attachment subclass passes its own code to the base constructor. The codes are
 * not contiguous: 5 and 6 are declared out of order, 50 to 61 form the conference group, and
 * Warning sits at 101.
 */
package com.netease.nim.uikit.business.session.module.extension;

public interface CustomAttachmentType {
    /**
     * Guess and RTS have no case in CustomAttachParser, so messages with these codes parse as
     * DefaultCustomAttachment.
     */
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int Reply = 6;
    /**
     * Wen shares 5 with ComeInAttachement's fixed type; the parser maps 5 to WenAttachment.
     */
    int Wen = 5;
    int Address = 7;//进入
    /**
     * 正在直播中
     */
    int LivingOn = 8;
    /**
     * 直播已经结束
     */
    int LivingOff = 9;
    /**
     * 直播间关闭
     */
    int RoomClose = 10;
    /**
     * 打赏
     */
    int Reward = 11;
    int Page = 12;

    /**
     * 设置成为管理员
     */
    int AddManager = 13;

    /**
     * 删除管理员
     */
    int DelManager = 14;

    /**
     * 排名变化
     */
    int Rank = 15;
    /**
     * 在线人数
     */
    int OnlinNum = 16;
    /**
     * 获得打赏
     */
    int Profit = 17;
    /**
     * 清屏
     */
    int Clear = 18;
    /**
     * 开始输入
     */
    int Input = 19;
    /**
     * 取消输入
     */
    int CancelInput = 20;

    /***
     * 撤销
     */
    int Revock = 21;

    /***
     * 警告
     */

    int Warning = 101;


    /***
     * 教师发起音视频邀请
     */

    int RC_LIVE_CONFERENCE_MASTER_OPEN = 50;

    /****
     * 教师发布关闭视频邀请
     */
    int RC_LIVE_CONFERENCE_MASTER_CLOSE = 51;

    /****
     * 教师接受视频邀请的消息
     */
    int RC_LIVE_CONFERENCE_MASTER_ACCEPT = 52;

    /*****
     * 教师拒绝视频邀请
     */
    int RC_LIVE_CONFERENCE_MASTER_REFUSED = 53;

    /*****
     * 教师申请连麦
     */
    int RC_LIVE_CONFERENCE_MASTER_APPLY = 54;
    /*****
     * 教师申请取消连麦
     */
    int RC_LIVE_CONFERENCE_MASTER_CANCEL = 55;
    /*****
     * 教师申请取消所有连麦
     */
    int RC_LIVE_CONFERENCE_MASTER_STOP = 56;
    /*****
     * 学生申请连麦
     */
    int RC_LIVE_CONFERENCE_STUDENT_APPLY = 57;

    /*****
     * 学生接受视频邀请
     */
    int RC_LIVE_CONFERENCE_STUDENT_ACCEPT = 58;
    /*****
     * 学生拒绝视频邀请
     */
    int RC_LIVE_CONFERENCE_STUDENT_REFUSED = 59;
    /*****
     * 学生取消连麦
     */
    int RC_LIVE_CONFERENCE_STUDENT_CANCEL = 60;
    /*****
     * 学生取消所有连麦
     */
    int RC_LIVE_CONFERENCE_STUDENT_STOP = 61;

}
