/*
 * One row of the card list: card id, title, logo and description, kind, status, stock,
 * verification count, QR code URL, and date info as text.
 */
package com.brivitra.merchantmodule.card.query.dto;

import lombok.Data;

/**
 * 卡券列表项
 */
@Data
public class CardListDTO {
    private Long discountCardId;
    private String title;
    private String cardLogo;
    private String description;
    private Byte codeType;
    private Byte status;
    private Integer quantity;
    private Integer verifyCnt;
    private String qrcodeUrl;
    private String dateInfo;
}
