package com.brivitra.payment.query.order.dal.mapper;

import com.brivitra.payment.query.order.condition.app.AppSelectOrderInfoFrom;
import com.brivitra.payment.query.order.condition.app.AppSelectOrderListFrom;
import com.brivitra.payment.query.order.condition.app.AppSelectOrderStatisticalFrom;
import com.brivitra.payment.query.order.condition.app.AppSelectOrderStatisticsFrom;
import com.brivitra.payment.query.order.condition.web.LatestOrdersFrom;
import com.brivitra.payment.query.order.dto.app.order.AppMerchantUser;
import com.brivitra.payment.query.order.dto.app.order.AppResultOrderByTimeStatistics;
import com.brivitra.payment.query.order.dto.app.order.AppResultOrderStatistical;
import com.brivitra.payment.query.order.dto.app.order.AppSelectOrderInfoDto;
import com.brivitra.payment.query.order.dto.app.order.AppSelectOrderListDto;
import com.brivitra.payment.query.order.dto.app.order.AppSelectOrderStatisticsDto;
import com.brivitra.payment.query.order.dto.app.order.AppSeltctOrderRefundInfoDto;
import com.brivitra.payment.query.order.dto.merchant.order.LatestOrdersList;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppFreshOrderMapper {

    /**
     * 查询交易记录
     *
     * @param vo
     * @param merchantId
     * @return List<AppSelectOrderListDto>
     */
    List<AppSelectOrderListDto> selectOrderList(@Param("vo") AppSelectOrderListFrom vo, @Param("merchantId") Long merchantId);

    /**
     * 查询交易记录 总数
     *
     * @param vo
     * @param merchantId
     * @return int
     */
    int selectOrderListCount(@Param("vo") AppSelectOrderListFrom vo, @Param("merchantId") Long merchantId);

    /**
     * 查询总营业额 和 收款笔数
     *
     * @param vo
     * @param merchantId
     * @return AppSelectOrderStatisticsDto
     */
    AppSelectOrderStatisticsDto orderQueryAmount(@Param("vo") AppSelectOrderStatisticsFrom vo, @Param("merchantId") Long merchantId);

    /**
     * 查询自己
     *
     * @param merchantId
     * @return AppMerchantUser
     */
    AppMerchantUser getMyInfo(@Param("merchantId") Long merchantId);


    /**
     * 交易记录详情
     * @param vo
     * @param merchantId
     * @param storeUserId
     * @return AppSelectOrderInfoDto
     */
    AppSelectOrderInfoDto orderInfo(@Param("vo") AppSelectOrderInfoFrom vo, @Param("merchantId") Long merchantId, @Param("storeUserId") Long storeUserId, @Param("storeId") Long storeId);

    /**
     * 订单详情 退款详情
     *
     * @param vo
     * @param merchantId
     * @param storeUserId
     * @return List<AppSeltctOrderRefundInfoDto>
     */
    List<AppSeltctOrderRefundInfoDto> orderRefundInfo(@Param("vo") AppSelectOrderInfoFrom vo, @Param("merchantId") Long merchantId, @Param("storeUserId") Long storeUserId, @Param("storeId") Long storeId);

    /**
     * 员工
     * @param vo
     * @return List<AppSelectOrderListDto>
     */
    List<AppSelectOrderListDto> selectStoreUserOrderList(@Param("vo") AppSelectOrderListFrom vo, @Param("storeUserId") Long storeUserId);

    /**
     * 员工
     * @param vo
     * @param storeUserId
     * @return int
     */
    int selectStoreUserOrderListCount(@Param("vo") AppSelectOrderListFrom vo, @Param("storeUserId") Long storeUserId);

    /**
     * 查询总营业额 和 收款笔数 员工
     *
     * @param vo
     * @param storeUserId
     * @return AppSelectOrderStatisticsDto
     */
    AppSelectOrderStatisticsDto storeUserOrderQueryAmount(@Param("vo") AppSelectOrderStatisticsFrom vo, @Param("storeUserId") Long storeUserId);


    /**
     * 门店
     *
     * @param vo
     * @param storeId
     * @return List<AppSelectOrderListDto>
     */
    List<AppSelectOrderListDto> selectStoreOrderList(@Param("vo") AppSelectOrderListFrom vo, @Param("storeId") Long storeId);

    /**
     * 门店
     *
     * @param vo
     * @param storeId
     * @return int
     */
    int selectStoreOrderListCount(@Param("vo") AppSelectOrderListFrom vo, @Param("storeId") Long storeId);

    /**
     * 查询总营业额 和 收款笔数 门店
     *
     * @param vo
     * @param storeId
     * @return AppSelectOrderStatisticsDto
     */
    AppSelectOrderStatisticsDto storeOrderQueryAmount(@Param("vo") AppSelectOrderStatisticsFrom vo, @Param("storeId") Long storeId);

    /**
     * 统计查询订单
     *
     * @param date
     * @param merchantId
     * @param storeId
     * @param storeUserId
     * @return AppResultOrderByTimeStatistics
     */
    AppResultOrderByTimeStatistics timeStatistics(@Param("date") String date, @Param("merchantId") Long merchantId, @Param("storeId") Long storeId, @Param("storeUserId") Long storeUserId);

    /**
     * 日期段交易统计
     *
     * @param vo
     * @param merchantId
     * @param storeId
     * @param storeUserId
     * @return AppResultOrderStatistical
     */
    AppResultOrderStatistical orderStatistical(@Param("vo") AppSelectOrderStatisticalFrom vo, @Param("merchantId") Long merchantId, @Param("storeId") Long storeId, @Param("storeUserId") Long storeUserId);

    /**
     * 最新记录条数
     *
     * @param vo
     * @param merchantId
     * @param storeId
     * @param storeUserId
     * @param statusType
     * @return int
     */
    int latestOrdersListCount(@Param("vo") LatestOrdersFrom vo, @Param("merchantId") Long merchantId, @Param("storeId") Long storeId, @Param("storeUserId") Long storeUserId, @Param("stateType") Byte statusType);

    /**
     * 最新记录
     *
     * @param vo
     * @param merchantId
     * @param storeId
     * @param storeUserId
     * @param stateType
     * @return List<LatestOrdersList>
     */
    List<LatestOrdersList> latestOrdersList(@Param("vo") LatestOrdersFrom vo, @Param("merchantId") Long merchantId, @Param("storeId") Long storeId, @Param("storeUserId") Long storeUserId, @Param("stateType") Byte stateType);
}
