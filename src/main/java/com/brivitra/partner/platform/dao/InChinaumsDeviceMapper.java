/*
 * Mapper for InChinaumsDevice rows. It inserts with plain insert rather than insertSelective,
 * lists by example, and fetches, updates and deletes by id.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InChinaumsDevice;
import com.brivitra.partner.platform.model.InChinaumsDeviceExample;
import java.util.List;

public interface InChinaumsDeviceMapper {
    int insert(InChinaumsDevice record);

    List<InChinaumsDevice> selectByExample(InChinaumsDeviceExample example);

    int updateByPrimaryKeySelective(InChinaumsDevice record);

    InChinaumsDevice selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);
}
