/*
 * MyBatis mapper interface that declares a single delete operation keyed by a yearMonth parameter.
 */
package com.brivitra.promote.dal.mapper;

import org.apache.ibatis.annotations.Param;

public interface ProrataSettlementDalDomainMapper {

    /**
     * 周期删除
     */
    void deleteByYearMonth(@Param("yearMonth") Integer yearMonth);
}
