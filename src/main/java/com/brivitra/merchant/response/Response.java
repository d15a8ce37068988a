/*
 * Generic JSON reply with a success flag, an error code and message, and a data payload; null
 * fields are left out when serialized. Callers either set data directly or build it up as a keyed
 * map through putData and getData.
 */
package com.brivitra.merchant.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Setter
@Getter
public class Response {
	/**
	 * 响应是否成功
	 */
	private boolean success;
	/**
	 * 响应码
	 */
	private String err_code;
	/**
	 * 响应码所对应的描述
	 */
	private String err_msg;
	/**
	 * 响应数据
	 */
	private Object data;

	/**
	 * A reply counts as a failure until success is set to true.
	 */
	public Response() {
		success = false;
	}

	public Response(boolean success) {
		this.success = success;
	}

	public Response(boolean success, String err_code, String err_msg) {
		this.success = success;
		this.err_code = err_code;
		this.err_msg = err_msg;
	}

	@SuppressWarnings("unchecked")
	public void putData(String dataName, Object dataObj) {
		// A payload that is not a Map, set earlier through setData, is discarded and replaced by a
		// new HashMap before the entry is added.
		if(data == null || !(data instanceof Map)) {
			data = new HashMap<>();
		}
		((Map<String, Object>)data).put(dataName, dataObj);
	}

	@SuppressWarnings("unchecked")
	public Object getData(String dataName) {
		// Returns null both for a missing key and when data is absent or not a Map.
		if(data != null && data instanceof Map) {
			return ((Map<String, Object>)data).get(dataName);
		}
		return null;
	}

}
