/*
 * Serves the browser pages reached after a payer scans a payment QR code and the wallet's OAuth
 * step returns. The /auth entry dispatches on a browser flag to Alipay or WeChat helpers. These
 * exchange the code for a user identity, cache it in the HTTP session, load QR code, order or
 * store-user data, and pick a fixed-amount, custom-amount or reward view. Separate callback
 * endpoints handle Alipay, WeChat and Bestpay returns through the auth callback service. WeChat
 * paths may instead redirect to an H5 customer-scans-business page when a domain is configured and
 * the merchant is allowed it. Inside the helpers and callbacks, exceptions are turned into the
 * error/error view rather than thrown.
 */
package com.brivitra.merchant.controller.pay.qrcodepay;

import com.alipay.api.response.AlipaySystemOauthTokenResponse;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.member.application.MemberApplication;
import com.brivitra.member.query.MbrAccountQuery;
import com.brivitra.member.query.MemberQuery;
import com.brivitra.member.query.condition.MbrUserMapingCondition;
import com.brivitra.member.query.dto.MbrAccountDTO;
import com.brivitra.member.query.dto.MemberDTO;
import com.brivitra.merchant.form.PayQrcodeAuthCallbackForm;
import com.brivitra.merchantmodule.product.query.QrcodeQuery;
import com.brivitra.merchantmodule.product.query.dto.QrcodeDTO;
import com.brivitra.merchantmodule.wxPublic.application.WxPublicApplication;
import com.brivitra.payment.application.PayChannelApplication;
import com.brivitra.payment.application.PublicConfigApplication;
import com.brivitra.privileges.user.query.MerchantComponentQuery;
import com.brivitra.product.application.ProductApplication;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivinia.merchant.VO.QRcodeData;
import com.brivinia.merchant.VO.WeixinToken;
import com.brivinia.merchant.VO.pay.PayQrcodeAuthCallbackInfo;
import com.brivinia.merchant.VO.pay.PayQrcodeDataAndTokenResult;
import com.brivinia.merchant.service.AuthCallbackService;
import com.brivinia.merchant.service.WxPublicNumPayService;
import com.brivinia.merchant.service.exception.ArgumentFormatWrongException;
import com.brivinia.merchant.service.exception.BrowserException;
import com.brivinia.partner.platform.model.AgentStoreUser;

import java.math.BigDecimal;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;
import org.springframework.web.util.DefaultUriTemplateHandler;

/**
 * @Description: 支付二维码授权的Controller
 */
@Controller
@RequestMapping("/wx-pay")
public class QrcodeAuthController {

    private static final Logger log = LoggerFactory.getLogger(QrcodeAuthController.class);

    /**
     * Supplies the wallet token exchanges and the QR code, order and store-user lookups that the
     * /auth helpers build their pages from.
     */
    @Autowired
    private WxPublicNumPayService wxPublicNumPayService;

    /**
     * Turns a stored portrait reference into a download URL for the reward page.
     */
    @Autowired
    private UploadFileService uploadFileService;

    /**
     * Performs the combined token exchange and payment-QR-code lookup for the three callback
     * endpoints, returning one result object per call.
     */
    @Autowired
    private AuthCallbackService authCallbackService;

    /**
     * Answers whether the installment option applies, keyed either by QR code or order id (from
     * /auth) or by the callback user id.
     */
    @Autowired
    private PublicConfigApplication publicConfigApplication;

    /**
     * Used here to read the merchant user id that owns a scanned QR code.
     */
    @Autowired
    private QrcodeQuery qrcodeQuery;
    /**
     * Decides whether a merchant may use the H5 customer-scans-business page, and looks members up
     * by wallet openid.
     */
    @Autowired
    private MemberQuery memberQuery;
    @Autowired
    private MemberApplication memberApplication;
    @Autowired
    private MbrAccountQuery mbrAccountQuery;
    @Autowired
    private ProductApplication productApplication;
    @Autowired
    private WxPublicApplication wxPublicApplication;
    @Autowired
    private PayChannelApplication payChannelApplication;
    @Autowired
    private MerchantComponentQuery merchantComponentQuery;

    /**
     * Base address of the H5 page; the empty default turns the H5 redirect off, because a blank
     * value makes redirectToH5ctob return false before any other check.
     */
    @Value("${member.h5.domain:}")
    private String h5Domian;

    /**
     * URI template filled positionally by redirectToH5ctob, so the values passed to expand must
     * follow the placeholder order. For example, with merchantId 7 and amount 10.00 the query part
     * reads merchantId=7 and, further on, amount=10.00 after the domain prefix.
     */
    private String h5ctobPageTemplate = "{h5Domain}/app/index.html#/payment/ctob?merchantId={merchantId}&openid={openid}&amount={amount}&websocketId={websocketId}&storeId={storeId}&merchantUserId={merchantUserId}&qrcodeId={qrcodeId}";

    /**
     * 授权并且获取token getAccess_token
     *
     * @param code 授权码
     * @param auth_code 支付宝授权码
     * @param session HttpSession
     * @param id 二维码id
     * @param orderId 订单id
     * @param storeUserId 店员打赏
     * @param browser 浏览器标识
     * @return ModelAndView 打赏与扫码的合并页面
     */
    @RequestMapping("/auth")
    public ModelAndView weixinAuth(@RequestParam(required = false) String code,
                                   @RequestParam(required = false) String auth_code,
                                   HttpSession session,
                                   @RequestParam(required = false) Long id,
                                   @RequestParam(required = false) Long orderId,
                                   @RequestParam(required = false) Long storeUserId, String browser) throws Exception {

        // Accepts the request when either code is non-empty; the branch below then uses auth_code
        // for Alipay and code for WeChat.
        if ((code == null || "".equals(code)) && (auth_code == null || "".equals(auth_code))) {
            // Thrown outside any try block, so this exception leaves the handler instead of
            // producing the error view.
            throw new ArgumentFormatWrongException("auth传入code为空");
        }

        // The same view object collects attributes from the chosen branch and then the installment
        // flag, which is added after the switch for every branch, including the forward and the
        // error view.
        ModelAndView modelAndView = new ModelAndView();
        // The browser value selects the flow; any value other than the three listed gets the
        // browser error message on error/error.
        switch (browser) {
            case "ali_pay_browser":
                modelAndView = alipay(auth_code, session, modelAndView, id, orderId, storeUserId);
                break;
            case "wx_pay_browser":
                modelAndView = wxPay(code, session, modelAndView, id, orderId, storeUserId);
                break;
            case "wxcard":
                //获取微信卡券
                modelAndView.setViewName("forward:/card/consumer/");//转发微信卡券
                break;
            default:
                //其他
                modelAndView.addObject("message", new BrowserException().getMessage());
                modelAndView.setViewName("error/error");
        }

        // 获取分期开关状态
        modelAndView.addObject("installment", publicConfigApplication.merchantIsLBFPayChannel(id, orderId, null));

        return modelAndView;
    }

    /**
     * @param code        支付宝授权获取的code
     * @param session
     * @param modelAndView
     * @param id          二维码ID
     * @param orderId     订单orderId，二选一
     * @param storeUserId 探员id
     * @return
     */
    private ModelAndView alipay(String code, HttpSession session, ModelAndView modelAndView, @RequestParam(required = false) Long id, @RequestParam(required = false) Long orderId, @RequestParam(required = false) Long storeUserId) {
        try {
            AlipaySystemOauthTokenResponse alipaySystemOauthTokenResponse = null;
            // The Alipay user id is cached in the session, so a repeat visit in the same session
            // skips the code exchange entirely and does not depend on the code passed this time.
            if (session.getAttribute("ali-token-userInfo") == null) {
                //获取用户信息
                alipaySystemOauthTokenResponse = wxPublicNumPayService.getAliPayInfo(code, id, orderId, storeUserId);
                // An exchange that returns no response, or a response without a user id, counts as
                // failed authorization and goes to the error view.
                if (alipaySystemOauthTokenResponse == null || alipaySystemOauthTokenResponse.getUserId() == null || "".equals(alipaySystemOauthTokenResponse.getUserId())) {
                    throw new ArgumentFormatWrongException("授权信息错误");
                }
                session.setAttribute("ali-token-userInfo", alipaySystemOauthTokenResponse.getUserId());
            }

            // Without storeUserId the page is a QR code or order payment; with it, the page is a
            // reward page for that store user, and id and orderId are not read.
            if (storeUserId == null) {
                QRcodeData qRcodeData = null;
                BigDecimal amount = null;
                Long merchantUserId = null;
                // A QR code id takes precedence over orderId when both are present.
                if (id != null) {
                    modelAndView.addObject("id", id);
                    qRcodeData = wxPublicNumPayService.sweepQRcode(id);

                    QrcodeDTO qrcodeDTO = qrcodeQuery.queryById(id);
                    merchantUserId = qrcodeDTO.getMerchantUserId();
                    amount = qRcodeData.getAmount();
                    // compareTo ignores scale, so 0.00 counts as zero. A QR code with no or zero
                    // preset amount lets the payer type one (custom view), while a preset of 25.00
                    // gives the fixed view.
                    if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
                        modelAndView.setViewName("main-pay-custom");
                    } else {
                        modelAndView.setViewName("main-pay-fixed");
                    }

                } else if (orderId != null) {
                    modelAndView.addObject("orderId", orderId);
                    qRcodeData = wxPublicNumPayService.sweepOrderId(orderId);
                    amount = qRcodeData.getAmount();
                    // Unlike a QR code, an order must carry a non-zero amount; a null or zero
                    // amount ends in the error view instead of a custom-amount page.
                    if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
                        throw new ArgumentFormatWrongException("订单信息金额异常");
                    } else {
                        modelAndView.setViewName("main-pay-fixed");
                    }
                }

                log.info("支付宝根据订单支付...");
                modelAndView.addObject("QRcodeData", qRcodeData);
                // PayType and channel tell the shared payment page which wallet is paying and that
                // the payment came through a QR code terminal.
                modelAndView.addObject("PayType", Dictionary.ALI_PAY_TYPE);
                modelAndView.addObject("channel", PayTerminal.QR_CODE.value);
            } else {
                modelAndView.addObject("storeUserId", storeUserId);
                // Preset reward amounts for the store user; their count becomes packStatus, where
                // 0 means there are no red packets to show.
                List<BigDecimal> bigDecimals = wxPublicNumPayService.getAgentRewardFixationList(storeUserId);
                log.info("支付宝打赏size:：" + bigDecimals.size());
                AgentStoreUser agentStoreUser = wxPublicNumPayService.getAgentStoreUserInfo(storeUserId);
                log.info("支付宝打赏根据用户id查信息：" + agentStoreUser.toString());
                // imgStatus stays 0 unless a non-empty portrait reference exists. That reference
                // is resolved to a download URL, which replaces it on the object before the object
                // reaches the view.
                byte imgStatus = 0;
                if (agentStoreUser.getPortrait() != null && !"".equals(agentStoreUser.getPortrait())) {
                    String headPortraitStr = uploadFileService.getDownloadUrl(agentStoreUser.getPortrait());
                    agentStoreUser.setPortrait(headPortraitStr);
                    imgStatus = 1;  //存在图片状态
                }
                modelAndView.addObject("PayType", Dictionary.ALI_PAY_TYPE);
                modelAndView.addObject("agentStoreUser", agentStoreUser);
                modelAndView.addObject("bigDecimals", bigDecimals);
                modelAndView.addObject("packStatus", bigDecimals.size());  //红包数量，0表示无红包
                modelAndView.addObject("imgStatus", imgStatus);
                log.info("跳转页面：支付宝打赏支付");
                modelAndView.setViewName("reward");
            }

        } catch (BaseException e) {
            // Exceptions of type BaseException show their own message; any other exception is
            // shown below with an Alipay-specific prefix and its stack trace printed.
            modelAndView.addObject("message", e.getMessage());
            modelAndView.setViewName("error/error");
        } catch (Exception e) {
            e.printStackTrace();
            modelAndView.addObject("message", "未知异常-支付宝" + e.getMessage());
            modelAndView.setViewName("error/error");
        }
        return modelAndView;
    }

    /**
     * 商户可用H5C扫B时，将视图设为重定向到H5C扫B页面
     *
     * @return 是否已设置重定向
     */
    private boolean redirectToH5ctob(ModelAndView view, Long merchantId, String openid,
                                     BigDecimal amount, String websocketId, Long storeId, Long merchantUserId, String qrcodeId) {
        // A blank domain means the feature is off; the caller's view is left untouched and false
        // is returned.
        if (StringUtils.isBlank(h5Domian)) {
            return false;
        }

        // Per-merchant permission; only when it is granted is the view replaced with the redirect.
        Boolean canUserH5ctob = memberQuery.isCanUserH5ctob(merchantId);
        if (canUserH5ctob) {
            DefaultUriTemplateHandler handler = new DefaultUriTemplateHandler();
            // Values are passed in the template's placeholder order; reordering either the
            // template or these arguments would put, say, the openid into the merchantId slot.
            String h5ctobPageUrl = handler.expand(h5ctobPageTemplate, h5Domian, merchantId,
                    openid, amount, websocketId, storeId, merchantUserId, qrcodeId).toString();
            log.info("###跳转H5C扫B:" + h5ctobPageUrl);
            // The redirect: prefix makes Spring answer with a browser redirect to the expanded
            // absolute URL instead of rendering a template, replacing any view name set earlier.
            view.setViewName("redirect:" + h5ctobPageUrl);
            return true;
        }
        return false;
    }

    /**
     * 微信支付
     *
     * @param session      HttpSession
     * @param modelAndView
     * @param code         授权码
     * @param id           二维码ID
     * @param orderId      订单orderId，二选一
     * @param storeUserId  探员id
     * @return
     */
    private ModelAndView wxPay(String code, HttpSession session, ModelAndView modelAndView, Long id, Long orderId, Long storeUserId) throws Exception {
        try {
            log.info("微信支付授权...");
            log.info("标识: id: " + id + "/orderId: " + orderId + "/storeUserId" + storeUserId);
            // At least one of the three identifiers is needed, since they alone decide which page
            // is built.
            if (id == null && orderId == null && storeUserId == null) {
                throw new ArgumentFormatWrongException("标识参数为空，异常");
            }
            log.info("code:" + code);

            // Unlike the Alipay helper, the WeChat code is exchanged on every call and the session
            // token is replaced each time rather than reused.
            WeixinToken weixinToken = wxPublicNumPayService.getToken(code, id, orderId, storeUserId);
            if (weixinToken == null || weixinToken.getAccess_token() == null || "".equals(weixinToken.getAccess_token())) {
                throw new ArgumentFormatWrongException("授权信息错误");
            }
            // Stored under the wx-token key, the same key the WeChat callback endpoint uses for
            // its token.
            session.setAttribute("wx-token", weixinToken);
            if (storeUserId == null) {
                QRcodeData qRcodeData = null;
                BigDecimal amount = null;
                Long merchantUserId = null;
                if (id != null) {
                    modelAndView.addObject("id", id);
                    qRcodeData = wxPublicNumPayService.sweepQRcode(id);

                    QrcodeDTO qrcodeDTO = qrcodeQuery.queryById(id);
                    merchantUserId = qrcodeDTO.getMerchantUserId();
                    amount = qRcodeData.getAmount();

                    // Same rule as the Alipay helper, written the other way round: a non-zero
                    // amount gives the fixed view, while null or zero gives the custom view.
                    if (null != amount && amount.compareTo(BigDecimal.ZERO) != 0) {
                        modelAndView.setViewName("main-pay-fixed");
                    } else {
                        modelAndView.setViewName("main-pay-custom");
                    }
                    // After the view name is chosen, the H5 page may replace it with a redirect.
                    // Its boolean result is not checked here, so the attributes below are still
                    // added. The store id is null-guarded and websocketId is passed as null.
                    redirectToH5ctob(modelAndView, qRcodeData.getMerchant().getId(), weixinToken.getOpenid(),
                            amount, null, null == qRcodeData.getMerchantStore() ? null : qRcodeData.getMerchantStore().getId(), merchantUserId, id == null ? null : id.toString());
                } else if (orderId != null) {
                    modelAndView.addObject("orderId", orderId);
                    // Order payments never go through the H5 redirect; only the QR code branch
                    // offers it.
                    qRcodeData = wxPublicNumPayService.sweepOrderId(orderId);
                    amount = qRcodeData.getAmount();
                    if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
                        throw new ArgumentFormatWrongException("订单信息金额异常");
                    } else {
                        modelAndView.setViewName("main-pay-fixed");
                    }
                }
                modelAndView.addObject("QRcodeData", qRcodeData);
                modelAndView.addObject("PayType", Dictionary.WX_PAY_TYPE);
                modelAndView.addObject("channel", PayTerminal.QR_CODE.value);
            } else {
                modelAndView.addObject("storeUserId", storeUserId);
                List<BigDecimal> bigDecimals = wxPublicNumPayService.getAgentRewardFixationList(storeUserId);
                log.info("微信打赏size:：" + bigDecimals.size());
                AgentStoreUser agentStoreUser = wxPublicNumPayService.getAgentStoreUserInfo(storeUserId);
                log.info("微信打赏根据用户id查信息：" + agentStoreUser);
                byte imgStatus = 0;
                // Unlike the Alipay branch, a null store user is tolerated here: imgStatus stays 0
                // and null is put in the model as agentStoreUser.
                if (agentStoreUser != null) {
                    if (agentStoreUser.getPortrait() != null && !"".equals(agentStoreUser.getPortrait())) {
                        String headPortraitStr = uploadFileService.getDownloadUrl(agentStoreUser.getPortrait());
                        agentStoreUser.setPortrait(headPortraitStr);
                        imgStatus = 1;  //存在图片状态
                    }
                }

                modelAndView.addObject("PayType", Dictionary.WX_PAY_TYPE);
                modelAndView.addObject("agentStoreUser", agentStoreUser);
                modelAndView.addObject("bigDecimals", bigDecimals);
                modelAndView.addObject("packStatus", bigDecimals.size());
                modelAndView.addObject("imgStatus", imgStatus);
                log.info("跳转页面：微信打赏支付");
                modelAndView.setViewName("reward");
            }

        } catch (BaseException e) {
            // Exceptions of type BaseException show their own message; any other exception is
            // shown below with a WeChat-specific prefix.
            modelAndView.addObject("message", e.getMessage());
            modelAndView.setViewName("error/error");
        } catch (Exception e) {
            e.printStackTrace();
            modelAndView.addObject("message", "未知异常-微信" + e.getMessage());
            modelAndView.setViewName("error/error");
        }
        return modelAndView;
    }

    /**
     * @param payQrcodeAuthCallbackForm 支付二维码授权回调的表单数据
     * @return ModelAndView 打赏与扫码的合并页面
     * @Description: 支付二维码支付宝授权
     */
    @RequestMapping("/ali-auth-callback-pay-qrcode")
    public ModelAndView aliAuthCallbackPayQrcode(HttpSession session, @RequestParam(required = false) String auth_code,
                                                 PayQrcodeAuthCallbackForm payQrcodeAuthCallbackForm) {
        //支付二维码结果
        ModelAndView modelAndView = new ModelAndView();
        try {
            // auth_code must be present even when the session already holds a user id; it is only
            // dropped after this check.
            if (auth_code == null || "".equals(auth_code)) {
                throw new ArgumentFormatWrongException("auth传入code为空");
            }
            PayQrcodeAuthCallbackInfo payQrcodeAuthCallbackInfo = payQrcodeAuthCallbackForm.toPayQrcodeAuthCallbackInfo();
            if (session.getAttribute("ali-token-userInfo") != null) auth_code = null; // 若已经存在授权信息，置为null，跳过获取
            // result bundles the page data (title, amount, channel) with an Alipay token response
            // that may be null.
            PayQrcodeDataAndTokenResult result = authCallbackService.getAliTokenAndQrcodePayInfo(auth_code, payQrcodeAuthCallbackInfo);

            // The session is written only when the service returned a token response, so a cached
            // user id is kept as it was.
            if (result.getAlipaySystemOauthTokenResponse() != null)
                session.setAttribute("ali-token-userInfo", result.getAlipaySystemOauthTokenResponse().getUserId());
            modelAndView.addObject("title", result.getTitle());
            modelAndView.addObject("amount", result.getAmount());
            modelAndView.addObject("channel", result.getChannel());
            modelAndView.addObject("id", payQrcodeAuthCallbackForm.getId());
            modelAndView.addObject("userId", payQrcodeAuthCallbackForm.getUserId());
            modelAndView.addObject("payType", Dictionary.ALI_PAY_TYPE);
            // Installment is looked up by the callback user id instead of by QR code or order id
            // as in /auth.
            modelAndView.addObject("installment", publicConfigApplication.merchantIsLBFPayChannel(null, null, payQrcodeAuthCallbackInfo.getUserId()));
            modelAndView.setViewName("main-pay-qrcode");
        } catch (Exception e) {
            // Every failure, including the empty-code check, ends on error/error with the
            // exception's own message.
            modelAndView.addObject("message", e.getMessage());
            modelAndView.setViewName("error/error");
        }
        return modelAndView;
    }

    /**
     * @return ModelAndView 打赏与扫码的合并页面
     * @Description: 支付二维码微信授权
     */
    @RequestMapping("/wx-auth-callback-pay-qrcode")
    public ModelAndView wxAuthCallbackPayQrcode(HttpSession session, @RequestParam(required = false) String code,
                                                PayQrcodeAuthCallbackForm payQrcodeAuthCallbackForm) {
        //支付二维码结果
        ModelAndView modelAndView = new ModelAndView();
        try {
            if (code == null || "".equals(code)) {
                throw new ArgumentFormatWrongException("auth传入code为空");
            }
            PayQrcodeAuthCallbackInfo payQrcodeAuthCallbackInfo = payQrcodeAuthCallbackForm.toPayQrcodeAuthCallbackInfo();
            PayQrcodeDataAndTokenResult result = authCallbackService.getWXTokenAndQrcodePayInfo(code, payQrcodeAuthCallbackInfo);

            // The H5 redirect is tried first, with the form's total fee as amount and the form id
            // as websocketId. Any exception while building these values or reading the token is
            // caught below.
            boolean bRedirect = redirectToH5ctob(modelAndView, result.getMerchantId(), result.getWeixinToken().getOpenid(), new BigDecimal(payQrcodeAuthCallbackForm.getTotalFee()), payQrcodeAuthCallbackForm.getId(), result.getStoreId(), Long.valueOf(payQrcodeAuthCallbackForm.getUserId()), null);
            // On redirect the method returns before the WeChat token is put in the session and
            // before the page attributes are added.
            if (bRedirect) return modelAndView;

            session.setAttribute("wx-token", result.getWeixinToken());
            modelAndView.addObject("title", result.getTitle());
            modelAndView.addObject("amount", result.getAmount());
            modelAndView.addObject("channel", result.getChannel());
            modelAndView.addObject("id", payQrcodeAuthCallbackForm.getId());
            modelAndView.addObject("userId", payQrcodeAuthCallbackForm.getUserId());
            modelAndView.addObject("payType", Dictionary.WX_PAY_TYPE);
            modelAndView.addObject("installment", publicConfigApplication.merchantIsLBFPayChannel(null, null, payQrcodeAuthCallbackInfo.getUserId()));
            // merchantId and openid are exposed to the page only by this WeChat callback, not by
            // the Alipay or Bestpay ones.
            modelAndView.addObject("merchantId", result.getMerchantId());
            modelAndView.addObject("openid", result.getWeixinToken().getOpenid());
            modelAndView.setViewName("main-pay-qrcode");
        } catch (Exception e) {
            modelAndView.addObject("message", e.getMessage());
            modelAndView.setViewName("error/error");
        }
        return modelAndView;
    }

    /**
     * @return ModelAndView 打赏与扫码的合并页面
     * @Description: 支付二维码天翼支付
     */
    @RequestMapping("/bestpay-auth-callback-pay-qrcode")
    public ModelAndView bestpayAuthCallbackPayQrcode(PayQrcodeAuthCallbackForm payQrcodeAuthCallbackForm) {
        //天翼支付
        //支付二维码结果
        ModelAndView modelAndView = new ModelAndView();
        try {
            // No wallet code is read here: the service builds the page from the callback form data
            // alone, and there is no session step.
            PayQrcodeAuthCallbackInfo payQrcodeAuthCallbackInfo = payQrcodeAuthCallbackForm.toPayQrcodeAuthCallbackInfo();
            PayQrcodeDataAndTokenResult result = authCallbackService.getBestpayAndQrcodePayInfo(payQrcodeAuthCallbackInfo);
            modelAndView.addObject("title", result.getTitle());
            modelAndView.addObject("amount", result.getAmount());
            modelAndView.addObject("channel", result.getChannel());
            modelAndView.addObject("id", payQrcodeAuthCallbackForm.getId());
            modelAndView.addObject("userId", payQrcodeAuthCallbackForm.getUserId());
            modelAndView.addObject("payType", Dictionary.BEST_PAY_TYPE);
            modelAndView.addObject("installment", publicConfigApplication.merchantIsLBFPayChannel(null, null, payQrcodeAuthCallbackInfo.getUserId()));
            modelAndView.setViewName("main-pay-qrcode");
        } catch (Exception e) {
            modelAndView.addObject("message", e.getMessage());
            modelAndView.setViewName("error/error");
        }
        return modelAndView;
    }

    /**
     * @return ModelAndView 带原参数重定向到授权入口
     * @Description: 重定向测试
     */
    @RequestMapping("/redirect-test")
    public ModelAndView bestpayAuthCallbackPayQrcode(@RequestParam(required = false) String code,
                                                     @RequestParam(required = false) String auth_code,
                                                     @RequestParam(required = false) Long id,
                                                     @RequestParam(required = false) Long orderId,
                                                     @RequestParam(required = false) Long storeUserId,
                                                     String browser, RedirectAttributes attributes) {
        // Each incoming value is re-sent as a query parameter on the redirect, so /wx-pay/auth
        // receives the same inputs it would have received directly.
        attributes.addAttribute("code", code);
        attributes.addAttribute("auth_code", auth_code);
        attributes.addAttribute("id", id);
        attributes.addAttribute("orderId", orderId);
        attributes.addAttribute("storeUserId", storeUserId);
        attributes.addAttribute("browser", browser);
        // The redirect: prefix makes the browser issue a new request to the /auth entry point in
        // this controller.
        ModelAndView modelAndView = new ModelAndView("redirect:/wx-pay/auth");
        return modelAndView;
    }


    /**
     * Looks up the member mapped to a wallet openid within one merchant, with the mapping type
     * fixed to 0.
     */
    private MemberDTO getMember(String openid, Long merchantId) {
        MbrUserMapingCondition condition = new MbrUserMapingCondition();
        condition.setMerchantId(merchantId);
        condition.setOpenId(openid);
        condition.setType((byte) 0);
        return memberQuery.queryByMbrUserMapingCondition(condition);
    }

    /**
     * Returns that member's account, or null when no member maps to this openid and merchant.
     */
    private MbrAccountDTO getMemberAccount(String openid, Long merchantId) {
        MemberDTO memberDTO = getMember(openid, merchantId);
        if (memberDTO != null) {
            return mbrAccountQuery.queryBymemberId(memberDTO.getId());
        }
        return null;
    }

}
