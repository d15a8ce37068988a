/*
 * Stock adjustment for one card: number is the amount and type picks the direction.
 */
package com.brivitra.merchantmodule.card.application.command;

import lombok.Data;

/**
 * 修改库存 type 0 增加 1 减少
 */
@Data
public class EditQuantityCommand {
    private Long merchantUserId;
    private Long codeId;
    private Integer type;
    private Integer number;
}
