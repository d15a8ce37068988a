/*
 * Handles the order-creation callback of LBF. Bound request fields are copied into a command, and
 * LBFCallbackApplication turns that command into an order id. The browser then gets a closing page
 * pointed at the payment-success path, or an error page.
 */
package com.brivitra.merchant.controller.pay.lfb;

import com.brivitra.payment.application.LBFCallbackApplication;
import com.brivitra.payment.application.command.LBFCreateCallbackCommand;
import com.brivitra.polypay.lbf.response.LBFCreateCallbackResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 乐百分下单回调
 */
@Controller
public class LBFCallbackController {

    /**
     * Logs go to the shared logger named PAY, not to one named after this class.
     */
    private static final Logger log = LoggerFactory.getLogger("PAY");

    @Autowired
    private LBFCallbackApplication lbfCallbackApplication;

    @ResponseBody
    @RequestMapping(value = "/lbf/create/callback")
    public ModelAndView lbfCreateCallback(LBFCreateCallbackResponse lbfCreateCallbackResponse) {
        log.info("LBFCreateCallbackRequest now...");
        ModelAndView modelAndView = new ModelAndView();
        try {
            LBFCreateCallbackCommand lbfCreateCallbackCommand = new LBFCreateCallbackCommand();
            // Spring's copyProperties matches by property name and assignable type; command fields
            // without a counterpart keep their defaults.
            BeanUtils.copyProperties(lbfCreateCallbackResponse, lbfCreateCallbackCommand);

            Long orderId = lbfCallbackApplication.createCallback(lbfCreateCallbackCommand);
            modelAndView.addObject("url", "/api/wx-public/pay-success");
            modelAndView.addObject("orderId", orderId);
            modelAndView.setViewName("close");
        } catch (Exception e) {
            e.printStackTrace();
            modelAndView.addObject("message", e.getMessage());
            modelAndView.setViewName("error/error");
        }
        return modelAndView;
    }

}
