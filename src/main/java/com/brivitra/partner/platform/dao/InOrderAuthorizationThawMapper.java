/*
 * Mapper for InOrderAuthorizationThaw rows: selective insert, listing that matches an example
 * object, fetch by Long id, and selective update locating the row by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderAuthorizationThaw;
import com.brivitra.partner.platform.model.InOrderAuthorizationThawExample;
import java.util.List;

public interface InOrderAuthorizationThawMapper {
    int insertSelective(InOrderAuthorizationThaw record);

    List<InOrderAuthorizationThaw> selectByExample(InOrderAuthorizationThawExample example);

    InOrderAuthorizationThaw selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderAuthorizationThaw record);
}
