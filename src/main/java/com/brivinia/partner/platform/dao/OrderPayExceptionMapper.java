/*
 * Only inserts OrderPayExceptionWithBLOBs rows, returning the affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.OrderPayExceptionWithBLOBs;

public interface OrderPayExceptionMapper {
    int insertSelective(OrderPayExceptionWithBLOBs record);
}
