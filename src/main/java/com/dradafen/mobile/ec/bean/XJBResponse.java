/*
 * Carries one server reply: a status code, messages, and the body as a Gson tree for callers to
 * map.
 */
package com.dradafen.mobile.ec.bean;

import com.google.gson.JsonElement;

public class XJBResponse {
	public static final int STATUS_OK = 0;
	public static final int STATUS_SESSION_TIME_OUT = 1000;

	// 返回数据截取的状态码
	public int returnCode;

	public String successMsg;

	// 返回数据截取的错误信息
	public String returnMsg;

	// 真正的返回数据body
	public JsonElement body;
}
