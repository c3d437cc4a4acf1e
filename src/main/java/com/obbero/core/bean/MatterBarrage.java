/*
 * Holds one chat-room message as a mutable bean: sender details, a raw attach payload, a
 * timestamp, a message-type string and two viewer flags. Each value is read and written through a
 * plain getter and setter with no checks.
 */
package com.obbero.core.bean;

/**
 * @类说明 弹幕信息 bub、实体
 * 
 */
public class MatterBarrage {

	/**
	 * Unset String fields stay null, the boolean flags stay false and msgTimestamp stays 0, so a
	 * reader cannot tell an unset value from a real zero or false.
	 */
	private String id;
	/* 扩展字段 */
	private String fromExt;
	/* 头像 */
	private String fromAvator;
	/* NicK，from,发送者 */
	private String fromNick;
	/* accid发送者的ID */
	private String fromAccount;
	/* attch 作消息DATA_负载 */
	private String attach;
	/* sdk message 消息时间戳 */
	private long msgTimestamp;
	/* 消息类型(点赞，关注，弹幕) */
	private String customMsgType;
	/* 是否是主播 */
	private boolean isAnchor;
	/* 登陆用户的id */
	private String riimId;
	/* 是否关注主播 */
	private boolean isAttention;

	/**
	 * Under JavaBean naming, isAnchor and setAnchor expose a property called anchor while the
	 * field is named isAnchor, so a mapper that reads accessors and one that reads fields see
	 * different keys. isAttention and setAttention behave the same way.
	 */
	public boolean isAnchor() {
		return isAnchor;
	}

	public void setAnchor(boolean isAnchor) {
		this.isAnchor = isAnchor;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFromExt() {
		return fromExt;
	}

	public void setFromExt(String fromExt) {
		this.fromExt = fromExt;
	}

	public String getFromAvator() {
		return fromAvator;
	}

	public void setFromAvator(String fromAvator) {
		this.fromAvator = fromAvator;
	}

	public String getFromNick() {
		return fromNick;
	}

	public void setFromNick(String fromNick) {
		this.fromNick = fromNick;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public long getMsgTimestamp() {
		return msgTimestamp;
	}

	public void setMsgTimestamp(long msgTimestamp) {
		this.msgTimestamp = msgTimestamp;
	}

	public String getFromAccount() {
		return fromAccount;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public String getCustomMsgType() {
		return customMsgType;
	}

	public void setCustomMsgType(String customMsgType) {
		this.customMsgType = customMsgType;
	}

	public String getRiimId() {
		return riimId;
	}

	public void setRiimId(String riimId) {
		this.riimId = riimId;
	}

	public boolean isAttention() {
		return isAttention;
	}

	public void setAttention(boolean isAttention) {
		this.isAttention = isAttention;
	}

}
