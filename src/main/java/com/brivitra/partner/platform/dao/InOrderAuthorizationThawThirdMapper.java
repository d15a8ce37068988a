/*
 * Mapper for InOrderAuthorizationThawThird rows: selective insert plus reads by example criteria
 * or Long id; it declares no update or delete.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderAuthorizationThawThird;
import com.brivitra.partner.platform.model.InOrderAuthorizationThawThirdExample;
import java.util.List;

public interface InOrderAuthorizationThawThirdMapper {
    int insertSelective(InOrderAuthorizationThawThird record);

    List<InOrderAuthorizationThawThird> selectByExample(InOrderAuthorizationThawThirdExample example);

    InOrderAuthorizationThawThird selectByPrimaryKey(Long id);
}
