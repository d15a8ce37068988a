/*
 * Serves the Alipay marketing red-packet claim pages. The entrance action echoes the activity id
 * and app id into the claim view. The receive action builds a condition from the campaign id,
 * bound mobile and app id and asks AliPayMarketingQuery to claim. It then turns the outcome, or
 * the exception raised, into a result code for the result view. The test action renders that same
 * result view with fixed sample values.
 */
package com.brivitra.merchant.controller.pay.marketing;

import com.brivitra.domain.payment.execption.AlipayMarketingNoRedPackgeException;
import com.brivitra.domain.payment.execption.AlipayMarketingRedPackgeException;
import com.brivitra.domain.payment.execption.AlipayMarketingRedPackgeNORegisteredException;
import com.brivitra.domain.payment.execption.AlipayMarketingRedPackgeNoStartException;
import com.brivitra.domain.payment.execption.AlipayMarketingRedPackgeOnlyOneException;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.payment.query.marketing.AliPayMarketingQuery;
import com.brivitra.payment.query.marketing.condition.AlipayMarketingCondition;
import com.brivitra.payment.query.marketing.dto.AlipayMarketingDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p>
 * 支付宝营销红包领取
 * </p>
 */
@Controller
@RequestMapping("/ali-marketing")
public class AliPayMarketingController extends BaseController {

    /**
     * Performs the claim itself; this controller only builds the condition and interprets the
     * returned DTO or the exception thrown.
     */
    @Autowired
    private AliPayMarketingQuery aliPayMarketingApplication;

    /**
     * Does no lookup or validation: both request parameters go to the receive page unchanged.
     */
    @RequestMapping("/entrance")
    public ModelAndView redPackageEntrance(String activityId, String appId) {
        ModelAndView mv = new ModelAndView();
        mv.addObject("activityId", activityId);
        mv.addObject("appId", appId);
        mv.setViewName("/alipay/marketing/receive");
        return mv;
    }

    /**
     * Always renders the result view. The result attribute is one of success, onlyOne, noStart,
     * on, registered or fail, and displayName and prizeAmount are set only when the claim
     * succeeds.
     */
    @RequestMapping("/receive")
    public ModelAndView receiveRedPackage(String campId, String bindMobile, String appId) {
        ModelAndView mv = new ModelAndView();
        AlipayMarketingCondition alipayMarketingCommand = new AlipayMarketingCondition();
        alipayMarketingCommand.setCampId(campId);
        alipayMarketingCommand.setBindMobile(bindMobile);
        alipayMarketingCommand.setAppId(appId);
        /** 领取红包接口 */
        try {
            // If the query returned null, the next line would throw and the generic catch below
            // would report fail.
            AlipayMarketingDTO alipayMarketingDTO = aliPayMarketingApplication.receiveRedPackage(alipayMarketingCommand);
            mv.addObject("displayName",alipayMarketingDTO.getDisplayName());
            mv.addObject("prizeAmount",alipayMarketingDTO.getPrizeAmount());
            mv.addObject("result","success");
        }catch (AlipayMarketingRedPackgeOnlyOneException e){
            e.printStackTrace();
            mv.addObject("result","onlyOne");
        }catch (AlipayMarketingRedPackgeNoStartException e){
            e.printStackTrace();
            mv.addObject("result","noStart");
        }catch (AlipayMarketingNoRedPackgeException e){
            e.printStackTrace();
            mv.addObject("result","on");
        }catch (AlipayMarketingRedPackgeNORegisteredException e){
            e.printStackTrace();
            mv.addObject("result","registered");
        }catch (AlipayMarketingRedPackgeException e){
            e.printStackTrace();
            mv.addObject("result","fail");
        }catch (Exception e){
            e.printStackTrace();
            mv.addObject("result","fail");
        }
        mv.setViewName("/alipay/marketing/result");
        return mv;
    }

    /**
     * Fills the result view with a fixed masked mobile and amount without calling the claim
     * service, showing the success layout.
     */
    @RequestMapping("/test")
    public ModelAndView test() {
        ModelAndView mv = new ModelAndView();
        mv.addObject("displayName","137****1234");
        mv.addObject("prizeAmount","0.02");
        mv.addObject("result","success");
        mv.setViewName("/alipay/marketing/result");
        return mv;
    }
}
