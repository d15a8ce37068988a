/*
 * Redemption request: the code to redeem plus a free-text note.
 */
package com.brivitra.merchant.request.market.card;

import lombok.Data;

/**
 * 核销卡券
 */
@Data
public class UseCardRequest {
    private String code;
    private String note;
}
