/*
 * API ticket and card number used to sign a card-receive call.
 */
package com.brivitra.merchantmodule.card.query.condition;

import lombok.Data;

/**
 * 领取卡券签名参数
 */
@Data
public class PublicReceiveCardCondition {
    private String apiTicket;
    private String discountNumber;
}
