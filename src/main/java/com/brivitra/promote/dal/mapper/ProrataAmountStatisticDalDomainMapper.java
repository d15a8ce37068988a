package com.brivitra.promote.dal.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProrataAmountStatisticDalDomainMapper {
    /**
     * 周期删除
     * @param yearMonth 月份
     */
    void deleteByYearMonth(@Param("yearMonth") Integer yearMonth);

    /**
     * 根据代理获取客服id
     * @param agentId 代理id
     */
    List<Long> searchManagerByAgentId(@Param("agentId") Long agentId);
}
