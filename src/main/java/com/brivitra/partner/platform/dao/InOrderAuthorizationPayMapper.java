/*
 * Mapper for InOrderAuthorizationPay rows: insertSelective adds one, selectByExample lists by
 * criteria, and a Long id fetches a row or targets updateByPrimaryKeySelective.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderAuthorizationPay;
import com.brivitra.partner.platform.model.InOrderAuthorizationPayExample;
import java.util.List;

public interface InOrderAuthorizationPayMapper {
    int insertSelective(InOrderAuthorizationPay record);

    List<InOrderAuthorizationPay> selectByExample(InOrderAuthorizationPayExample example);

    InOrderAuthorizationPay selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderAuthorizationPay record);
}
