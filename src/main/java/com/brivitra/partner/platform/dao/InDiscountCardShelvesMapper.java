/*
 * Mapper for InDiscountCardShelves rows. New rows go through insertSelective; existing ones are
 * found by example criteria or Long id and changed with updateByPrimaryKeySelective.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InDiscountCardShelves;
import com.brivitra.partner.platform.model.InDiscountCardShelvesExample;
import java.util.List;

public interface InDiscountCardShelvesMapper {
    int insertSelective(InDiscountCardShelves record);

    List<InDiscountCardShelves> selectByExample(InDiscountCardShelvesExample example);

    InDiscountCardShelves selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InDiscountCardShelves record);
}
