/*
 * Discount-card mapper offering two lookups, by Long id and by discount number string, plus insert
 * and selective update of the WithBLOBs record.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InDiscountCardWithBLOBs;

public interface InDiscountCardMapper {
    InDiscountCardWithBLOBs selectByPrimaryKey(Long id);

    InDiscountCardWithBLOBs selectByDiscountNumber(String discountNumber);

    int insertSelective(InDiscountCardWithBLOBs record);

    int updateByPrimaryKeySelective(InDiscountCardWithBLOBs record);
}
