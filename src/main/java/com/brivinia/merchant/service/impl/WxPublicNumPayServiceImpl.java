/*
 * Supplies the data a customer's pay page needs: payee details from a collection QR code or an
 * existing order, the payer's identity from a WeChat or Alipay OAuth code, and a store user's
 * fixed reward amounts and portrait. Both sweep methods fill the same QRcodeData shape through the
 * merchant and store helpers. The two OAuth methods call the provider through HttpService using
 * the configured app ids and endpoints.
 */
package com.brivinia.merchant.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.api.response.AlipaySystemOauthTokenResponse;
import com.brivinia.merchant.PaySuccessDTO;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.MerchantQrcodeCommon;
import com.brivinia.merchant.VO.PayReturnSign;
import com.brivinia.merchant.VO.QRcodeData;
import com.brivinia.merchant.VO.QRpayDTO;
import com.brivinia.merchant.VO.WeixinPayConfirm;
import com.brivinia.merchant.VO.WeixinToken;
import com.brivinia.merchant.VO.Reward.RewardSettingCommon;
import com.brivinia.merchant.common.HttpService;
import com.brivinia.merchant.dao.MerchantPayOrderCommonMapper;
import com.brivinia.merchant.dao.MerchantQrcodeCommonMapper;
import com.brivinia.merchant.service.RewardService;
import com.brivinia.merchant.service.WxPublicNumPayService;
import com.brivinia.merchant.service.exception.PayOrderNotExistsException;
import com.brivinia.merchant.service.exception.QrcodeNotExistsException;
import com.brivinia.merchant.service.exception.RewardInfoNotExistsException;
import com.brivinia.merchant.service.exception.StoreUserNotExistsException;
import com.brivinia.partner.platform.model.AgentStoreUser;
import com.brivitra.partner.platform.dao.InStoreUserMapper;
import com.brivitra.partner.platform.model.InStoreUser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class WxPublicNumPayServiceImpl implements WxPublicNumPayService {

	@Autowired
	private MerchantQrcodeCommonMapper merchantQrcodeCommonMapper;
	@Autowired
	private MerchantPayOrderCommonMapper merchantPayOrderCommonMapper;
	@Autowired
	private InStoreUserMapper inStoreUserMapper;
	@Autowired
	private RewardService rewardService;

	/** 微信接口服务地址 */
	@Value("${wx.api.domain:}")
	private String wxApiDomain;
	@Value("${wx.public.appId:}")
	private String wxAppId;
	@Value("${wx.public.secret:}")
	private String wxSecret;
	/** 支付宝网关地址 */
	@Value("${ali.gateway.url:}")
	private String aliGatewayUrl;
	@Value("${ali.public.appId:}")
	private String aliAppId;

	/**
	 * 扫收款二维码：二维码须存在且启用
	 */
	@Override
	public QRcodeData sweepQRcode(Long storeUserId) throws Exception {
		// A null id, an unknown code and a disabled code all raise QrcodeNotExistsException.
		MerchantQrcodeCommon qrcode = storeUserId == null ? null : merchantQrcodeCommonMapper.info(storeUserId);
		if (qrcode == null || Objects.equals(qrcode.getEnable(), QrcodeCommonServiceImpl.DISABLE)) {
			throw new QrcodeNotExistsException();
		}
		QRcodeData data = new QRcodeData();
		data.setId(qrcode.getId());
		data.setQrcodeName(qrcode.getQrcodeName());
		data.setAmount(qrcode.getAmount());
		data.setStoreUserId(qrcode.getStoreUserId());
		data.setMerchant(merchant(qrcode.getMerchantId(), qrcode.getMerchantName()));
		// The store may be null, because store returns null when the code has no store id.
		data.setMerchantStore(store(qrcode.getStoreId(), qrcode.getStoreName()));
		return data;
	}

	/**
	 * 按订单付款：金额取订单金额
	 */
	@Override
	public QRcodeData sweepOrderId(Long orderId) throws Exception {
		// Unlike sweepQRcode, this sets orderId and takes the amount from the order.
		MerchantPayOrderCommon order = orderId == null ? null : merchantPayOrderCommonMapper.getOrderById(orderId);
		if (order == null) {
			throw new PayOrderNotExistsException();
		}
		QRcodeData data = new QRcodeData();
		data.setId(order.getQrcodeId());
		data.setQrcodeName(order.getQrcodeName());
		data.setOrderId(order.getId());
		data.setAmount(order.getOrderAmount());
		data.setStoreUserId(order.getStoreUserId());
		data.setMerchant(merchant(order.getMerchantId(), order.getMerchantName()));
		data.setMerchantStore(store(order.getStoreId(), order.getStoreName()));
		return data;
	}

	private QRcodeData.Merchant merchant(Long id, String name) {
		QRcodeData.Merchant merchant = new QRcodeData.Merchant();
		merchant.setId(id);
		merchant.setName(name);
		return merchant;
	}

	private QRcodeData.MerchantStore store(Long id, String name) {
		// With no store id there is no store object at all, rather than one with empty fields.
		if (id == null) {
			return null;
		}
		QRcodeData.MerchantStore store = new QRcodeData.MerchantStore();
		store.setId(id);
		store.setStoreName(name);
		return store;
	}

	/**
	 * 用网页授权的 code 向微信换取 access_token 和付款人 openid；换取失败时返回 null
	 */
	@Override
	public WeixinToken getToken(String type, Long storeId, Long userId, Long agentId) throws Exception {
		// The OAuth code arrives in the parameter named type. The secret and the code are
		// URL-encoded, while the app id is sent as is.
		String result = HttpService.sendGet(wxApiDomain + "/sns/oauth2/access_token", "appid=" + wxAppId + "&secret="
				+ URLEncoder.encode(wxSecret, "UTF-8") + "&code=" + URLEncoder.encode(type, "UTF-8") + "&grant_type=authorization_code");
		WeixinToken token = JSON.parseObject(result, WeixinToken.class);
		// A reply without an openid, or nothing parsable, returns null instead of a partial token.
		return token == null || token.getOpenid() == null ? null : token;
	}

	/**
	 * 用 auth_code 向支付宝换取付款人的 user_id；换取失败时返回 null
	 */
	@Override
	public AlipaySystemOauthTokenResponse getAliPayInfo(String AuthCode, Long agentId, Long storeId, Long userId) throws Exception {
		String result = HttpService.sendGet(aliGatewayUrl, "method=alipay.system.oauth.token&app_id=" + aliAppId
				+ "&grant_type=authorization_code&code=" + URLEncoder.encode(AuthCode, "UTF-8"));
		// The data sits under alipay_system_oauth_token_response. A reply without that object, or
		// without user_id, returns null.
		JSONObject body = JSON.parseObject(result).getJSONObject("alipay_system_oauth_token_response");
		if (body == null || body.getString("user_id") == null) {
			return null;
		}
		AlipaySystemOauthTokenResponse response = new AlipaySystemOauthTokenResponse();
		// Only the user id and access token are copied into the response.
		response.setUserId(body.getString("user_id"));
		response.setAccessToken(body.getString("access_token"));
		return response;
	}

	/**
	 * 店员（userId）所在商户打赏设置中的固定打赏金额
	 */
	@Override
	public List<BigDecimal> getAgentRewardFixationList(Long userId) throws Exception {
		// An unknown store user raises StoreUserNotExistsException before the reward settings are
		// read.
		InStoreUser storeUser = inStoreUserMapper.selectByPrimaryKey(userId);
		if (storeUser == null) {
			throw new StoreUserNotExistsException();
		}
		RewardSettingCommon setting = rewardService.rewardSettingInfo(storeUser.getMerchantId());
		if (setting == null) {
			throw new RewardInfoNotExistsException();
		}
		List<BigDecimal> amounts = new ArrayList<>();
		// A null setting becomes "" and yields an empty list. "1, 5,10" gives 1, 5 and 10, because
		// each piece is trimmed and StringUtils.split skips empty pieces, so "1,,5" gives 1 and 5.
		// A non-numeric piece throws NumberFormatException.
		for (String amount : StringUtils.split(StringUtils.defaultString(setting.getFixedReward()), ',')) {
			amounts.add(new BigDecimal(amount.trim()));
		}
		return amounts;
	}

	@Override
	public String confirmOrder(WeixinPayConfirm confirm) throws Exception {
		throw new UnsupportedOperationException("未开放");
	}

	@Override
	public String confirmRewardOrder(WeixinPayConfirm confirm) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public PayReturnSign spanningRewardOrder(Long storeUserId, String desc, BigDecimal amount, WeixinToken token) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	/**
	 * 店员的头像（存储的文件名）；店员不存在时为null
	 */
	@Override
	public AgentStoreUser getAgentStoreUserInfo(Long storeUserId) throws Exception {
		// An unknown store user returns null. Only the portrait is copied.
		InStoreUser storeUser = inStoreUserMapper.selectByPrimaryKey(storeUserId);
		if (storeUser == null) {
			return null;
		}
		AgentStoreUser agentStoreUser = new AgentStoreUser();
		agentStoreUser.setPortrait(storeUser.getPortrait());
		return agentStoreUser;
	}

	@Override
	public QRpayDTO spanningAliPayOrderForStoreUserId(Long storeUserId, String outTradeNo, byte rewardStaff, String buyerLogonId, String buyerUserId, BigDecimal amount) throws Exception {
		throw new UnsupportedOperationException("打赏功能未开放");
	}

	@Override
	public PaySuccessDTO getPayOrderForOrderNumber(String orderNumber, Byte payStatus) throws Exception {
		throw new UnsupportedOperationException("未开放");
	}
}
