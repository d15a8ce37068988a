/*
 * Card list filter; page is not initialised, so it is null unless the client sends it.
 */
package com.brivitra.merchant.request.market.card;

import com.brivitra.merchant.request.Page;
import lombok.Data;

/**
 * 卡券列表条件
 */
@Data
public class CardListRequest {
    private Page page;
    private Byte status;
    private String title;
}
