/*
 * Inserts AgentOrderPayPosterTmp rows, lists those matching an AgentOrderPayPosterTmpCriteria, and
 * updates one by primary key; no delete is declared.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderPayPosterTmp;
import com.brivinia.partner.platform.model.AgentOrderPayPosterTmpCriteria;
import java.util.List;

public interface AgentOrderPayPosterTmpMapper {
    int insertSelective(AgentOrderPayPosterTmp record);

    List<AgentOrderPayPosterTmp> selectByExample(AgentOrderPayPosterTmpCriteria example);

    int updateByPrimaryKeySelective(AgentOrderPayPosterTmp record);
}
