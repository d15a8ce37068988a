package com.brivinia.merchant.service.impl;

import com.brivinia.merchant.VO.Reward.RewardOrderCommon;
import com.brivinia.merchant.VO.Reward.RewardOrderCommonVO;
import com.brivinia.merchant.VO.Reward.RewardSettingCommon;
import com.brivinia.merchant.VO.Reward.RewardStaffCommonVO;
import com.brivinia.merchant.service.RewardService;
import com.brivinia.merchant.service.exception.RewardException;

import java.io.OutputStream;
import java.math.BigDecimal;

import org.springframework.stereotype.Service;

/**
 * 打赏：本系统没有打赏设置（分账比例），扫码打赏在入口即被拒绝，其余打赏管理未开放
 */
@Service
public class RewardServiceImpl implements RewardService {

	@Override
	public void rewardSetting(Long merchantId, String rewardRatio , String fixedReward) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardSettingCommon rewardSettingInfo(Long merchantId) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardStaffCommonVO searchForStoreManageList(Long merchantId , RewardStaffCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardStaffCommonVO searchForManageList(Long merchantId , RewardStaffCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO searchForStoreManageInfo(Long merchantId , RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO searchForManageInfo(Long merchantId , RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO searchForOrderStoreList(Long merchantId , RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO searchForOrderList(Long merchantId , RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO searchForOrderMerchantList(Long merchantId , RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO searchForOrderRankingStoreList(Long merchantId, RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO searchForOrderRankingList(Long merchantId, RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommon searchForOrderStatisticsStoreList(Long id) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommon searchForOrderStatisticsList(Long id) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public void orderStatisticsExport(Long id, OutputStream out, RewardOrderCommonVO rewardOrderVO) {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public void orderStatisticsStoreExport(Long id, OutputStream out, RewardOrderCommonVO rewardOrderVO) {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public void orderExport(Long id, OutputStream out, RewardOrderCommonVO rewardOrderVO) {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public void storeExport(Long id, OutputStream out, RewardOrderCommonVO rewardOrderVO) {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO refreshOrderStatus(Long id , RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO refreshOrderStatusStore(Long id , RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardOrderCommonVO refreshOrderStatisticStatusStore(Long id, RewardOrderCommonVO queryVO) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public String refundOrderStore(Long id, Byte orderType, Long orderSystemId, String refundReason ,BigDecimal refundAmount) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public String refundOrder(Long id, Byte orderType, Long orderSystemId, String refundReason ,BigDecimal refundAmount) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public void productAuditEnable(Long id) throws Exception {
		throw new RewardException();
	}
}
