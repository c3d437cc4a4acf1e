/*
 * Public-field response holder with code, message, orderId, ext and a list of HomeSearchBean
 * live-room entries.
 */
package com.obbero.core.bean;

import com.obbero.core.bean.json.HomeSearchBean;

import java.util.List;

public class SearchMoreBean{

	public String code;
	public String message;
	public String orderId;
	public String ext;

	public List<HomeSearchBean.DataBean.LiveRoomsBean> data;

}
