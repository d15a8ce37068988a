/*
 * Builds the page model for a custom card-verification page. It first finds the merchant's
 * official-account authorization, then uses its access token to have WeChat decrypt the encrypted
 * card code. It then queries that code's status and puts the code, card id, consumability and user
 * card status into the ModelAndView. A missing account authorization throws before any WeChat
 * call.
 */
package com.brivitra.merchantmodule.card.application;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.wx.WXApi;
import com.brivitra.commons.wx.card.WxCardUtils;
import com.brivitra.commons.wx.card.model.QueryCodeReq;
import com.brivitra.commons.wx.card.model.QueryCodeResp;
import com.brivitra.domain.market.card.model.exception.WXPublicNoExitException;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchantmodule.card.application.command.CardCustomeizeReadyCommand;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.ModelAndView;

/**
 * @Description 卡券 消费者端(自定义核销页)
 */
@Service
public class CardConsumerApplication {

    @Autowired
    private WxPublicUserInfoRepository wxPublicUserInfoRepository;

    /**
     * 核销准备:用商户公众号解码卡券code并查询其状态,放入页面
     */
    public void cardCustomeizeReady(CardCustomeizeReadyCommand command, ModelAndView modelAndView) {
        // The account record is located by merchant id alone, wrapped in a WxPublicUserInfo.
        WxPublicUserInfo publicUserInfo = wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(new MerchantId(command.getMerchantId())));
        if (publicUserInfo == null) {
            throw new WXPublicNoExitException();
        }
        String accessToken = publicUserInfo.getAuthorizerAccessToken();
        // The access token goes in the query string, and the encrypted code is sent as the single
        // entry encrypt_code.
        JSONObject decrypt = WXApi.post("/card/code/decrypt?access_token=" + accessToken,
                Collections.singletonMap("encrypt_code", command.getEncryptCode()), JSONObject.class);
        // If the reply is null, code becomes null. It is still placed on the page as null, and the
        // status query below is skipped.
        String code = decrypt == null ? null : decrypt.getString("code");
        modelAndView.addObject("code", code);
        modelAndView.addObject("cardId", command.getCardId());
        // Without a decrypted code, the page gets only code and cardId. canConsume and
        // userCardStatus stay absent from the model.
        if (code != null) {
            QueryCodeResp resp = WxCardUtils.queryCode(accessToken, new QueryCodeReq.QueryCodeReqBuild(code).build());
            // If the status query returns nothing, the page still has code and cardId but no
            // consumability or card status.
            if (resp != null) {
                modelAndView.addObject("canConsume", resp.getCan_consume());
                modelAndView.addObject("userCardStatus", resp.getUser_card_status());
            }
        }
    }
}
