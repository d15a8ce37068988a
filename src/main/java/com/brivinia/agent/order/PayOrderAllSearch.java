/*
 * Lombok generates a getter and setter for the single page field.
 */
package com.brivinia.agent.order;

import com.brivitra.merchant.request.Page;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单汇总查询条件
 */
@Getter
@Setter
public class PayOrderAllSearch {
    private Page page;
}
