package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;

import java.io.OutputStream;

/**
 * Order queries and exports. The two export methods write to a stream the caller supplies and
 * declare no checked exception; the others may throw any Exception. orderOverviewForStoreIdSearch
 * takes a merchant id where the other methods take a user id, so callers must pass the matching
 * kind. Most searches take and return MerchantPayOrderCommonVO.
 */
public interface MerchantOrderCommonService {

    /**
     * 出纳阅读查询
     * @param userId
     * @param merchantPayOrderCommonVO
     */
    MerchantPayOrderCommonVO orderSearch(Long userId ,  MerchantPayOrderCommonVO merchantPayOrderCommonVO)throws Exception;

    /**
     * 阅读订单 信息
     * @param userId
     * @param id
     * @throws Exception
     */
    MerchantPayOrderCommonVO orderInfo(Long userId, Long id)throws Exception;

    /**
     * 导出
     * @param userId
     * @param outputStream
     * @param merchantPayOrderCommonVO
     */
    void businessExport(Long userId, OutputStream outputStream, MerchantPayOrderCommonVO merchantPayOrderCommonVO);

    /**
     * 订单详情
     * @param userId
     * @param orderNumber
     * @throws Exception
     */
    MerchantPayOrderCommon getOrderDetailByOrderNumber(Long userId, String orderNumber) throws Exception;

    /**
     * 运营端获取订单列表
     * @param merchantId
     * @param merchantPayOrderCommonVO
     * @throws Exception
     */
    MerchantPayOrderCommonVO orderOverviewForStoreIdSearch(Long merchantId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception;

    /**
     * 订单概览查询
     * @param merchantUserId
     * @param merchantPayOrderCommonVO
     */
    MerchantPayOrderCommonVO orderOverviewSearchAllaa(Long merchantUserId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception;

    /**
     * 运营端获取员工订单列表
     * @param merchantUserId
     * @param merchantPayOrderCommonVO
     * @throws Exception
     */
    MerchantPayOrderCommonVO getOrderStoreManageForStoreUserId(Long merchantUserId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception;

    /**
     * 运营端获取二维码订单列表
     * @param merchantUserId
     * @param merchantPayOrderCommonVO
     * @throws Exception
     */
    MerchantPayOrderCommonVO getOrderStoreManageForQRcodeId(Long merchantUserId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception;

    /**
     * 导出订单列表
     * @param merchantUserId
     * @param outputStream
     * @param merchantPayOrderCommonVO
     */
    void businessExportOrderList(Long merchantUserId, OutputStream outputStream, MerchantPayOrderCommonVO merchantPayOrderCommonVO);
}
