package com.brivitra.payment.query.order.dal.mapper;

import com.brivitra.merchant.request.Page;
import com.brivitra.payment.query.order.dto.app.statistics.AppResultCheckAccountDto;
import com.brivitra.payment.query.order.dto.app.statistics.AppResultOverviewDto;
import com.brivitra.payment.query.order.dto.app.statistics.AppResultRankingDto;
import com.brivitra.payment.query.order.dto.app.statistics.AppResultStatisticsDto;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppFreshStatisticsMapper {

    /**
     * 统计
     * @param merchantId
     * @param storeId
     * @param storeUserId
     * @param startTime
     * @param endTime
     * @return
     */
    AppResultStatisticsDto basicStatistics(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId,
                                           @Param("storeUserId") Long storeUserId, @Param("startTime") Date startTime,
                                           @Param("endTime") Date endTime);

    /**
     * 统计概览
     * @param merchantId
     * @param storeId
     * @param storeUserId
     * @param startTime
     * @param endTime
     * @return
     */
    List<AppResultOverviewDto> overview(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId,
                                        @Param("storeUserId") Long storeUserId,
                                        @Param("startTime") Date startTime,
                                        @Param("endTime") Date endTime);
    /**
     * 对账
     * @param merchantId
     * @param storeId
     * @param storeUserId
     * @param startTime
     * @param endTime
     * @return
     */
    AppResultCheckAccountDto account(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId,
                                  @Param("storeUserId") Long storeUserId,
                                  @Param("startTime") Date startTime,
                                  @Param("endTime") Date endTime);


    /**
     * 员工排行
     * @param merchantId
     * @param storeId
     * @param startTime
     * @param endTime
     * @param page
     * @return
     */
    List<AppResultRankingDto> storeUserRanking(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId,
                                               @Param("startTime") Date startTime,
                                               @Param("endTime") Date endTime,
                                               @Param("page") Page page);
    /**
     * 门店排行
     * @param merchantId
     * @param startTime
     * @param endTime
     * @param page
     * @return
     */
    List<AppResultRankingDto> storeRanking(@Param("merchantId") Long merchantId,
                                           @Param("startTime") Date startTime,
                                           @Param("endTime") Date endTime,
                                           @Param("page") Page page);


}
