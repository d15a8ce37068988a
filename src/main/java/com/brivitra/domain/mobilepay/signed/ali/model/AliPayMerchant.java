/*
 * Models a merchant's Alipay account opening through three statuses (signing, payment and shop
 * opening), plus shop data, payment parameters and the chosen Alipay partner. A new merchant
 * starts awaiting review with nothing opened. audit then accepts or rejects the application.
 * updateAliShopInfo fills in shop and parameter data once authorization has succeeded.
 * updateAliShopStatus copies a third party's shop review result into the shop and payment
 * statuses. The full constructor rebuilds an instance from stored values without checks.
 * SignStatus pairs each state with an agent label, a partner label and a byte code looked up by
 * getByCode.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.constant.PayChannelConstant;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

/**
 * 商户支付宝开通账号信息
 */
@Slf4j
@Getter
public class AliPayMerchant extends Entity<AliPayMerchantId> {
	/**
	 * 子商户资料
	 */
	private AliShop aliShop;
	/**
	 * 商户支付参数
	 */
	private AliPayParams aliPayParams;
	/**
	 * 支付宝服务商ID
	 */
	private AliISVId aliISVId;
	/**
	 * 支付渠道Id
	 */
	private Integer payChannelId;
	/**
	 * 商家ID
	 */
	private MerchantId merchantId;
	/**
	 * 支付账号开通状态
	 */
	private PayStatus payStatus;
	/**
	 * 商户签约开通状态
	 */
	private SignStatus signStatus;
	/**
	 * 支付宝开店状态
	 */
	private OpenShopStatus openShopStatus;

	/**
	 * 商家签约创建时间
	 */
	private Date createTime;

	/**
	 * 商家签约修改时间
	 */
	private Date updateTime;

	/**
	 * 商家创建时默认待审核
	 */
	public AliPayMerchant(MerchantId merchantId) {
		// Only these starting values are set; aliShop, aliPayParams, aliISVId and updateTime stay
		// null. updateAliShopInfo and updateAliShopStatus therefore need an instance whose
		// aliPayParams was supplied through the full constructor.
		this.signStatus = SignStatus.APPLICATION_OPENED;
		this.payStatus = PayStatus.NOT_OPEN;
		// 开店状态：未开通
		this.openShopStatus = OpenShopStatus.NOT_OPEN;
		// 渠道ID
		this.payChannelId = PayChannelConstant.ALI_ISV;
		// 初始化创建时间
		this.createTime = new Date();
		// 添加商家ID
		this.merchantId = merchantId;
	}

	public AliPayMerchant(AliShop aliShop, AliPayParams aliPayParams, AliISVId aliISVId, Integer payChannelId,
			MerchantId merchantId, PayStatus payStatus, SignStatus signStatus, OpenShopStatus openShopStatus,
			Date createTime, Date updateTime) {
		this.aliShop = aliShop;
		this.aliPayParams = aliPayParams;
		this.aliISVId = aliISVId;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.payChannelId = payChannelId;
		this.merchantId = merchantId;
		this.payStatus = payStatus;
		this.signStatus = signStatus;
		this.openShopStatus = openShopStatus;
	}

	/**
	 * 审核
	 * 
	 * @param auditType   审核类型
	 * @param aliIsvIdList
	 */
	public void audit(AuditType auditType, List<AliISVId> aliIsvIdList) {
		// Only an application that is awaiting review, under review or previously failed can be
		// audited; any other status is logged with the signing id and rejected.
		if (
				!(SignStatus.APPLICATION_OPENED.equals(this.getSignStatus()) ||
						SignStatus.APPLICATION_SUBMIT.equals(this.getSignStatus()) ||
						SignStatus.APPLICATION_FAILURE.equals(this.getSignStatus()))
				) {
			log.error("当前签约id："+this.getId().getId()+",状态："+this.getSignStatus());
			throw new SignStatusNotSupportOperateException();
		}
		// Example: accepting with two partners gives APPLICATION_SUBMIT and leaves aliISVId
		// unchanged; one partner gives APPLICATION_SUCCESS bound to that partner; a null or empty
		// list returns early, changing nothing, not even updateTime.
		if (AuditType.ACCEPT_APPLICATION.equals(auditType)) {
			// 服务商多于1个时进入审核中
			if (aliIsvIdList != null && aliIsvIdList.size() > 1) {
				this.signStatus = SignStatus.APPLICATION_SUBMIT;
			} else {
				// 服务商恰好1个时直接申请成功
				if (aliIsvIdList != null && aliIsvIdList.size() == 1) {
					this.signStatus = SignStatus.APPLICATION_SUCCESS;
					this.aliISVId = aliIsvIdList.get(0);
				} else {
					return;
				}
			}
		} else {
			// Any audit type other than accept counts as a rejection, and sets the partner to an
			// AliISVId built from -1L.
			this.signStatus = SignStatus.APPLICATION_FAILURE;
			this.aliISVId = new AliISVId(-1L);
		}
		this.updateTime = new Date();
	}

	/**
	 * 授权成功更新子商户资料信息
	 * 
	 * @param aliShop 子商户资料
	 * @param aliISV  支付宝服务商信息
	 */
	public void updateAliShopInfo(AliShop aliShop, AliISV aliISV) {
		// Allowed only after authorization has succeeded. aliPayParams must already be non-null,
		// because its fields are changed in place.
		if (!SignStatus.AUTHORIZATION_SUCCESS.equals(this.getSignStatus())) {
			throw new IllegalOperationException();
		}
		this.aliShop = aliShop;
		// 时间戳与商户ID拼接
		aliPayParams.setStoreId(String.valueOf(System.currentTimeMillis()) + this.getMerchantId().getId());
		aliPayParams.setRequestId(String.valueOf(System.currentTimeMillis()) + this.getMerchantId().getId());
		aliPayParams.setIsvUid(aliISV.getPid());
		this.updateTime = new Date();
	}

	/**
	 * 修改商户上传业务审核状态
	 * 
	 * @param auditStatus AUDITING、AUDIT_SUCCESS、AUDIT_FAILED
	 */
	public void updateAliShopStatus(String auditStatus, String resultDesc) {
		// On success, the stored error message is cleared and payment is opened. On failure,
		// payStatus is kept and resultDesc is recorded. AUDITING changes only the shop status and
		// leaves the stored auditStatus alone. Any other string changes no status but still
		// refreshes updateTime.
		if ("AUDIT_SUCCESS".equals(auditStatus)) {
			this.openShopStatus = OpenShopStatus.AUDIT_SUCCESS;
			this.payStatus = PayStatus.OPENED;
			this.getAliPayParams().setErrorMsg("");
			this.getAliPayParams().setAuditStatus(auditStatus);
		} else if ("AUDIT_FAILED".equals(auditStatus)) {
			this.openShopStatus = OpenShopStatus.AUDIT_FAILED;
			this.getAliPayParams().setErrorMsg(resultDesc);
			this.getAliPayParams().setAuditStatus(auditStatus);
		} else if ("AUDITING".equals(auditStatus)) {
			this.openShopStatus = OpenShopStatus.AUDITING;
		}
		this.updateTime = new Date();
	}

	/**
	 * 商户电子签约流程的签约、支付开通状态
	 * 
	 *
	 */
	@Getter
	public enum SignStatus {
		/**
		 * Codes run from 0 to 6 in declaration order. The two labels can differ from each other:
		 * APPLICATION_SUBMIT shows 审核中 to agents but 待审核 to partners.
		 */
		NO_STATUS("未开通", "未开通", (byte) 0), APPLICATION_OPENED("待审核", "未开通", (byte) 1),
		APPLICATION_SUBMIT("审核中", "待审核", (byte) 2), APPLICATION_SUCCESS("申请成功", "申请成功", (byte) 3),
		APPLICATION_FAILURE("申请失败", "申请失败", (byte) 4), AUTHORIZATION_SUCCESS("授权成功", "授权成功", (byte) 5),
		AUTHORIZATION_FAILURE("授权失败", "授权失败", (byte) 6);

		/**
		 * 返回代理商的状态
		 */
		private final String agentStatus;
		/**
		 * 返回服务商的状态
		 */
		private final String serviceStatus;

		private final Byte code;

		private SignStatus(String agentStatus, String serviceStatus, Byte code) {
			this.agentStatus = agentStatus;
			this.serviceStatus = serviceStatus;
			this.code = code;
		}

		/**
		 * 通过状态值获得状态
		 * 
		 * @param code
		 * @return
		 */
		public static SignStatus getByCode(Byte code) {
			// Linear search comparing Byte values with equals, so a null code or one outside 0–6
			// returns null.
			for (SignStatus status : values()) {
				if (status.code.equals(code)) {
					return status;
				}
			}
			return null;
		}

	}
}
