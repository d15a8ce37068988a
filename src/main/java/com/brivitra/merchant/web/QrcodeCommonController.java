/*
 * Serves the merchant QR-code endpoints. The JSON handlers search, save, edit, view, enable and
 * disable codes and fill dropdown lists; each resolves the caller with getUserId on the session
 * and delegates to QrcodeCommonService. The commit handler is the browser scan entry: it
 * classifies the User-Agent with getPayEntry, then either redirects WeChat and Alipay browsers to
 * a URL built by the service or renders a Bestpay payment page, and falls back to an error view on
 * any exception. commitActivated maps an unactivated code to its bound QR code and reuses commit,
 * and downloadApp renders the app download page.
 */
package com.brivitra.merchant.web;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeUnactivatedId;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeUnactivated;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeUnactivatedRepository;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.FORM.AddQRCodeForm;
import com.brivinia.merchant.FORM.UpdateQRCodeForm;
import com.brivinia.merchant.VO.MerchantQrcodeCommonVO;
import com.brivinia.merchant.VO.QRcodeData;
import com.brivinia.merchant.service.QrcodeCommonService;
import com.brivinia.merchant.service.RewardService;
import com.brivinia.merchant.service.WxPublicNumPayService;
import com.brivinia.merchant.service.exception.ArgumentFormatWrongException;
import com.brivinia.merchant.service.exception.BrowserException;
import com.brivinia.partner.platform.model.AgentAppVersion;

import java.math.BigDecimal;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.jdom.IllegalDataException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "/qrcode")
public class QrcodeCommonController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(QrcodeCommonController.class);
    @Autowired
    private QrcodeCommonService qrcodeCommonService;
    @Autowired
    private WxPublicNumPayService wxPublicNumPayService;
    @Autowired
    private RewardService rewardService;
    @Autowired
    private QrcodeUnactivatedRepository qrcodeUnactivatedRepository;
    /**
     * Both download settings fall back to an empty string when the property is absent, because of
     * the trailing colon in the placeholder, and are handed to the download page unchanged.
     */
    @Value("${merchant.ios.download.url:}")
    private String iosDownload;
    @Value("${merchant.download.class:}")
    private String classDownload;
    @Autowired
    private UserService userService;

    @RequestMapping(value = "/search", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1306")
    public Response search(HttpSession httpSession, @RequestBody MerchantQrcodeCommonVO merchantQrcodeCommonVO) throws Exception {
        // The response starts unsuccessful and is marked successful only after the service
        // returns; if the service throws, the exception propagates and this response is never
        // returned.
        Response response = new Response(false);
        response.setData(qrcodeCommonService.search(getUserId(httpSession), merchantQrcodeCommonVO));
        response.setSuccess(true);
        return response;
    }

    @RequestMapping(value = "/save", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1307")
    public Response add(@RequestBody @Valid AddQRCodeForm addQRCodeForm, BindingResult bindingResult, HttpSession httpSession) throws Exception {
        // Runs on the binding result before add is invoked, so the form's validation outcome is
        // dealt with ahead of the service call.
        releaseError(bindingResult);
        Response response = new Response(false);
        qrcodeCommonService.add(getUserId(httpSession), addQRCodeForm);
        response.setSuccess(true);
        return response;
    }

    @RequestMapping(value = "/edit", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1308")
    public Response edit(@RequestBody @Valid UpdateQRCodeForm updateQRCodeForm, BindingResult bindingResult, HttpSession httpSession) throws Exception {
        releaseError(bindingResult);
        Response response = new Response(false);
        qrcodeCommonService.edit(getUserId(httpSession), updateQRCodeForm);
        // The err_msg field carries the success notice here, set only once edit has returned
        // without throwing.
        response.setErr_msg("修改成功");
        response.setSuccess(true);
        return response;
    }

    @RequestMapping(value = "/info", produces = "application/json")
    @ResponseBody
    @Login
    public Response info(HttpSession httpSession, Long id) throws Exception {
        Response response = new Response(false);
        response.setData(qrcodeCommonService.info(getUserId(httpSession), id));
        response.setSuccess(true);
        return response;
    }

    /**
     * Scan entry with no login check. Exactly one target is used, in order id, then orderId, then
     * storeUserId; for example a request with id=5 and orderId=9 is handled as id 5. isRecharge is
     * false when the parameter is absent.
     */
    @RequestMapping("/commit")
    public ModelAndView commit(Long id, Long orderId, Long storeUserId, @RequestParam(defaultValue = "false") Boolean isRecharge, HttpServletResponse response, HttpServletRequest request) throws Exception {
        ModelAndView modelAndView = null;


        try {
            // Extra query text forwarded to the service; isRecharge=true gives "&isRecharge=true",
            // which begins with & so it can follow existing parameters.
            String otherParams = "&isRecharge=" + isRecharge;

            String payEntry = getPayEntry(request); /*支付入口(wx_pay_browser,ali_pay_browser)*/
            log.info("id:{}," +
                            "orderId: {}," +
                            "storeUserId:{}," +
                            "isRecharge:{}",
                    id, orderId, storeUserId, isRecharge);
            String redirectUrl = null;
            // Any other entry, including other_browser, reaches default and throws
            // BrowserException, which the catch blocks turn into the error view.
            switch (payEntry) {
                case "ali_pay_browser": //支付宝浏览器
                    log.info("浏览器: 支付宝APP");
                    if (id != null) {
                        log.info(">>>>>---id:{}", id);
                        // Alipay branches call commitALiPay with the chosen value and a label
                        // naming which kind of value it is; the WeChat branches below use commit
                        // the same way.
                        redirectUrl = qrcodeCommonService.commitALiPay(id, "id", payEntry, otherParams);

                    } else if (orderId != null) {
                        log.info(">>>>>---orderid:{}", orderId);
                        redirectUrl = qrcodeCommonService.commitALiPay(orderId, "orderId", payEntry, otherParams);

                    } else if (storeUserId != null) {
                        log.info(">>>>>---storeUserId:{}", storeUserId);
                        // For a store user code the reward step runs before the URL is built; if
                        // it throws, no redirect happens and the error view is shown.
                        rewardService.productAuditEnable(storeUserId);
                        redirectUrl = qrcodeCommonService.commitALiPay(storeUserId, "storeUserId", payEntry, otherParams);
                    } else {
                        // With no target at all, Alipay throws ArgumentFormatWrongException while
                        // WeChat throws BrowserException; both end on the error view.
                        throw new ArgumentFormatWrongException("支付宝-浏览器-支付类型-参数异常");
                    }
                    break;
                case "wx_pay_browser": //微信浏览器
                    log.info("浏览器: 微信APP");
                    if (id != null) {
                        log.info(">>>>>---id:" + id);
                        redirectUrl = qrcodeCommonService.commit(id, "id", payEntry, otherParams);

                    } else if (orderId != null) {
                        log.info(">>>>>---orderId:" + orderId);
                        redirectUrl = qrcodeCommonService.commit(orderId, "orderId", payEntry, otherParams);

                    } else if (storeUserId != null) {
                        log.info(">>>>>---storeUserId:" + storeUserId);
                        rewardService.productAuditEnable(storeUserId);
                        redirectUrl = qrcodeCommonService.commit(storeUserId, "storeUserId", payEntry, otherParams);
                    } else {
                        throw new BrowserException();
                    }
                    break;
                case "bestpay_browser":// 翼支付浏览器
                    // Bestpay never redirects: it renders a payment page directly and leaves
                    // redirectUrl null.
                    if (id != null) {
                        modelAndView = new ModelAndView();
                        modelAndView.addObject("id", id);
                        modelAndView.addObject("orderId", orderId);
                        QRcodeData qRcodeData = wxPublicNumPayService.sweepQRcode(id);
                        modelAndView.addObject("channel", PayTerminal.QR_CODE.value);
                        BigDecimal amount = qRcodeData.getAmount();/*获取二维码的固定金额*/

                        // compareTo is used instead of equals so that 0.00 still counts as zero. A
                        // null or zero amount means the code has no fixed amount, so the custom
                        // page lets the payer enter one; an amount such as 25.00 selects the
                        // fixed-amount page.
                        if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {

                            modelAndView.addObject("QRcodeData", qRcodeData);
                            modelAndView.addObject("PayType", Dictionary.BEST_PAY_TYPE);
                            modelAndView.setViewName("main-pay-custom");/*获取自定义的支付方式*/
                            log.info("跳转页面：翼支付手动输入金额");
                        } else {

                            modelAndView.addObject("QRcodeData", qRcodeData);
                            modelAndView.addObject("PayType", Dictionary.BEST_PAY_TYPE);
                            modelAndView.setViewName("main-pay-fixed");
                            log.info("跳转页面：翼支付固定金额支付");/*获取固定金额支付方式*/
                        }
                        break;
                    } else if (orderId != null) {

                        modelAndView = new ModelAndView();
                        modelAndView.addObject("orderId", orderId);
                        modelAndView.addObject("channel", PayTerminal.QR_CODE.value);
                        // Same page choice as the id branch, but the data comes from the order,
                        // and only orderId and channel are added to the model.
                        QRcodeData qRcodeData = wxPublicNumPayService.sweepOrderId(orderId);
                        BigDecimal amount = qRcodeData.getAmount();

                        if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {

                            modelAndView.addObject("QRcodeData", qRcodeData);
                            modelAndView.addObject("PayType", Dictionary.BEST_PAY_TYPE);
                            modelAndView.setViewName("main-pay-custom");
                            log.info("跳转页面：翼支付手动输入金额");
                        } else {

                            modelAndView.addObject("QRcodeData", qRcodeData);
                            modelAndView.addObject("PayType", Dictionary.BEST_PAY_TYPE);
                            modelAndView.setViewName("main-pay-fixed");
                            log.info("跳转页面：翼支付固定金额支付");
                        }
                        break;

                    } else {
                        throw new BrowserException();
                    }
                default:
                    throw new BrowserException();
            }
            //如果不为空，则代表重定向到指定页面
            if (redirectUrl != null && !Objects.equals(redirectUrl, "") && !Objects.equals(payEntry, "bestpay_browser")) {
                response.sendRedirect(redirectUrl);
                return null;
            }
        } catch (BaseException | IllegalDataException e) {
            e.printStackTrace();

            modelAndView = new ModelAndView();
            modelAndView.setViewName("error/error");
            modelAndView.addObject("message", e.getMessage());

        } catch (Exception e) {
            e.printStackTrace();

            modelAndView = new ModelAndView();
            modelAndView.setViewName("error/error");
            modelAndView.addObject("message", e.getMessage());


        }
        return modelAndView;
    }

    private String getPayEntry(HttpServletRequest request) {
        // Matching is a case-sensitive substring test, and the checks are ordered, so the first
        // match wins; a User-Agent containing both MicroMessenger and AliApp is classed as
        // wx_pay_browser.
        String ua = request.getHeader("User-Agent");
        boolean wxflag = ua.contains("MicroMessenger");
        boolean aliflag = ua.contains("AliApp");
        boolean bestpayFlag = ua.contains("Bestpay");
        String commitStatus;
        if (wxflag) {
            commitStatus = "wx_pay_browser";
        } else if (aliflag) {
            commitStatus = "ali_pay_browser";
        } else if (bestpayFlag) {
            commitStatus = "bestpay_browser";
        } else {
            commitStatus = "other_browser";
        }
        return commitStatus;
    }

    /**
     * 启用二维码
     *
     * @param httpSession
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/enable", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1311")
    public Response enable(HttpSession httpSession, Long id) throws Exception {
        Response response = new Response(false);
        // Same pattern as edit: the success notice goes into err_msg only after the service
        // returns, and disable below mirrors it.
        qrcodeCommonService.enable(getUserId(httpSession), id);
        response.setErr_msg("启用二维码成功,启用的二维码可以继续使用");
        response.setSuccess(true);
        return response;
    }

    /**
     * 禁用二维码
     *
     * @param httpSession
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/disable", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1312")
    public Response disable(HttpSession httpSession, Long id) throws Exception {
        Response response = new Response(false);
        qrcodeCommonService.disable(getUserId(httpSession), id);
        response.setErr_msg("禁用二维码成功,禁用的二维码将无法使用");
        response.setSuccess(true);
        return response;
    }

    @RequestMapping("/qrcode-download-app")
    @ResponseBody
    public ModelAndView downloadApp(ModelAndView modelAndView) {
        // Stays null if the version lookup throws; the exception is printed and the page still
        // renders with a null download entry.
        AgentAppVersion download = null;
        try {
            download = userService.appVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        modelAndView.addObject("download", download);
        modelAndView.addObject("iosDownload", iosDownload);
        modelAndView.addObject("classDownload", classDownload);
        modelAndView.setViewName("appDownload");
        return modelAndView;
    }

    /**
     * 获取门店下拉框
     *
     * @param httpSession
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/qrcodeName", produces = "application/json")
    @ResponseBody
    @Login
    public Response qrcodeName(HttpSession httpSession) throws Exception {
        Response response = new Response(false);
        response.setData(qrcodeCommonService.qrcodeName(getUserId(httpSession)));
        response.setSuccess(true);
        return response;
    }


    /**
     * 获取员工下拉框
     *
     * @param httpSession
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/allUsers", produces = "application/json")
    @ResponseBody
    @Login
    public Response allUsers(HttpSession httpSession) throws Exception {
        Response response = new Response(false);
        response.setData(qrcodeCommonService.allUsers(getUserId(httpSession)));
        response.setSuccess(true);
        return response;
    }


    /**
     * 管理员获取所有用户id，昵称
     *
     * @param httpSession
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/managerAllUsersInfo", produces = "application/json")
    @ResponseBody
    @Login
    public Response managerAllUsersByUserId(HttpSession httpSession, Long id) throws Exception {
        // The given id is passed along with the caller's user id; this endpoint is guarded only by
        // login, with no permission code.
        Response response = new Response(false);
        response.setData(qrcodeCommonService.managerAllUsersByUserId(getUserId(httpSession), id));
        response.setSuccess(true);
        return response;
    }


    /**
     * 未激活二维码
     *
     */
    @RequestMapping("/activated-commit")
    public ModelAndView commitActivated(String id, HttpServletResponse response, HttpServletRequest request) throws Exception {
        // The id arrives as a string and is parsed here, so a missing or malformed value leads to
        // the error page instead of a binding failure.
        ModelAndView modelAndView = null;
        if (id == null) {
            modelAndView = new ModelAndView();
            modelAndView.setViewName("error/error");
            modelAndView.addObject("message", "不正确的二维码");
            return modelAndView;
        }

        QrcodeUnactivatedId qrcodeUnactivatedId;
        try {
            // Long.valueOf throws NumberFormatException on text such as "abc"; the broad catch
            // sends any failure in building the id to the same error page.
            qrcodeUnactivatedId = new QrcodeUnactivatedId(Long.valueOf(id));
        } catch (Exception e) {
            modelAndView = new ModelAndView();
            modelAndView.setViewName("error/error");
            modelAndView.addObject("message", "不正确的二维码");
            return modelAndView;
        }

        QrcodeUnactivated qrcodeUnactivated = qrcodeUnactivatedRepository.fromId(qrcodeUnactivatedId);
        // A record without a bound qrcodeId has not been activated yet, so a scan of it shows the
        // not-activated message instead of a payment flow.
        if (qrcodeUnactivated.getQrcodeId() == null){
            modelAndView = new ModelAndView();
            modelAndView.setViewName("error/error");
            modelAndView.addObject("message", "二维码未激活");
            return modelAndView;
        }
        // Hands over to commit as if the scan had carried id set to the bound code, with no
        // orderId or storeUserId and isRecharge false, so the browser rules there apply unchanged.
        return commit(qrcodeUnactivated.getQrcodeId(),null,null,false,response,request);
    }

}
