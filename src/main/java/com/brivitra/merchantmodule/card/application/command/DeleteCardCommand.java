/*
 * Names the local card to delete and the merchant user making the request.
 */
package com.brivitra.merchantmodule.card.application.command;

import lombok.Data;

/**
 * 卡券操作(本地卡券 id)
 */
@Data
public class DeleteCardCommand {
    private Long cardId;
    private Long merchantUserId;

}
