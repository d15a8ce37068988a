/*
 * Describes one card row in a list: id, title, code type and status codes, description, stock
 * figures, verify count, a date-range string used for searching, a link and a logo. No class-level
 * JsonInclude rule is set, so nulls follow the mapper's settings.
 */
package com.brivinia.merchant.VO.code;

public class ResultWxCardList {
	/**卡券ID*/
	private Long discountCardId;
	  /**卡券名称*/
    private String title;
    /**卡券码型 0微信 1填写*/
    private Byte codeType;
    /**卡券状态 0待开通 1已领取4过期*/
    private Byte status;
    /**卡券描述*/
    private String description;
    /**卡券总数*/
    private Integer totalQuantity;
    /**卡券剩余库存*/
    private Integer quantity;
    /**卡券核销数量*/
    private Integer verifyCnt;

    /**搜索用日期区间*/
    private String dateInfo;
    
    private String qrcodeUrl;
    
    /**卡券logo*/
    private String cardLogo;
	    
	public String getCardLogo() {
		return cardLogo;
	}
	public void setCardLogo(String cardLogo) {
		this.cardLogo = cardLogo;
	}
	public String getQrcodeUrl() {
		return qrcodeUrl;
	}
	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}
	public String getDateInfo() {
		return dateInfo;
	}
	public void setDateInfo(String dateInfo) {
		this.dateInfo = dateInfo;
	}

	/**
	 * discountCardId is a Long here, while CardShelves and SaveCodeShelces keep it as a String.
	 */
	public Long getDiscountCardId() {
		return discountCardId;
	}

	public void setDiscountCardId(Long discountCardId) {
		this.discountCardId = discountCardId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Byte getCodeType() {
		return codeType;
	}

	public void setCodeType(Byte codeType) {
		this.codeType = codeType;
	}

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getTotalQuantity() {
		return totalQuantity;
	}

	/**
	 * totalQuantity, quantity and verifyCnt are stored independently, and no setter checks them
	 * against each other; a remaining quantity of 10 against a total of 8 is accepted as given.
	 */
	public void setTotalQuantity(Integer totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Integer getVerifyCnt() {
		return verifyCnt;
	}

	public void setVerifyCnt(Integer verifyCnt) {
		this.verifyCnt = verifyCnt;
	}
	    
}
