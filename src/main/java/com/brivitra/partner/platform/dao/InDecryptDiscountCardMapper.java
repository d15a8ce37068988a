/*
 * Every method takes or returns InDecryptDiscountCardWithBLOBs: insert, listing that matches an
 * InDecryptDiscountCardExample, and selective update keyed on the record's primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InDecryptDiscountCardExample;
import com.brivitra.partner.platform.model.InDecryptDiscountCardWithBLOBs;
import java.util.List;

public interface InDecryptDiscountCardMapper {
    int insertSelective(InDecryptDiscountCardWithBLOBs record);

    List<InDecryptDiscountCardWithBLOBs> selectByExampleWithBLOBs(InDecryptDiscountCardExample example);

    int updateByPrimaryKeySelective(InDecryptDiscountCardWithBLOBs record);
}
