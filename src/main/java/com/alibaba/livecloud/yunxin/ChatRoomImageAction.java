/*
 * Wraps the inherited image picker so each picked file is built into a chat room image message for
 * the room id given at construction and sent through the inherited sendMessage.
 */
package com.alibaba.livecloud.yunxin;

import android.util.Log;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.io.File;

public class ChatRoomImageAction extends PickImageAction{
	String romId;

	public ChatRoomImageAction(String romId) {
		super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true);

		this.romId = romId;
	}


	@Override
	protected void onPicked(File file) {
		ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomImageMessage(romId, file, "aa");
		// Logs the picked file's size in bytes at error level before sending.
		Log.e("photosize",file.length() + "");
		sendMessage(message);
	}
}
