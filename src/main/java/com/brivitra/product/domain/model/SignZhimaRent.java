/*
 * Holds a merchant's application to sign up for credit renting, with contact details for dispute,
 * service and data matters and a signing status. A new application starts at INIT, with create and
 * update times set to now. updateSignStatus then moves it between SignStatus values, rejecting a
 * repeat of the current status and recording signTime on approval. convertToEntity rebuilds an
 * entity from a stored InSignZhimaRent row, decoding the merchant id and status code and restoring
 * the row's timestamps.
 */
package com.brivitra.product.domain.model;

import com.brivitra.common.utils.BeanFieldUtils;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.dao.model.InSignZhimaRent;

import java.util.Date;

/**
 * 商户信用租申请信息
 */
public class SignZhimaRent extends Entity<SignZhimaRentId> {

	private MerchantId merchantId;
	private SignStatus signStatus;
	private String mcc;
	private String mccName;
	private String companyAlias;
	private String companyLogo;
	private String useScenesType;
	private String useScenesOther;
	private String conflictSolveName;
	private String conflictSolvePhone;
	private String conflictSolveMail;
	private String serviceSolveName;
	private String serviceSolvePhone;
	private String serviceSolveMail;
	private String dataSolveName;
	private String dataSolvePhone;
	private String dataSolveMail;
	private Date signTime;
	
	/**
	 * Used only by convertToEntity, which fills in the fields after construction.
	 */
	private SignZhimaRent() {
		
	}
	public SignZhimaRent(MerchantId merchantId, String mcc, String mccName, String companyAlias, String companyLogo,
			String useScenesType, String useScenesOther, String conflictSolveName, String conflictSolvePhone,
			String conflictSolveMail, String serviceSolveName, String serviceSolvePhone, String serviceSolveMail,
			String dataSolveName, String dataSolvePhone, String dataSolveMail) {
		super();
		this.merchantId = merchantId;
		this.mcc = mcc;
		this.mccName = mccName;
		this.companyAlias = companyAlias;
		this.companyLogo = companyLogo;
		this.useScenesType = useScenesType;
		this.useScenesOther = useScenesOther;
		this.conflictSolveName = conflictSolveName;
		this.conflictSolvePhone = conflictSolvePhone;
		this.conflictSolveMail = conflictSolveMail;
		this.serviceSolveName = serviceSolveName;
		this.serviceSolvePhone = serviceSolvePhone;
		this.serviceSolveMail = serviceSolveMail;
		this.dataSolveName = dataSolveName;
		this.dataSolvePhone = dataSolvePhone;
		this.dataSolveMail = dataSolveMail;
		// Every new application begins in INIT. signTime stays null until APPROVED is set.
		this.signStatus = SignStatus.INIT;
		this.setTimestamp(new Timestamp(new Date(), new Date()));
	}
	
	/**
	 * 更新时间
	 */
	public void updateTime() {
		this.update();
	}
	
	/**
	 * 更新签约状态
	 * @param signStatus
	 */
	public void updateSignStatus(SignStatus signStatus) {
		// Setting the status the application already has throws SignZhimaRentStatusException. For
		// example, INIT to INIT fails, while INIT to REFUSED or any other status is accepted.
		if (this.signStatus == signStatus) {
			throw new SignZhimaRentStatusException();
		};
		this.signStatus = signStatus;
		// signTime is set only on APPROVED and is not cleared when a later status is set.
		if (signStatus == SignStatus.APPROVED) {
			this.signTime = new Date();
		}
		// Called after every accepted change, as updateTime also does, so both paths go through
		// the inherited update().
		this.update();
	}
	/**
	 * 实体转化
	 * @param inSignZhimaRent
	 * @return
	 */
	static SignZhimaRent convertToEntity(InSignZhimaRent inSignZhimaRent) {
		SignZhimaRent signZhimaRent = new SignZhimaRent();
		// merchantId and signStatus are stored as raw values on the row. They are named here and
		// set explicitly below as MerchantId and SignStatus.
		String[] properties = new String[] { "merchantId", "signStatus" };
		BeanFieldUtils.copyProperties(inSignZhimaRent, signZhimaRent, properties);
		signZhimaRent.setId(new SignZhimaRentId(inSignZhimaRent.getId()));
		signZhimaRent.merchantId = new MerchantId(inSignZhimaRent.getMerchantId());
		// An unknown status code yields null here, because getSignStatus returns null rather than
		// throwing.
		signZhimaRent.signStatus = SignZhimaRent.SignStatus.getSignStatus(inSignZhimaRent.getSignStatus());
		// Restores the row's own create and update times, whereas the public constructor uses the
		// current time.
		signZhimaRent.setTimestamp(new Timestamp(inSignZhimaRent.getCreateTime(), inSignZhimaRent.getUpdateTime()));
		return signZhimaRent;
	}
	
	public MerchantId getMerchantId() {
		return merchantId;
	}
	public SignStatus getSignStatus() {
		return signStatus;
	}
	public String getMcc() {
		return mcc;
	}
	public String getMccName() {
		return mccName;
	}
	public String getCompanyAlias() {
		return companyAlias;
	}
	public String getCompanyLogo() {
		return companyLogo;
	}
	public String getUseScenesType() {
		return useScenesType;
	}
	public String getUseScenesOther() {
		return useScenesOther;
	}
	public String getConflictSolveName() {
		return conflictSolveName;
	}
	public String getConflictSolvePhone() {
		return conflictSolvePhone;
	}
	public String getConflictSolveMail() {
		return conflictSolveMail;
	}
	public String getServiceSolveName() {
		return serviceSolveName;
	}
	public String getServiceSolvePhone() {
		return serviceSolvePhone;
	}
	public String getServiceSolveMail() {
		return serviceSolveMail;
	}
	public String getDataSolveName() {
		return dataSolveName;
	}
	public String getDataSolvePhone() {
		return dataSolvePhone;
	}
	public String getDataSolveMail() {
		return dataSolveMail;
	}
	public Date getSignTime() {
		return signTime;
	}

	public enum SignStatus {
		INIT("初始化",(byte)0),
		AGENT_AUDITING("待运渠审核",(byte)1),
		FACILITATOR_AUDITING("待服务商审核",(byte)2),
		THIRD_AUDITING("第三方审核中",(byte)3),
		APPROVED("已签约",(byte)4),
		REFUSED("签约失败",(byte)5);
		public String value;
		public Byte code;
		SignStatus(String value,Byte code){
			this.code = code;
			this.value = value;
		}
		/**
		 * Compares with equals on the boxed code, so a null argument matches nothing. An unmatched
		 * code, such as 6, returns null.
		 */
		public static SignStatus getSignStatus(Byte code) {
			for (SignStatus signStatus : values()) {
				if (signStatus.code.equals(code)) {
					return signStatus;
				}
			}
			return null;
		}
	}
}
