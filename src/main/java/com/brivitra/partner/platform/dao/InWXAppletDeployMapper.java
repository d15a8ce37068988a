/*
 * Data-access calls for InWXAppletDeploy rows keyed by Long id; both insert and insertSelective
 * are declared, beside example query, lookup and update.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXAppletDeploy;
import com.brivitra.partner.platform.model.InWXAppletDeployExample;
import java.util.List;

public interface InWXAppletDeployMapper {
    int insert(InWXAppletDeploy record);

    int insertSelective(InWXAppletDeploy record);

    List<InWXAppletDeploy> selectByExample(InWXAppletDeployExample example);

    InWXAppletDeploy selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InWXAppletDeploy record);
}
