/*
 * Pairs a scenic goods id with a quantity as one entry of an order's goods list.
 */
package com.brivitra.domain.applets.service.model;

import lombok.Data;

@Data
public class GoodsIdAndNumPair {
    private Long scenicGoodsId;
    private Integer goodsNum;
}
