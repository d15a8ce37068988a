/*
 * Declares the reward (tip) features: saving and reading reward settings, paged list, detail,
 * ranking and statistics queries, report and order exports, order status refresh, refunds and
 * product audit enabling. Most queries come in pairs, one for the merchant and one for the store,
 * each taking an id and a query VO and returning a VO of the same type. The four export methods
 * write into the caller's OutputStream and declare no checked exception, while every other method
 * declares Exception.
 */
package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.Reward.RewardOrderCommon;
import com.brivinia.merchant.VO.Reward.RewardOrderCommonVO;
import com.brivinia.merchant.VO.Reward.RewardSettingCommon;
import com.brivinia.merchant.VO.Reward.RewardStaffCommonVO;

import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * Settings arrive as two Strings, rewardRatio and fixedReward, not as numbers. Both refund methods
 * take the order type as a Byte, the order's system id, a reason and a BigDecimal amount, and
 * return a String.
 */
public interface RewardService {
	
	//设置员工打赏率
	void rewardSetting(Long merchantId, String rewardRatio , String fixedReward) throws Exception;

	//员工打赏设置信息展示
	RewardSettingCommon rewardSettingInfo(Long merchantId) throws Exception;
	
	//打赏管理页面 商户自己的 -- 门店
	RewardStaffCommonVO searchForStoreManageList(Long merchantId , RewardStaffCommonVO queryVO) throws Exception;
	
	//打赏管理页面 商户自己的
	RewardStaffCommonVO searchForManageList(Long merchantId , RewardStaffCommonVO queryVO) throws Exception;

	//门店打赏管理内部页面
	RewardOrderCommonVO searchForStoreManageInfo(Long merchantId , RewardOrderCommonVO queryVO) throws Exception;
	
	//商户打赏管理内部页面
	RewardOrderCommonVO searchForManageInfo(Long merchantId , RewardOrderCommonVO queryVO) throws Exception;
	
	//门店赏金订单列表
	RewardOrderCommonVO searchForOrderStoreList(Long merchantId , RewardOrderCommonVO queryVO) throws Exception;
	
	//商户赏金订单列表
	RewardOrderCommonVO searchForOrderList(Long merchantId , RewardOrderCommonVO queryVO) throws Exception;

	//商户所属商户列表
	RewardOrderCommonVO searchForOrderMerchantList(Long merchantId , RewardOrderCommonVO queryVO) throws Exception;
	
	//门店赏金排行列表
	RewardOrderCommonVO searchForOrderRankingStoreList(Long merchantId, RewardOrderCommonVO queryVO) throws Exception;
	
	//商户赏金排行列表
	RewardOrderCommonVO searchForOrderRankingList(Long merchantId, RewardOrderCommonVO queryVO) throws Exception ;
	
	//门店订单概况
	RewardOrderCommon searchForOrderStatisticsStoreList(Long id) throws Exception;
	
	//商户订单概况
	RewardOrderCommon searchForOrderStatisticsList(Long id) throws Exception;
	
	//导出商户端打赏报表
	void orderStatisticsExport(Long id, OutputStream out, RewardOrderCommonVO rewardOrderVO);
	
	//门店导出打赏报表
	void orderStatisticsStoreExport(Long id, OutputStream out, RewardOrderCommonVO rewardOrderVO);
	
	//导出赏金订单
	void orderExport(Long id, OutputStream out, RewardOrderCommonVO rewardOrderVO);
	
	//门店导出赏金订单
	void storeExport(Long id, OutputStream out, RewardOrderCommonVO rewardOrderVO);
	
	//商家同步订单
	RewardOrderCommonVO refreshOrderStatus(Long id , RewardOrderCommonVO queryVO) throws Exception;
	
	//门店同步订单
	RewardOrderCommonVO refreshOrderStatusStore(Long id , RewardOrderCommonVO queryVO) throws Exception;

	// 同步订单统计
	RewardOrderCommonVO refreshOrderStatisticStatusStore(Long id, RewardOrderCommonVO queryVO) throws Exception;

	//门店员工退款
	String refundOrderStore(Long id, Byte orderType, Long orderSystemId, String refundReason ,BigDecimal refundAmount) throws Exception;
	
	//商户员工退款
	String refundOrder(Long id, Byte orderType, Long orderSystemId, String refundReason ,BigDecimal refundAmount) throws Exception;

    /**
     * Unlike the other methods, takes a single id and returns nothing.
     */
    void productAuditEnable(Long id) throws Exception;
}
