/*
 * Top-level QR code request: the action name plus the card wrapped in action info.
 */
package com.brivitra.merchantmodule.domain.market.card.model.cardQrcode;

import lombok.Data;

/**
 * 卡券投放二维码请求体
 */
@Data
public class CodesQrcode {
    private String action_name;
    private ActionInfo action_info;
}
