/*
 * Mapper for InOrderPayPosterTmp rows: insertSelective adds one, selectByExample lists by
 * criteria, selectByPrimaryKey fetches by Long id, and updateByPrimaryKeySelective changes that
 * row.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderPayPosterTmp;
import com.brivitra.partner.platform.model.InOrderPayPosterTmpExample;
import java.util.List;

public interface InOrderPayPosterTmpMapper {
    int insertSelective(InOrderPayPosterTmp record);

    List<InOrderPayPosterTmp> selectByExample(InOrderPayPosterTmpExample example);

    InOrderPayPosterTmp selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderPayPosterTmp record);
}
