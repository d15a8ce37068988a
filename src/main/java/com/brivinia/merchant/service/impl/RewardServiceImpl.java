/*
 * Decides whether a store clerk's reward code may be used and reads a merchant's reward setting.
 * productAuditEnable walks clerk, then the merchant's audit for the reward product, then the
 * reward setting, throwing a different exception at the first failed step, and reuses
 * rewardSettingInfo for the last step. The merchant id always comes from the clerk's own row
 * rather than from the caller.
 */
package com.brivinia.merchant.service.impl;

import com.brivinia.merchant.VO.Reward.RewardOrderCommon;
import com.brivinia.merchant.VO.Reward.RewardOrderCommonVO;
import com.brivinia.merchant.VO.Reward.RewardSettingCommon;
import com.brivinia.merchant.VO.Reward.RewardStaffCommonVO;
import com.brivinia.merchant.dao.RewardSettingCommonMapper;
import com.brivinia.merchant.service.RewardService;
import com.brivinia.merchant.service.exception.RewardException;
import com.brivinia.merchant.service.exception.StoreUserNotExistsException;
import com.brivitra.merchantmodule.domain.product.exception.MerchantProductNotExistsException;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAudit;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAuditRepository;
import com.brivitra.partner.platform.dao.InStoreUserMapper;
import com.brivitra.partner.platform.model.InStoreUser;

import java.io.OutputStream;
import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 打赏：店员打赏码的入口校验与商户的打赏设置；其余打赏管理未开放
 */
@Service
public class RewardServiceImpl implements RewardService {

	/** 打赏产品（in_product.id） */
	private static final Long REWARD_PRODUCT_ID = 12L;

	/**
	 * Source of the reward setting row, looked up by merchant id.
	 */
	@Autowired
	private RewardSettingCommonMapper rewardSettingCommonMapper;
	/**
	 * Finds the merchant's audit record for a product, which carries its enable state.
	 */
	@Autowired
	private ProductAuditRepository productAuditRepository;
	/**
	 * Loads the clerk row whose merchant id drives the remaining checks.
	 */
	@Autowired
	private InStoreUserMapper inStoreUserMapper;

	@Override
	public void rewardSetting(Long merchantId, String rewardRatio , String fixedReward) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public RewardSettingCommon rewardSettingInfo(Long merchantId) throws Exception {
		// Returns whatever the mapper yields; productAuditEnable treats a null result as a
		// merchant with no setting.
		return rewardSettingCommonMapper.selectByMerchantId(merchantId);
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

	/**
	 * 店员（id）的打赏码可用：其商户的打赏产品已启用，且打赏设置中有分账比例
	 */
	@Override
	public void productAuditEnable(Long id) throws Exception {
		// The clerk is looked up by primary key; a missing clerk stops with
		// StoreUserNotExistsException before any merchant lookup.
		InStoreUser storeUser = inStoreUserMapper.selectByPrimaryKey(id);
		if (storeUser == null) {
			throw new StoreUserNotExistsException();
		}
		// The audit is fetched for the clerk's merchant and the fixed reward product id.
		ProductAudit productAudit = productAuditRepository.fromMerchantIdAndProductId(storeUser.getMerchantId(), REWARD_PRODUCT_ID);
		// A merchant with no audit record and one whose audit is in any state other than ENABLED
		// both end in MerchantProductNotExistsException.
		if (productAudit == null || productAudit.getEnable() != ProductAudit.Enable.ENABLED) {
			throw new MerchantProductNotExistsException();
		}
		// Reached only once the product is confirmed enabled, so a RewardException here means the
		// product is on but the setting is missing or incomplete.
		RewardSettingCommon setting = rewardSettingInfo(storeUser.getMerchantId());
		// Only the ratio is required; a setting with a fixed reward but no ratio still fails, and
		// the method returns normally when all three checks pass.
		if (setting == null || setting.getRewardRatio() == null) {
			throw new RewardException();
		}
	}
}
