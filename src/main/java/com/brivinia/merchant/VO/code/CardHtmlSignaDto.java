/*
 * Bundles two card objects for a page script: a PublicReceiveCardDTO under chooseAddCard and a
 * ConfigCardDTO under configCard. Both are plain references set by the caller; no signing or
 * building happens in this class.
 */
package com.brivinia.merchant.VO.code;

import com.brivitra.merchantmodule.card.query.dto.ConfigCardDTO;
import com.brivitra.merchantmodule.card.query.dto.PublicReceiveCardDTO;
/**
 * 微信卡券 参数签名用于前端使用
 */
public class CardHtmlSignaDto {
    private PublicReceiveCardDTO chooseAddCard;

    private ConfigCardDTO configCard;

    public PublicReceiveCardDTO getChooseAddCard() {
        return chooseAddCard;
    }

    public void setChooseAddCard(PublicReceiveCardDTO chooseAddCard) {
        this.chooseAddCard = chooseAddCard;
    }

    public ConfigCardDTO getConfigCard() {
        return configCard;
    }

    public void setConfigCard(ConfigCardDTO configCard) {
        this.configCard = configCard;
    }
}
