/*
 * Wraps two card-module query DTOs, chooseAddCard and configCard, in one response body.
 */
package com.brivitra.merchant.response.market.card;

import com.brivitra.merchantmodule.card.query.dto.ConfigCardDTO;
import com.brivitra.merchantmodule.card.query.dto.PublicReceiveCardDTO;
import lombok.Data;

/**
 * 卡券领取页签名
 */
@Data
public class CardHtmlSignaReponse {
    private PublicReceiveCardDTO chooseAddCard;
    private ConfigCardDTO configCard;
}
