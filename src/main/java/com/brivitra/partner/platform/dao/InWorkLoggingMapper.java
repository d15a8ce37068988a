/*
 * Insert and update by key for InWorkLogging rows; nothing here reads them.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWorkLogging;

public interface InWorkLoggingMapper {
    int insertSelective(InWorkLogging record);

    int updateByPrimaryKeySelective(InWorkLogging record);
}
