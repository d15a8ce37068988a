/*
 * Login-cached member data: AgentClientToken extended with merchant, store, store-user and
 * terminal fields. RedisServiceImpl.getMemberValue fills it by parsing cached JSON with fastjson,
 * which matches JSON keys to these setters by name. Renaming a field or setter therefore silently
 * leaves that value null.
 */
package com.brivitra.privileges.user.server.model;

import com.brivinia.partner.platform.model.AgentClientToken;

public class ClientMemberValue extends AgentClientToken {
	/**
	 * 商家id
	 */
	private Long merchantId;
	/**
	 * 店铺id
	 */
	private Long storeId;
	/**
	 * 店铺用户id
	 */
	private Long storeUserId;
	/**
	 * 终端类型
	 */
	private Byte terminalType;
	/**
	 * 终端号
	 */
	private String terminalNum;

	public Long getMerchantId() {
		return merchantId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public Long getStoreUserId() {
		return storeUserId;
	}

	/**
	 * Boxed types mean any field missing from the cached JSON stays null, not zero; callers
	 * unboxing it would throw.
	 */
	public Byte getTerminalType() {
		return terminalType;
	}

	public String getTerminalNum() {
		return terminalNum;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public void setStoreUserId(Long storeUserId) {
		this.storeUserId = storeUserId;
	}

	public void setTerminalType(Byte terminalType) {
		this.terminalType = terminalType;
	}

	public void setTerminalNum(String terminalNum) {
		this.terminalNum = terminalNum;
	}

}
