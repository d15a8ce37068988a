/*
 * Carries a merchant's signing result for one pay channel, the mchId and the channel id.
 * LakalaDirectMerchantSignRepository builds it and the payment transaction reads the mchId.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.lakala.model.LakalaDirectMerchantSignId;

public class LakalaDirectMerchantSign extends Entity<LakalaDirectMerchantSignId> {

	private String mchId;
	
	private Integer payChannelId;

	/**
	 * @return the mchId
	 */
	public String getMchId() {
		return mchId;
	}

	public Integer getPayChannelId() {
		return payChannelId;
	}

	/**
	 * Both values are copied from the stored sign row; no id is set on this entity.
	 */
	public LakalaDirectMerchantSign(String mchId, Integer payChannelId) {
		super();
		this.mchId = mchId;
		this.payChannelId = payChannelId;
	}

	
}
