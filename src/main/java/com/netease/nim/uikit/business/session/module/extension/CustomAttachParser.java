/*
 * Turns the JSON of a custom message into a typed attachment, and builds that JSON back again.
 * parse reads the "type" number, creates the matching CustomAttachment subclass from the
 * CustomAttachmentType codes, and hands it the "data" object through fromJson. packData is the
 * reverse step: CustomAttachment.toJson calls it to wrap a subclass's data under the same two
 * keys. Numbers with no case, including Guess and RTS, become a DefaultCustomAttachment that keeps
 * the raw data.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {
    /**
     * These top-level keys are shared by parse and packData, so both directions use the same
     * envelope.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            // Example: {"type":18,"data":{"value":1}} gives type 18, which routes to
            // ClearScreenAttachment and passes {"value":1} on as data.
            JSONObject object = JSON.parseObject(json);
            // A missing "type" key makes the Integer unboxing throw, and the catch below then
            // leaves the result null.
            int type = object.getInteger(KEY_TYPE);
            // data may be null; fromJson then skips parsing, and the attachment keeps its unset
            // fields.
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                // SnapChat takes its data through the constructor and returns at once, so fromJson
                // is never called for it.
                case CustomAttachmentType.SnapChat:
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.Reply:
                    attachment = new ReplyAttachment();
                    break;
                case CustomAttachmentType.Wen:
                    attachment = new WenAttachment();
                    break;
                case CustomAttachmentType.Address:
                    // Address (7) is mapped to StartAttachment.
                    attachment = new StartAttachment();
                    break;
                case CustomAttachmentType.LivingOn:
                    attachment = new LivingOnAttachment();
                    break;
                case CustomAttachmentType.LivingOff:
                    attachment = new LivingOffAttachment();
                    break;
                case CustomAttachmentType.RoomClose:
                    attachment = new RoomCloseAttachment();
                    break;
                case CustomAttachmentType.Reward:
                    attachment = new RewardAttachment();
                    break;
                case CustomAttachmentType.Page:
                    attachment = new PageAttachment();
                    break;
                case CustomAttachmentType.AddManager:
                    attachment = new AddManagerAttachment();
                    break;
                case CustomAttachmentType.DelManager:
                    attachment = new DelManagerAttachment();
                    break;
                case CustomAttachmentType.Rank:
                    attachment = new RankAttachment();
                    break;
                case CustomAttachmentType.OnlinNum:
                    attachment = new OnlineNumAttachment();
                    break;
                case CustomAttachmentType.Profit:
                    attachment = new ProfitAttachment();
                    break;
                case CustomAttachmentType.Clear:
                    attachment = new ClearScreenAttachment();
                    break;
                case CustomAttachmentType.Input:
                    attachment = new InputAttachment();
                    break;
                case CustomAttachmentType.CancelInput:
                    attachment = new CancelInputAttachment();
                    break;
                case CustomAttachmentType.Revock:
                    attachment = new RevockAttachment();
                    break;
                case CustomAttachmentType.Warning:
                    attachment = new WarningAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_OPEN:
                    attachment = new TeacherOpenRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_CLOSE:
                    attachment = new TeacherCloseRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_ACCEPT:
                    attachment = new TeacherAcceptRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_REFUSED:
                    attachment = new TeacherRefusedRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_APPLY:
                    attachment = new TeacherApplyRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_CANCEL:
                    attachment = new TeacherCancelRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_STOP:
                    attachment = new TeacherStopRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_APPLY:
                    attachment = new StudentApplyRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_ACCEPT:
                    attachment = new StudentAcceptRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_REFUSED:
                    attachment = new StudentRefusedRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_CANCEL:
                    attachment = new StudentCancelRemoteAttachment();
                    break;
                case CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_STOP:
                    attachment = new StudentStopRemoteAttachment();
                    break;

                // The fallback keeps the raw data as a string. Its own type is 0, so packing it
                // again reports 0 rather than the number that arrived.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            // Runs once after the switch, so every subclass reads its data through the same null
            // check in CustomAttachment.
            attachment.fromJson(data);
        } catch (Exception e) {

        }

        // If fromJson throws, the chosen attachment is still returned, possibly with its data
        // unset. If the failure comes before the switch, the result is null.
        return attachment;
    }

    /**
     * Builds {"type": type, "data": data}; a null data leaves the "data" key out, which parse
     * later reads back as null. Example: packData(20, {"value":x}) returns a string with type 20
     * and that object under data.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
