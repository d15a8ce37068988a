/*
 * Prepares the data for a QR-code payment page after an authorization callback. payInfo checks the
 * amount and the payee user and builds the result. The Alipay and WeChat variants then add a token
 * obtained from WxPublicNumPayService, while the Bestpay variant returns the payment data alone.
 */
package com.brivinia.merchant.service.impl;

import com.alipay.api.response.AlipaySystemOauthTokenResponse;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.VO.WeixinToken;
import com.brivinia.merchant.VO.pay.PayQrcodeAuthCallbackInfo;
import com.brivinia.merchant.VO.pay.PayQrcodeDataAndTokenResult;
import com.brivinia.merchant.service.AuthCallbackService;
import com.brivinia.merchant.service.WxPublicNumPayService;
import com.brivinia.merchant.service.exception.ArgumentFormatWrongException;
import com.brivinia.merchant.service.exception.MerchantUserNotExistsException;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthCallbackServiceImpl implements AuthCallbackService {

	@Autowired
	private UserService userService;
	@Autowired
	private WxPublicNumPayService wxPublicNumPayService;

	/**
	 * authCode 为空时（会话中已有授权）不再换取
	 */
	@Override
	public PayQrcodeDataAndTokenResult getAliTokenAndQrcodePayInfo(String authCode, PayQrcodeAuthCallbackInfo payQrcodeAuthCallbackInfo) throws Exception {
		PayQrcodeDataAndTokenResult result = payInfo(payQrcodeAuthCallbackInfo);
		if (authCode != null) {
			// The store id comes from payInfo's result, so the token exchange uses the payee's
			// store.
			AlipaySystemOauthTokenResponse response = wxPublicNumPayService.getAliPayInfo(authCode, null, result.getStoreId(), payQrcodeAuthCallbackInfo.getUserId());
			if (response == null) {
				throw new ArgumentFormatWrongException("授权信息错误");
			}
			result.setAlipaySystemOauthTokenResponse(response);
		}
		return result;
	}

	/**
	 * Unlike the Alipay variant, this one exchanges authCode on every call. A null token from the
	 * exchange is reported as bad authorization data.
	 */
	@Override
	public PayQrcodeDataAndTokenResult getWXTokenAndQrcodePayInfo(String authCode, PayQrcodeAuthCallbackInfo payQrcodeAuthCallbackInfo) throws Exception {
		PayQrcodeDataAndTokenResult result = payInfo(payQrcodeAuthCallbackInfo);
		WeixinToken token = wxPublicNumPayService.getToken(authCode, null, null, payQrcodeAuthCallbackInfo.getUserId());
		if (token == null) {
			throw new ArgumentFormatWrongException("授权信息错误");
		}
		result.setWeixinToken(token);
		return result;
	}

	@Override
	public PayQrcodeDataAndTokenResult getBestpayAndQrcodePayInfo(PayQrcodeAuthCallbackInfo qrcodeAuthCallbackInfo) throws Exception {
		return payInfo(qrcodeAuthCallbackInfo);
	}

	/**
	 * 收款信息：金额须大于0，收款人为发起收款的商户用户
	 */
	private PayQrcodeDataAndTokenResult payInfo(PayQrcodeAuthCallbackInfo info) {
		BigDecimal amount = info.getTotalFee();
		// compareTo ignores scale, so 0.00 is rejected along with 0 and negative amounts, while
		// 0.01 passes.
		if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) {
			throw new ArgumentFormatWrongException("收款金额异常");
		}
		// A null user id skips the lookup and ends in the same MerchantUserNotExistsException as
		// an unknown user.
		MerchantUserCommon muc = info.getUserId() == null ? null : userService.getMyInfo(info.getUserId());
		if (muc == null) {
			throw new MerchantUserNotExistsException();
		}
		PayQrcodeDataAndTokenResult result = new PayQrcodeDataAndTokenResult();
		result.setTitle(info.getTitle());
		result.setAmount(amount);
		// The channel is the QR_CODE terminal value as a string, whichever wallet the payer uses.
		result.setChannel(String.valueOf(PayTerminal.QR_CODE.value));
		result.setMerchantId(muc.getMerchantId());
		result.setStoreId(muc.getStoreId());
		return result;
	}
}
