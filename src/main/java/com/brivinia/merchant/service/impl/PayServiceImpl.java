/*
 * Handles a merchant user's barcode collection and order reversal by turning the caller's user id
 * into a MerchantUserCommon through UserService, then delegating to PayApplication. Collection
 * builds a ScanPayCommand and copies the OrderPayResult field by field into a
 * MerchantPayOrderCommon. The three reversal entry points share one path: load the user, load the
 * PayOrder from PayOrderRepository, apply a scope check (own orders, own store or whole merchant),
 * and only then send a ReverseCommand. The Alipay service-provider lookup reads the in-memory
 * Dictionary.AliIsv map that SampleServiceImpl.updateProRata fills.
 */
package com.brivinia.merchant.service.impl;

import com.brivinia.agent.VO.AgentAliIsvCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivinia.merchant.VO.pay.CreatePayH5Info;
import com.brivinia.merchant.VO.pay.CreatePayH5Result;
import com.brivinia.merchant.VO.pay.CreatePayQrcodeInfo;
import com.brivinia.merchant.VO.pay.CreatePayQrcodeResult;
import com.brivinia.merchant.service.PayService;
import com.brivinia.merchant.service.exception.AliIsvNotExistsException;
import com.brivinia.merchant.service.exception.IllegalAccessErrorException;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;
import com.brivinia.partner.platform.model.AgentAlipayOrderWithBLOBs;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentPayOrderWithBLOBs;
import com.brivinia.partner.platform.model.AgentWXPayOrder;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.payment.model.MerchantWXIsvCommon;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Good;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.payment.application.PayApplication;
import com.brivitra.payment.application.command.ReverseCommand;
import com.brivitra.payment.application.command.ScanPayCommand;
import com.brivitra.payment.application.result.OrderPayResult;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.privileges.user.server.UserService;

import java.math.BigDecimal;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayServiceImpl implements PayService {

	@Autowired
	private UserService userService;
	@Autowired
	private PayApplication payApplication;
	@Autowired
	private PayOrderRepository payOrderRepository;

	/**
	 * 商户条码收款：按商户下单并向通道扣款
	 */
	@Override
	public MerchantPayOrderCommon wxPay(Long merchantId, String authCode, String subject, BigDecimal amount, String discountsName,
										String attach, String goodsTag, String goodsDetail, Integer payType, Integer payFrom,
										BigDecimal discount, String remark, Byte orderType, String clientIp) throws Exception {
		// The merchantId argument is used as a user id for UserService.getMyInfo, and the command
		// below is issued under that user's id.
		com.brivitra.privileges.olddao.dto.MerchantUserCommon user = user(merchantId);
		// amount must be non-null because doubleValue is called on it; payType and payFrom are
		// mapped to PayEntry and PayTerminal codes, and the trailing argument is passed as null.
		ScanPayCommand scanPayCommand = new ScanPayCommand(new MerchantUserId(user.getId()), authCode,
				new Money(amount.doubleValue()), new Good(subject, goodsDetail, goodsTag), PayEntry.getPayEntry(payType),
				PayTerminal.getPayTerminalByCode(payFrom), attach, remark, null);
		// scanPay performs the charge; any exception it throws propagates, and no order object is
		// returned in that case.
		OrderPayResult result = payApplication.scanPay(scanPayCommand);
		MerchantPayOrderCommon order = new MerchantPayOrderCommon();
		order.setId(result.getId());
		order.setOrderNumber(result.getOrderNumber());
		order.setMerchantId(result.getMerchantId());
		order.setMerchantName(result.getMerchantName());
		order.setStoreId(result.getStoreId());
		order.setStoreName(result.getStoreName());
		order.setStoreUserId(result.getStoreUserId());
		order.setRealname(result.getRealname());
		order.setOrderAmount(result.getAmount());
		order.setDiscountAmount(result.getDiscount());
		order.setRealPayAmount(result.getRealPayAmount());
		order.setPaidInAmount(result.getPaidInAmount());
		order.setRefundAmount(result.getRefundAmount());
		// Payment entry and status are narrowed to byte with byteValue, keeping null as null; a
		// code such as 200 would come out as -56, so the mapping holds only for codes within
		// -128..127.
		order.setPayType(result.getPayEntry() == null ? null : result.getPayEntry().byteValue());
		order.setStatus(result.getStatus() == null ? null : result.getStatus().byteValue());
		order.setPayTime(result.getPayTime());
		order.setCreateTime(result.getCreateTime());
		order.setNote(result.getNote());
		return order;
	}

	/**
	 * 撤销本人收款的订单
	 */
	@Override
	public void wxPayReverseSelf(Long merchantId, Long orderId) throws Exception {
		com.brivitra.privileges.olddao.dto.MerchantUserCommon user = user(merchantId);
		// The order is loaded before the scope test, so a missing order and an order outside the
		// caller's scope both end in IllegalAccessErrorException.
		PayOrder payOrder = payOrder(orderId);
		// Passes only when the order records a merchant user whose id equals the caller's id; an
		// order with no merchant user is refused.
		if (payOrder.getMerchantUserId() == null || !Objects.equals(payOrder.getMerchantUserId().getId(), user.getId())) {
			throw new IllegalAccessErrorException();
		}
		reverse(user, orderId);
	}

	/**
	 * 撤销本门店的订单
	 */
	@Override
	public void wxPayReverseSelfStore(Long merchantId, Long orderId) throws Exception {
		com.brivitra.privileges.olddao.dto.MerchantUserCommon user = user(merchantId);
		PayOrder payOrder = payOrder(orderId);
		// Requires the caller to have a store id and the order to carry a store, with equal ids; a
		// user without a store id is refused here.
		if (user.getStoreId() == null || payOrder.getStoreId() == null
				|| !Objects.equals(payOrder.getStoreId().getId(), user.getStoreId())) {
			throw new IllegalAccessErrorException();
		}
		reverse(user, orderId);
	}

	/**
	 * 撤销本商户的订单
	 */
	@Override
	public void wxPayReverseAll(Long merchantId, Long orderId) throws Exception {
		com.brivitra.privileges.olddao.dto.MerchantUserCommon user = user(merchantId);
		PayOrder payOrder = payOrder(orderId);
		// Compares the order's merchant with the caller's merchant, so any user of that merchant
		// passes for any of its orders.
		if (payOrder.getMerchantId() == null || !Objects.equals(payOrder.getMerchantId().getId(), user.getMerchantId())) {
			throw new IllegalAccessErrorException();
		}
		reverse(user, orderId);
	}

	@Override
	public MerchantPayOrderCommon generateOrders(Long merchantId, BigDecimal amount, Byte payType) throws Exception {
		throw new UnsupportedOperationException("generateOrders");
	}

	@Override
	public String getOrderBody(String orderNo, AgentMerchant merchant, MerchantUserCommon user) {
		throw new UnsupportedOperationException("getOrderBody");
	}

	@Override
	public MerchantWXIsvCommon getWXIsv(Long merchantId) throws BaseException {
		throw new UnsupportedOperationException("getWXIsv");
	}

	/**
	 * 商户所属的支付宝服务商（取定时任务载入的服务商信息）
	 */
	@Override
	public AgentAliIsvCommon getAliIsv(AgentAliPayMerchant aliPayMerchant) throws BaseException {
		// Reads the id-keyed map that SampleServiceImpl.updateProRata reloads; a null merchant
		// record and an id absent from the map, for example one dropped at the last reload, both
		// throw AliIsvNotExistsException.
		AgentAliIsvCommon aliIsv = aliPayMerchant == null ? null : Dictionary.AliIsv.get(aliPayMerchant.getAliIsvId());
		if (aliIsv == null) {
			throw new AliIsvNotExistsException();
		}
		return aliIsv;
	}

	@Override
	public CreatePayQrcodeResult createPayQrcode(Long id, CreatePayQrcodeInfo info, String subject, Long terminalId, Long merchantId) throws BaseException {
		throw new UnsupportedOperationException("createPayQrcode");
	}

	@Override
	public CreatePayH5Result createPayH5(CreatePayH5Info info, Long id, Long merchantId) {
		throw new UnsupportedOperationException("createPayH5");
	}

	@Override
	public void insertPayOrder(AgentPayOrderWithBLOBs payOrder, MerchantUserCommon user, AgentMerchant merchant, String orderNo, String subject,
							   BigDecimal amount, Integer payType, Integer payFrom, BigDecimal discount, String remark, Byte orderType,
							   String clientIp, String extra) {
		throw new UnsupportedOperationException("insertPayOrder");
	}

	@Override
	public void insertAliPayOrder(AgentPayOrderWithBLOBs payOrder, AgentAlipayOrderWithBLOBs aliorder, AgentMerchant agentMerchant,
								  AgentAliIsvCommon aliisv) throws BaseException {
		throw new UnsupportedOperationException("insertAliPayOrder");
	}

	@Override
	public void insertWXPayOrder(AgentPayOrderWithBLOBs payOrder, AgentWXPayOrder wxPayOrder, AgentMerchant agentMerchant,
								 MerchantWXIsvCommon wxisv) throws BaseException {
		throw new UnsupportedOperationException("insertWXPayOrder");
	}

	@Override
	public String searchGoodsTagByMerchantId(Long merchantId) {
		throw new UnsupportedOperationException("searchGoodsTagByMerchantId");
	}

	@Override
	public String getALiShopId(Long merchantId) {
		throw new UnsupportedOperationException("getALiShopId");
	}

	/**
	 * Shared by collection and every reversal: an unknown user id becomes
	 * IllegalAccessErrorException instead of a null passed onward.
	 */
	private com.brivitra.privileges.olddao.dto.MerchantUserCommon user(Long userId) {
		com.brivitra.privileges.olddao.dto.MerchantUserCommon user = userService.getMyInfo(userId);
		if (user == null) {
			throw new IllegalAccessErrorException();
		}
		return user;
	}

	private PayOrder payOrder(Long orderId) {
		// A null order id short-circuits to null, so no PayOrderId is built from it; that case and
		// an unknown id both throw IllegalAccessErrorException.
		PayOrder payOrder = orderId == null ? null : payOrderRepository.fromId(new PayOrderId(orderId));
		if (payOrder == null) {
			throw new IllegalAccessErrorException();
		}
		return payOrder;
	}

	private void reverse(com.brivitra.privileges.olddao.dto.MerchantUserCommon user, Long orderId) {
		// The reversal is attributed to the calling user's id, not the order's cashier; each
		// caller runs its scope check before reaching here.
		payApplication.reverse(new ReverseCommand(new MerchantUserId(user.getId()), new PayOrderId(orderId)));
	}
}
