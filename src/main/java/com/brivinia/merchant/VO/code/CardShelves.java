/*
 * Describes a card shelf page for display: background image, top logo, preview link, merchant
 * name, announcement, a card id and the list of CardShelvesListDTO entries shown on it. Values are
 * set by the caller and read back unchanged, and NON_NULL drops unset fields from the JSON.
 */
package com.brivinia.merchant.VO.code;

import com.brivitra.merchantmodule.card.query.dto.CardShelvesListDTO;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * 微信卡券信息 用来展示
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CardShelves implements Serializable {

    /**id 仅用作下载二维码*/
    private Long id;

    /**背景地址*/
    private String backgroundImg;

    /**顶部logo*/
    private String publicLogo;

    /**预览地址*/
    private String previewUrl;

    /**商家名称*/
    private String publicName;

    /**公告*/
    private String announcement;

    /**卡券id*/
    private String discountCardId;

    /**卡券*/
    private List<CardShelvesListDTO> cardShelvesList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The card id is a String here and in SaveCodeShelces but a Long in ResultWxCardList and
     * WXCardInformation, so copying it between them needs an explicit conversion.
     */
    public String getDiscountCardId() {
        return discountCardId;
    }

    public void setDiscountCardId(String discountCardId) {
        this.discountCardId = discountCardId;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getPublicLogo() {
        return publicLogo;
    }

    public void setPublicLogo(String publicLogo) {
        this.publicLogo = publicLogo;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getPublicName() {
        return publicName;
    }

    public void setPublicName(String publicName) {
        this.publicName = publicName;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    /**
     * Java serialization of this object works only if the stored list and its CardShelvesListDTO
     * items are serializable too. The getter returns the stored reference.
     */
    public List<CardShelvesListDTO> getCardShelvesList() {
        return cardShelvesList;
    }

    /**
     * The setter stores the caller's list itself, so later changes to that list appear in this
     * object and in its serialized output.
     */
    public void setCardShelvesList(List<CardShelvesListDTO> cardShelvesList) {
        this.cardShelvesList = cardShelvesList;
    }
}
