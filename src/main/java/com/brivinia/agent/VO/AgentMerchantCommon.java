/*
 * Extends AgentMerchant with names, join date range strings, several status codes, customer
 * service data and display values; Jackson omits null fields when writing it.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentMerchant;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class AgentMerchantCommon extends AgentMerchant {
	private Byte verifyStatus;//是否认证
	private String agentName;
	private String managerName;
	private String joinBeginDate;
	private String joinEndDate;
	/**
	 * Defaults to the construction time; because the getter never yields null, this field always
	 * appears in JSON despite NON_NULL.
	 */
	private Date theCurrentTime = new Date();// 存储当前时间
	/**
	 * Lombok makes no accessors for random, so Jackson's default field visibility leaves it out of
	 * JSON and outside code cannot read or set it.
	 */
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private String random;
	private Long customerServiceId;
	private String customerServiceName;
	private Integer allocation;
	private Integer dataAuditStatus;
	private Integer accountVerificationStatus;
	private Integer agreementSignedStatus;
	private String  wxMerchantName;//微信商户
	private String  refundApply;//退款申请状态
	private String  merchantUserName;//商户账号
	private String  merchantSimpleName;//商户简称
	private Byte  wxAppidConf;//商户是否配置APPID 1-是，0-否
	private String isvName;
	private String companyName;
	private String wxAppidConfValue;
	private String merchantUsername;
	private String statusValue;

	// never returns null: falls back to the current time
	public Date getTheCurrentTime() {
		return theCurrentTime == null ? new Date() : theCurrentTime;
	}
}
