package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InDiscountCardWithBLOBs;

public interface InDiscountCardMapper {
    InDiscountCardWithBLOBs selectByPrimaryKey(Long id);
}
