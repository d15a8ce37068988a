/*
 * Stock change request for a WeChat card, raising or lowering stock by the given value.
 */
package com.brivitra.merchantmodule.domain.market.card.model.pushWXCard;

import lombok.Data;

/**
 * 修改库存请求体
 */
@Data
public class AddInventory {
    private String card_id;
    private Integer increase_stock_value;
    private Integer reduce_stock_value;
}
