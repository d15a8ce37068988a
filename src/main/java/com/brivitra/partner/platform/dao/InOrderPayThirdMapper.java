/*
 * Mapper for InOrderPayThird rows offering only a plain insert and listing by example criteria.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderPayThird;
import com.brivitra.partner.platform.model.InOrderPayThirdExample;
import java.util.List;

public interface InOrderPayThirdMapper {
    int insert(InOrderPayThird record);

    List<InOrderPayThird> selectByExample(InOrderPayThirdExample example);
}
