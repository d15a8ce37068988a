/*
 * Mapper for InOrderAuthorizationPayThird rows that can insert and read, by example or by Long id,
 * but declares no update or delete.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderAuthorizationPayThird;
import com.brivitra.partner.platform.model.InOrderAuthorizationPayThirdExample;
import java.util.List;

public interface InOrderAuthorizationPayThirdMapper {
    int insertSelective(InOrderAuthorizationPayThird record);

    List<InOrderAuthorizationPayThird> selectByExample(InOrderAuthorizationPayThirdExample example);

    InOrderAuthorizationPayThird selectByPrimaryKey(Long id);
}
