/*
 * WeChat card operations: every call takes a token first and declares throws Exception, so callers
 * must parse the returned string and handle any failure themselves.
 */
package com.brivinia.merchant.sal;

import com.brivitra.merchantmodule.domain.market.card.model.cardQrcode.CodesQrcode;
import com.brivitra.merchantmodule.domain.market.card.model.createCard.Code;

/**
 * 微信卡券接口:返回微信应答原文(JSON)
 */
public interface CardInterface {

    String searchCode(String token, String code) throws Exception;

    String cancelCode(String token, String code) throws Exception;

    String refreshCodes(String token, String cardId) throws Exception;

    String createQrcodeUrl(String token, CodesQrcode codeQrcode) throws Exception;

    String addCard(String token, Code code) throws Exception;
}
