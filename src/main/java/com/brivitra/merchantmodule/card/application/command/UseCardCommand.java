/*
 * The code to verify, the merchant user verifying it, and a note.
 */
package com.brivitra.merchantmodule.card.application.command;

import lombok.Data;

/**
 * 核销卡券
 */
@Data
public class UseCardCommand {
    private String code;
    private Long merchantUserId;
    private String note;
}
