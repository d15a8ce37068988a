/*
 * MyBatis mapper that inserts consumer-analysis records and, for a merchant and store, reads the
 * average spend per customer, the consumer share breakdown and the consumption time periods.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.app.analysis.ConsumerAnalysis;
import com.brivinia.merchant.VO.app.analysis.ResultConsumeTimeDto;
import com.brivinia.merchant.VO.app.analysis.ResultConsumerRatioDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppConsumerAnalysisMapper {
    
    /**
     * Returns the number of rows inserted.
     */
    int insertSelective(ConsumerAnalysis consumerAnalysis);

    //获取客单价
    Double findUnitPrice(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId);

    //获取顾客占比消费
    List<ResultConsumerRatioDto> findConsumerRatio(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId);

    //获取消费时间段
    List<ResultConsumeTimeDto> findConsumeTime(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId);
}
