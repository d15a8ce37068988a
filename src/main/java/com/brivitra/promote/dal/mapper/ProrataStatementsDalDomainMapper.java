/*
 * MyBatis mapper interface that deletes rows for a yearMonth and type pair, and lists the Integer
 * type values found for one yearMonth.
 */
package com.brivitra.promote.dal.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProrataStatementsDalDomainMapper {

    /**
     * 周期删除
     * @param yearMonth 月份
     * @param type 类型
     */
    void deleteByYearMonth(@Param("yearMonth") Integer yearMonth, @Param("type") Integer type);

    List<Integer> listType(@Param("yearMonth") Integer yearMonth);
}
