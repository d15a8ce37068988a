/*
 * Insert-only mapper: operation log records are written through insertSelective alone.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOperationLog;

public interface InOperationLogMapper {
    int insertSelective(InOperationLog record);
}
