/*
 * Starts and finishes a customized WeChat card write-off page. cardCustomizeConsumerEntry wraps
 * encrypt_code in Base64 and URI-encodes it. It then builds a callback URL on the merchant domain
 * that carries merchantId, encrypt_code, card_id and browser=wxcard. Finally it forwards inside
 * the server to the authorization redirect endpoint, with that callback as redirectUrl.
 * cardCustomeize turns the Base64 form back into the raw code, lets CardConsumerApplication
 * prepare the page model and renders the write-off view.
 */
package com.brivitra.merchant.controller.market.card;

import com.brivitra.merchantmodule.card.application.CardConsumerApplication;
import com.brivitra.merchantmodule.card.application.command.CardCustomeizeReadyCommand;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.util.UriUtils;

/**
 * 微信卡券核销
 */
@Controller
@RequestMapping(value = "/card/consumer")
public class WxCardConsumerController {

    /**
     * Prefixed to the callback path; empty when the property is absent.
     */
    @Value("${merchant.web.domain:}")
    private String merchantDomain;

    @Value("${wx.public.appId:}")
    private String thirdPartyComponentAppid;

    @Autowired
    private CardConsumerApplication cardConsumerApplication;

    /**
     * 定制化核销页面入口
     */
    @RequestMapping(value = "/entry")
    public ModelAndView cardCustomizeConsumerEntry(@RequestParam Long merchantId,
                                                   @RequestParam String encrypt_code,
                                                   @RequestParam(defaultValue = "") String card_id){
        try {
            // Base64 output may contain '+', '/' and '=', so UriUtils.encode escapes them before
            // the value goes into a query string; for example "a b" becomes "YSBi". Every JVM
            // supports UTF-8, so this catch is not reached in practice.
            encrypt_code = UriUtils.encode(Base64.getEncoder().encodeToString(encrypt_code.getBytes("utf-8")), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder callbackUrl = new StringBuilder(merchantDomain);
        // card_id defaults to an empty string, so the callback always carries a card_id parameter,
        // possibly with no value.
        callbackUrl.append("/api/wx-pay/auth?merchantId=").append(merchantId)
                .append("&encrypt_code=").append(encrypt_code)
                .append("&card_id=").append(card_id)
                .append("&browser=wxcard")
        ;

        StringBuilder strUrl = new StringBuilder("forward:");
        try {
            // The whole callback URL is encoded again so that its own '&' and '=' stay inside the
            // single redirectUrl parameter instead of splitting into parameters of the forward
            // target.
            strUrl.append("/api/redirect/isv-wx-auth?merchantId=").append(merchantId)
                    .append("&redirectUrl=").append(UriUtils.encode(callbackUrl.toString(), "utf-8"))
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The forward: prefix makes Spring MVC dispatch inside the server, so the browser never
        // sees this intermediate URL.
        ModelAndView modelAndView = new ModelAndView(strUrl.toString());
        return modelAndView;
    }

    /**
     * 定制化核销入口
     */
    @RequestMapping(value = "/")
    public ModelAndView cardCustomeize(@RequestParam String code,
                                       @RequestParam(defaultValue = "")String appid,
                                       @RequestParam String encrypt_code,
                                       @RequestParam String card_id,
                                       @RequestParam Long merchantId){
        //核销准备
        try {
            // Reverses the Base64 step of the entry method; request parameter binding has already
            // removed the percent-encoding.
            encrypt_code = new String(Base64.getDecoder().decode(encrypt_code.getBytes("utf-8")),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        CardCustomeizeReadyCommand command = new CardCustomeizeReadyCommand(code, appid, encrypt_code, card_id, merchantId);
        ModelAndView modelAndView = new ModelAndView("wxcard-write-off-custom");
        // The same ModelAndView is passed in so the application can fill the page model.
        // merchantId and encryptCode are added afterwards, so they replace any entries of those
        // names.
        cardConsumerApplication.cardCustomeizeReady(command,modelAndView);
        modelAndView.addObject("merchantId",merchantId);
        modelAndView.addObject("encryptCode",encrypt_code);
        return modelAndView;
    }

}
