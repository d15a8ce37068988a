/*
 * Extends the Agent model with a merchant name, contact, mobile phone, email, category and a
 * manager name, all plain strings with getters and setters. It carries no Jackson NON_NULL
 * annotation, so null fields follow default serialization.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.Agent;

public class AgentWeChatMerchantCommon extends Agent{
	
	/**
	 * These fields sit beside the inherited Agent properties; no accessor here reads or changes
	 * the inherited ones.
	 */
	private String merchantName;
	private String merchantContact;
	private String merchantMobilePhone;
	private String merchantEmail;
	private String managerName;
	
	/**
	 * Free text like the other merchant fields; no format or allowed values are checked here.
	 */
	private String merchantCategory;

	public String getMerchantCategory() {
		return merchantCategory;
	}

	public void setMerchantCategory(String merchantCategory) {
		this.merchantCategory = merchantCategory;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantContact() {
		return merchantContact;
	}

	public void setMerchantContact(String merchantContact) {
		this.merchantContact = merchantContact;
	}

	public String getMerchantMobilePhone() {
		return merchantMobilePhone;
	}

	public void setMerchantMobilePhone(String merchantMobilePhone) {
		this.merchantMobilePhone = merchantMobilePhone;
	}

	public String getMerchantEmail() {
		return merchantEmail;
	}

	public void setMerchantEmail(String merchantEmail) {
		this.merchantEmail = merchantEmail;
	}

}
