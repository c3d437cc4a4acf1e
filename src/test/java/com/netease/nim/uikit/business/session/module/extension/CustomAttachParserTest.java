/*
 * Checks the custom chat-room message protocol by round trip. Each table row's data is packed with
 * packData under its type and parsed by the shared parser. The result must be the row's attachment
 * class, report the same type, and re-serialize with toJson(true) to JSON equal to what was sent.
 * Comparing parsed JSONObjects instead of strings makes key order and spacing irrelevant. Types
 * with no mapping, here Guess, RTS and 999, must come back as DefaultCustomAttachment with type 0
 * and their data kept as it was.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat room custom message protocol: what one side packs, the other parses back into
 * the same attachment with the same data.
 */
public class CustomAttachParserTest {
    private final CustomAttachParser parser = new CustomAttachParser();

    /**
     * One payload is shared by every link-mic type, so those rows check only that each type maps
     * to its own class and keeps all four fields.
     */
    private static final String REMOTE = "{\"userId\":\"t1\",\"toUserId\":\"s1\",\"avatar\":\"http://a/1.png\",\"name\":\"王老师\"}";

    /** type, the class it parses to, and its data. */
    private static final Object[][] TYPES = {
            {CustomAttachmentType.SnapChat, SnapChatAttachment.class, "{\"value\":\"snap\"}"},
            {CustomAttachmentType.Sticker, StickerAttachment.class, "{\"catalog\":\"a\",\"chartlet\":\"b\"}"},
            {CustomAttachmentType.Wen, WenAttachment.class, "{\"value\":\"怎么读？\"}"},
            {CustomAttachmentType.Reply, ReplyAttachment.class, "{\"nick\":\"Li\",\"value\":\"ok\"}"},
            {CustomAttachmentType.Address, StartAttachment.class, "{\"value\":\"in\"}"},
            {CustomAttachmentType.LivingOn, LivingOnAttachment.class, "{\"value\":\"\"}"},
            {CustomAttachmentType.LivingOff, LivingOffAttachment.class, "{\"value\":\"end\"}"},
            {CustomAttachmentType.RoomClose, RoomCloseAttachment.class, "{\"value\":\"closed\"}"},
            {CustomAttachmentType.Reward, RewardAttachment.class, "{\"ids\":\"2\",\"value\":\"1.0\"}"},
            {CustomAttachmentType.Page, PageAttachment.class, "{\"value\":\"3\"}"},
            {CustomAttachmentType.AddManager, AddManagerAttachment.class, "{\"value\":\"u7\",\"name\":\"小明\"}"},
            {CustomAttachmentType.DelManager, DelManagerAttachment.class, "{\"value\":\"u7\",\"name\":\"小明\"}"},
            {CustomAttachmentType.Rank, RankAttachment.class,
                    "{\"value\":[{\"id\":\"u1\",\"name\":\"A\",\"photo\":\"p1\",\"index\":\"1\"},{\"id\":\"u2\",\"name\":\"B\",\"photo\":\"p2\",\"index\":\"2\"}]}"},
            {CustomAttachmentType.OnlinNum, OnlineNumAttachment.class, "{\"value\":\"12\"}"},
            {CustomAttachmentType.Profit, ProfitAttachment.class, "{\"value\":\"30.5\"}"},
            {CustomAttachmentType.Clear, ClearScreenAttachment.class, "{\"value\":1765000000000}"},
            {CustomAttachmentType.Input, InputAttachment.class, "{\"value\":\"老师正在输入...\"}"},
            {CustomAttachmentType.CancelInput, CancelInputAttachment.class, "{\"value\":\"老师取消输入...\"}"},
            {CustomAttachmentType.Revock, RevockAttachment.class, "{\"msgidClient\":\"m42\"}"},
            {CustomAttachmentType.Warning, WarningAttachment.class, "{\"value\":\"请文明发言\"}"},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_OPEN, TeacherOpenRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_CLOSE, TeacherCloseRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_ACCEPT, TeacherAcceptRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_REFUSED, TeacherRefusedRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_APPLY, TeacherApplyRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_CANCEL, TeacherCancelRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_STOP, TeacherStopRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_APPLY, StudentApplyRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_ACCEPT, StudentAcceptRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_REFUSED, StudentRefusedRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_CANCEL, StudentCancelRemoteAttachment.class, REMOTE},
            {CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_STOP, StudentStopRemoteAttachment.class, REMOTE},
    };

    @Test
    public void everyTypeComesBackAsItsAttachmentWithItsData() {
        // Some rows are uneven on purpose: Address parses to StartAttachment, LivingOn carries an
        // empty value, and Clear carries a number instead of a string. Revock uses msgidClient
        // instead of value, and Rank uses an array of objects. Each must come back with exactly
        // the fields it was sent with.
        for (Object[] row : TYPES) {
            int type = (Integer) row[0];
            // packData builds the full message, type and data, that one side sends. The other side
            // then parses that message.
            String sent = CustomAttachParser.packData(type, JSON.parseObject((String) row[2]));

            // parse returns the base type. The cast to CustomAttachment allows reading the type
            // back and serializing again.
            CustomAttachment received = (CustomAttachment) parser.parse(sent);

            assertEquals("type " + type, row[1], received.getClass());
            assertEquals("type " + type, type, received.getType());
            // toJson(true) must rebuild the whole packed message, not just its data, because it is
            // compared with the parsed form of everything that was sent.
            assertEquals("type " + type, JSON.parseObject(sent), JSON.parseObject(received.toJson(true)));
        }
    }

    @Test
    public void unknownTypesKeepTheirDataAsADefaultAttachment() {
        for (int type : new int[]{CustomAttachmentType.Guess, CustomAttachmentType.RTS, 999}) {
            String data = "{\"value\":\"直播流\",\"n\":1}";

            // The cast itself asserts the fallback class: a mapped attachment would throw
            // ClassCastException here.
            DefaultCustomAttachment received = (DefaultCustomAttachment) parser.parse(CustomAttachParser.packData(type, JSON.parseObject(data)));

            // The default attachment reports type 0, not the type it arrived with. getContent
            // still returns the original data, equal as JSON.
            assertEquals(0, received.getType());
            assertEquals(JSON.parseObject(data), JSON.parseObject(received.getContent()));
            JSONObject repacked = JSON.parseObject(received.toJson(true));
            // Repacking therefore sends type 0 with the original data, so a message of an unknown
            // type is passed on unchanged apart from its type.
            assertEquals(0, (int) repacked.getInteger("type"));
            assertTrue(repacked.getJSONObject("data").equals(JSON.parseObject(data)));
        }
    }
}
