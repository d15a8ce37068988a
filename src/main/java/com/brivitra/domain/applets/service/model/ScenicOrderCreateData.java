/*
 * Carries an order-creation request: the store id, the goods with their quantities, and the Alipay
 * user id.
 */
package com.brivitra.domain.applets.service.model;

import java.util.List;

import lombok.Data;

@Data
public class ScenicOrderCreateData {

    private Long storeId;
    private List<GoodsIdAndNumPair> orderGoods;
    private String aliUserId;

}
