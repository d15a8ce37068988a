/*
 * Spring service that calls a card and coupon HTTP API under the host configured as wx.api.domain.
 * Each method turns its input into a JSON body with fastjson and POSTs it through HttpService to
 * one of the injected endpoint URLs. It returns the raw response body unparsed. The caller must
 * supply the access token, which is appended to the URL as is. Exceptions from serialization or
 * the HTTP call propagate unchanged.
 */
package com.brivinia.merchant.sal.impl;

import com.alibaba.fastjson.JSON;
import com.brivitra.merchantmodule.domain.market.card.model.createCard.Code;
import com.brivitra.merchantmodule.domain.market.card.model.cardQrcode.CodesQrcode;
import com.brivinia.merchant.common.HttpService;
import com.brivinia.merchant.sal.CardInterface;

import java.util.Collections;

import org.springframework.stereotype.Service;
import org.springframework.beans.factory.annotation.Value;

@Service
public class CardInterfaceImpl implements CardInterface {

	//查找code
	@Value("${wx.api.domain}/card/code/get?access_token=")
	private String searchCodeUrl;
	//取消待用券code
	@Value("${wx.api.domain}/card/code/consume?access_token=")
	private String cancelCodeUrl;
	//拉取所有可用卡券
	@Value("${wx.api.domain}/card/get?access_token=")
	private String refreshCodesUrl;
	//查看卡券二维码
	@Value("${wx.api.domain}/card/qrcode/create?access_token=")
	private String qrcodeUrl;
	//添加卡券类型
	@Value("${wx.api.domain}/card/create?access_token=")
	private String addCardUrl;


	@Override
	public String searchCode(String token, String code) throws Exception {
		// The body is a one-key object, e.g. code "123" becomes {"code":"123"}.
		String json = JSON.toJSONString(Collections.singletonMap("code", code));
		String result = HttpService.sendPost(searchCodeUrl + token, json);
		return result;
	}

	@Override
	public String cancelCode(String token, String code) throws Exception {
		String json = JSON.toJSONString(Collections.singletonMap("code", code));
		String result = HttpService.sendPost(cancelCodeUrl + token, json);
		return result;
	}

	@Override
	public String refreshCodes(String token, String cardId) throws Exception {
		// The key here is card_id, not code, e.g. {"card_id":"abc"}.
		String json = JSON.toJSONString(Collections.singletonMap("card_id", cardId));
		String result = HttpService.sendPost(refreshCodesUrl + token, json);
		return result;
	}

	@Override
	public String createQrcodeUrl(String token, CodesQrcode codeQrcode) throws Exception {
		// The whole object is serialized, so its property names become the request keys.
		String json = JSON.toJSONString(codeQrcode);
		String result = HttpService.sendPost(qrcodeUrl + token, json);
		return result;
	}

	@Override
	public String addCard(String token,Code code) throws Exception {
		String json = JSON.toJSONString(code);
		String result = HttpService.sendPost(addCardUrl + token, json);
		return result;
	}

}
