/*
 * Shelf contents to save for the merchant user's merchant: card id string, announcement and
 * background image.
 */
package com.brivitra.merchantmodule.card.application.command;

import lombok.Data;

/**
 * 保存卡券货架
 */
@Data
public class SaveCodeShelcesCommand {
    private Long merchantUserId;
    private String discountCardId;
    private String announcement;
    private String backgroundImg;
}
