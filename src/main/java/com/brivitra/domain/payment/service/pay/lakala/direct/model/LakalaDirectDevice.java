/*
 * Holds a card terminal's merchant id, signing-record id and device code, exposed only through
 * getters; LakalaDirectDeviceRepository builds it from a stored device row.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.lakala.model.LakalaDirectDeviceId;

public class LakalaDirectDevice extends Entity<LakalaDirectDeviceId> {
	private Long merchantId;
	private Long signLaCaraId;
    private String deviceCode;
	
	public Long getMerchantId() {
		return merchantId;
	}
	public Long getSignLaCaraId() {
		return signLaCaraId;
	}
    public String getDeviceCode() {
		return deviceCode;
	}
    
	/**
	 * The id is not a constructor argument, so fromDeviceCode sets it through setId after
	 * construction.
	 */
	public LakalaDirectDevice(Long merchantId, Long signLaCaraId, String deviceCode) {
		super();
		this.merchantId = merchantId;
		this.signLaCaraId = signLaCaraId;
		this.deviceCode = deviceCode;
	}

}
