/*
 * Data-access calls for InWXRefreshAccessToken rows keyed by Long id: delete, insert, query by an
 * InWXRefreshAccessTokenExample filter, lookup and update.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXRefreshAccessToken;
import com.brivitra.partner.platform.model.InWXRefreshAccessTokenExample;
import java.util.List;

public interface InWXRefreshAccessTokenMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InWXRefreshAccessToken record);

    List<InWXRefreshAccessToken> selectByExample(InWXRefreshAccessTokenExample example);

    InWXRefreshAccessToken selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXRefreshAccessToken record);
}
