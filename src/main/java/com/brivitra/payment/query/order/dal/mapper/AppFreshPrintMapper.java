package com.brivitra.payment.query.order.dal.mapper;

import com.brivitra.merchant.request.Page;
import com.brivitra.payment.query.order.condition.app.AppStatisticsForm;
import com.brivitra.payment.query.order.dto.app.print.AppPrintRefundStatisticsDto;
import com.brivitra.payment.query.order.dto.app.print.AppResultPrintSearch;
import com.brivitra.payment.query.order.dto.app.print.AppResultStatistics;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppFreshPrintMapper {

    /**
     * 个人
     *
     * @param page
     * @param startTime
     * @param endTime
     * @param merchantId
     * @param storeId
     * @param qrcodeId
     * @param storeUserId
     * @return
     */
    List<AppResultPrintSearch> orderSearch(@Param("page") Page page,
                                           @Param("startTime") Date startTime,
                                           @Param("endTime") Date endTime,
                                           @Param("merchantId") Long merchantId,
                                           @Param("storeId") Long storeId,
                                           @Param("qrcodeId") Long qrcodeId,
                                           @Param("storeUserId") Long storeUserId);

    /**
     * 个人
     *
     * @param startTime
     * @param endTime
     * @param merchantId
     * @param storeId
     * @param qrcodeId
     * @param storeUserId
     * @return
     */
    Integer orderSearchCount(@Param("startTime") Date startTime,
                             @Param("endTime") Date endTime,
                             @Param("merchantId") Long merchantId,
                             @Param("storeId") Long storeId,
                             @Param("qrcodeId") Long qrcodeId,
                             @Param("storeUserId") Long storeUserId);

    /**
     * 商户
     * @param page
     * @param startTime
     * @param endTime
     * @param merchantId
     * @param storeId
     * @param qrcodeId
     * @param storeUserId
     * @return
     */

    List<AppResultPrintSearch> storeSearch(@Param("page") Page page,
                                           @Param("startTime") Date startTime,
                                           @Param("endTime") Date endTime,
                                           @Param("merchantId") Long merchantId,
                                           @Param("storeId") Long storeId,
                                           @Param("qrcodeId") Long qrcodeId,
                                           @Param("storeUserId") Long storeUserId);
    /**
     * 商户
     * @param startTime
     * @param endTime
     * @param merchantId
     * @param storeId
     * @param qrcodeId
     * @param storeUserId
     * @return
     */
    Integer storeSearchCount(@Param("startTime") Date startTime,
                              @Param("endTime") Date endTime,
                              @Param("merchantId") Long merchantId,
                              @Param("storeId") Long storeId,
                              @Param("qrcodeId") Long qrcodeId,
                              @Param("storeUserId") Long storeUserId);
    /**
     * 员工
     * @param page
     * @param startTime
     * @param endTime
     * @param storeUserId
     * @param qrcodeId
     * @return
     */

    List<AppResultPrintSearch> storeUserSearch(@Param("page") Page page,
                                                  @Param("startTime") Date startTime,
                                                  @Param("endTime") Date endTime,
                                                  @Param("storeUserId") Long storeUserId,
                                                  @Param("qrcodeId") Long qrcodeId);
    /**
     * 员工
     * @param startTime
     * @param endTime
     * @param storeUserId
     * @param qrcodeId
     * @return
     */
    Integer storeUserSearchCount(@Param("startTime") Date startTime,
                                 @Param("endTime") Date endTime,
                                 @Param("storeUserId") Long storeUserId,
                                 @Param("qrcodeId") Long qrcodeId);


    /**
     * 统计
     * @param statistics
     * @return
     */
    AppResultStatistics orderStatistics(@Param("statistics") AppStatisticsForm statistics);

    /**
     * 统计退款
     * @param statistics
     * @return
     */
    AppPrintRefundStatisticsDto refundStatistics(@Param("statistics")AppStatisticsForm statistics);

}
