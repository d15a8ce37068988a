/*
 * Maintenance jobs: reloading payment service-provider records into the shared Dictionary maps,
 * and asking the channels again about stale orders. The reload builds full maps from
 * InAliIsvMapper and AgentWXIsvMapper before touching Dictionary; the repair jobs fetch order ids
 * from PaymentRepairCommonMapper and pass each to PayApplication.refresh, isolating failures per
 * order.
 */
package com.brivinia.merchant.service.impl;

import com.brivinia.agent.VO.AgentAliIsvCommon;
import com.brivinia.merchant.service.SampleService;
import com.brivinia.partner.platform.dao.AgentWXIsvMapper;
import com.brivinia.partner.platform.model.AgentWXIsv;
import com.brivinia.partner.platform.model.AgentWXIsvCriteria;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.payment.model.MerchantWXIsvCommon;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Refundment;
import com.brivitra.partner.platform.dao.InAliIsvMapper;
import com.brivitra.partner.platform.model.InAliIsv;
import com.brivitra.partner.platform.model.InAliIsvExample;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.payment.application.PayApplication;
import com.brivitra.payment.application.command.RefreshCommand;
import com.brivitra.payment.dal.mapper.PaymentRepairCommonMapper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SampleServiceImpl implements SampleService {

	private static final Logger log = LoggerFactory.getLogger(SampleServiceImpl.class);

	/** 修复最近一天内的订单 */
	private static final long REPAIR_PERIOD = 24L * 60 * 60 * 1000;

	@Autowired
	private InAliIsvMapper inAliIsvMapper;
	@Autowired
	private AgentWXIsvMapper agentWXIsvMapper;
	@Autowired
	private PaymentRepairCommonMapper paymentRepairCommonMapper;
	@Autowired
	private PayApplication payApplication;

	/**
	 * 把支付宝、微信服务商（含分润比）重新读入内存
	 */
	@Override
	public void updateProRata() {
		Map<Long, AgentAliIsvCommon> aliIsv = new HashMap<>();
		// An empty criteria object selects every row; same-named properties are copied into the
		// cached type, keyed by id.
		for (InAliIsv isv : inAliIsvMapper.selectByExample(new InAliIsvExample())) {
			AgentAliIsvCommon common = new AgentAliIsvCommon();
			BeanUtils.copyProperties(isv, common);
			aliIsv.put(isv.getId(), common);
		}
		Map<Long, MerchantWXIsvCommon> wxIsv = new HashMap<>();
		for (AgentWXIsv isv : agentWXIsvMapper.selectByExample(new AgentWXIsvCriteria())) {
			MerchantWXIsvCommon common = new MerchantWXIsvCommon();
			BeanUtils.copyProperties(isv, common);
			wxIsv.put(isv.getId(), common);
		}
		// Adding entries before removing stale keys leaves no moment where a still-listed provider
		// is missing; ids no longer in the tables are then dropped by retainAll.
		Dictionary.AliIsv.putAll(aliIsv);
		Dictionary.AliIsv.keySet().retainAll(aliIsv.keySet());
		Dictionary.WXIsv.putAll(wxIsv);
		Dictionary.WXIsv.keySet().retainAll(wxIsv.keySet());
		log.info("服务商信息已载入：支付宝 {} 个，微信 {} 个", aliIsv.size(), wxIsv.size());
	}

	/**
	 * 最近一天仍未支付的支付宝订单，向通道刷新一次
	 */
	@Override
	public void aliRefreshErrRepair() {
		// Selects Alipay orders still in the waiting state, passing the one-day cutoff date.
		List<Long> orderIds = paymentRepairCommonMapper.selectUnpaidOrderIds(PayEntry.ALIPAY.value, Dictionary.PAY_WAIT,
				new Date(System.currentTimeMillis() - REPAIR_PERIOD));
		refresh(orderIds);
	}

	/**
	 * 退款处理中的订单，向通道刷新以同步退款状态
	 */
	@Override
	public void refundProcessingCheck() {
		List<Long> orderIds = paymentRepairCommonMapper.selectRefundOrderIds((byte) Refundment.Status.PROCESSING.getCode());
		refresh(orderIds);
	}

	private void refresh(List<Long> orderIds) {
		// Each order is refreshed on its own; an exception is logged with the order id and the
		// loop moves on.
		for (Long orderId : orderIds) {
			try {
				payApplication.refresh(new RefreshCommand(null, new PayOrderId(orderId)));
			} catch (Exception e) {
				log.error("订单刷新失败 orderId=" + orderId, e);
			}
		}
	}
}
