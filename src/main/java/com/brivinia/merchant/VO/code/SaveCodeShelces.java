/*
 * Carries the editable shelf settings (background image, announcement and card id) as three
 * strings. They have the same names and types as those fields of CardShelves, so values map across
 * directly.
 */
package com.brivinia.merchant.VO.code;

public class SaveCodeShelces {

	/**背景地址*/
    private String backgroundImg;
    
    /**公告*/
    private String announcement;
    
    /**卡券id*/
    private String discountCardId;

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public String getDiscountCardId() {
		return discountCardId;
	}

	public void setDiscountCardId(String discountCardId) {
		this.discountCardId = discountCardId;
	}
    
}
