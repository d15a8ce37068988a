package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;

/**
 * 商户商品关联
 **/
public class ScenicMerchantGoods extends Entity<ScenicMerchantGoodsId> {
}
