/*
 * Serves the merchant back-office endpoints for a connected WeChat official account, and passes
 * nearly every request to WxPublicAuthService. Inbound platform traffic comes in through /auth and
 * /callback, which forward the signature parameters and the raw request body. The scan callback
 * stores the authorization code and then redirects. Logged-in merchant endpoints manage menus,
 * news materials, statistics, card activities and auto-replies, and each takes its merchant id
 * from the session through getUser. The public pay-success flow tries three outcomes in order: a
 * redirect to the advertising service, then a poster page, then the card-claim page that
 * gotoOrderInfo builds.
 */
package com.brivitra.merchant.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.QrcodeUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannel;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.member.application.MemberApplication;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.query.MbrScoreStreamQuery;
import com.brivitra.member.query.MbrStoredStreamQuery;
import com.brivitra.member.query.MemberQuery;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.form.PublicActivityCreateForm;
import com.brivitra.merchant.form.PublicActivityModifyForm;
import com.brivitra.merchant.form.PublicActivitySearchForm;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchantmodule.domain.product.product.ProductId;
import com.brivitra.merchantmodule.product.application.ProductApplication;
import com.brivitra.merchantmodule.wxPublic.application.WxPublicApplication;
import com.brivitra.payment.application.PayApplication;
import com.brivitra.payment.application.PayChannelApplication;
import com.brivitra.payment.application.PublicConfigApplication;
import com.brivitra.payment.query.order.PayOrderQuery;
import com.brivitra.privileges.user.query.MerchantComponentQuery;
import com.brivinia.merchant.FORM.WxPublicNewsForm;
import com.brivinia.merchant.VO.pay.AdvertisementJumpRequest;
import com.brivinia.agent.order.poster.PayPosterInfo;
import com.brivinia.merchant.VO.wx_public.WxMaterialSerachResult;
import com.brivinia.merchant.VO.wx_public.WxPublicDiyButton;
import com.brivitra.domain.wxPublicMaterial.model.WxPublicMaterial;
import com.brivinia.merchant.service.WxPublicAuthService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Endpoints here return either a Response wrapper serialized as JSON or a view. Session lookups
 * come from BaseController, so every merchant-scoped service call receives the current user's
 * merchant id instead of one taken from the request.
 */
@Controller
@RequestMapping("/wx-public")
public class WxPublicController extends  BaseController{

    private static final Logger log = LoggerFactory.getLogger(WxPublicController.class);

    /**
     * Reads the same property as h5Domian below, so both fields hold the same value.
     */
    @Value("${member.h5.domain:}")
    private String h5Domain;

    @Autowired
    private PublicConfigApplication publicConfigApplication;
    @Autowired
    private WxPublicAuthService wxPublicAuthService;
    @Autowired
    private PayApplication payApplication;
    @Autowired
    private MemberApplication memberApplication;
    @Autowired
    private ProductApplication productApplication;
    @Autowired
    private WxPublicApplication wxPublicApplication;
    @Autowired
    private PayChannelApplication payChannelApplication;
    @Autowired
    private PayOrderQuery payOrderQuery;
    @Autowired
    private MemberQuery memberQuery;
    @Autowired
    private MbrStoredStreamQuery mbrStoredStreamQuery;
    @Autowired
    private MbrScoreStreamQuery mbrScoreStreamQuery;
    @Autowired
    private MerchantComponentQuery merchantComponentQuery;
    @Value("${member.h5.domain:}")
    private String h5Domian;
    /**
     * Base URL of the advertising service. gotoSuccessPage probes it for availability and then
     * prefixes it to the tactic-matching path when it builds the redirect.
     */
    @Value("${advertising.api.domain:}")
    private String advertisingDomian;
    @Autowired
    private MbrOrderRepository mbrOrderRepository;

    /**
     * 公众号验证和推送事件
     *
     * @param msg_signature msg_signature
     * @param timestamp timestamp
     * @param nonce nonce
     * @return String
     * @throws Exception
     */
    @RequestMapping("/auth")
    @ResponseBody
    public String valid(HttpServletRequest request , String msg_signature, String timestamp, String nonce) throws Exception {
        // The parameters are logged before the try block, so they are recorded even when saving
        // the ticket fails.
        log.info("请求数据"+msg_signature+"-----"+timestamp+"----------"+nonce);
        // Every exception is caught and logged, so the caller always receives the literal text
        // "success" whether or not the ticket was stored.
        try{
            // The signature, timestamp and nonce travel with the unread request body stream, and
            // the service consumes that body.
            wxPublicAuthService.saveTicket(msg_signature, timestamp, nonce, request.getInputStream());
        }catch(Exception e){
            log.info("公众号授权异常"+e.getMessage());
        }
        return "success";
    }

    /**
     * URL重定向
     *
     * @param session
     * @param url  url
     * @return Response
     * @throws BaseException
     */
    @RequestMapping(value = "/redirect", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response signInRedirect(HttpSession session,String url)throws BaseException ,UnsupportedEncodingException{
        // The response starts as unsuccessful and is flipped only after the service returns a URL.
        // If getRedirectURL throws, the exception propagates and this object is never sent.
        Response response = new Response(false);
        // Only the merchant id comes from the session; the target url is passed to the service
        // exactly as the client sent it.
        response.setData(wxPublicAuthService.getRedirectURL(getUser(session).getMerchantId(),url));
        response.setSuccess(true);
        return response;
    }

    /**
     * 授权回调URL
     * @param appid
     * @param request
     * @param msg_signature 签名串，对应URL参数的msg_signature
     * @param timestamp 时间戳
     * @param nonce 随机串
     * @param response
     *  msg_signature: 签名串，对应URL参数的msg_signature
     *  timestamp: 时间戳
     *  nonce:  随机串
     *  appid :
     */
    @RequestMapping("/callback")
    public void callBack(String appid,HttpServletRequest request,String msg_signature, String timestamp, String nonce,HttpServletResponse response){

        log.info("授权回调URL请求数据msg_signature" + msg_signature + "timestamp" + timestamp + "nonce" + nonce + "appid"+ appid);
        // The method returns void, so whatever the service returns is printed straight to the
        // servlet writer. If saveCallBack or getWriter throws, nothing is printed and the error is
        // only logged.
        String callBackMsg = "success";
        try {
            callBackMsg = wxPublicAuthService.saveCallBack(appid,
                    nonce, msg_signature, timestamp, request.getInputStream());
            response.getWriter().print(callBackMsg);
        } catch (Exception e) {
            log.info("授权回调URL请求数据异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 用户扫码回调url，获取auth_code添加至公众号信息中  跳转至url页面
     *
     * @param request
     * @param auth_code 授权码
     *
     * @param merchantId
     * @param response
     * @param url 产品的url
     * @return
     * @throws Exception
     */
    @RequestMapping("/auth-callBack")
    @ResponseBody
    public ModelAndView callBack(HttpServletRequest request, String auth_code, Long merchantId, HttpServletResponse response, String url) throws Exception {
        // This view is used only on the error path; a successful call redirects and returns null.
        ModelAndView modelAndView = new ModelAndView();
        try {
            // The full parameter map is logged in addition to auth_code, so any extra query
            // parameters also show up in the log.
            Map<String, String[]> reqMap = request.getParameterMap();
            log.info("用户扫二维码回调数据" + reqMap.toString());
            log.info("用户扫二维码回调数据authorization_code" + auth_code);
            // Hands the authorization code to the service together with the merchant id taken from
            // the query string, not from a session.
            wxPublicAuthService.getUserMsg(auth_code, merchantId);
            // The redirect target puts the product url after a hash, so a url of "/member" becomes
            // "/#/member". Returning null tells Spring the request is already handled, so no view
            // is rendered after the redirect.
            response.sendRedirect("/#"+url);
            return null;
        } catch (IOException | BaseException e) {
            modelAndView.setViewName("error/public-error");
            modelAndView.addObject("message", e.getMessage());
            return modelAndView;
        }
    }

    /**
     * 获取公众号用户信息
     * @param session
     * @return Response
     *
     */
    @RequestMapping(value = "/user", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response getPublicUserMsg(HttpSession session) throws  Exception{
        Response response = new Response();
        // The service looks up the account user information by the session merchant id alone, with
        // no account id parameter.
        response.setData(wxPublicAuthService.getPublicUserMsg(getUser(session).getMerchantId()));
        response.setSuccess(true);
        return response;
    }

    /**
     * 保存设置菜单
     * @param session
     * @param buttons 按钮
     * @param id  公众号id
     * @return
     * @throws Exception
     */
   @Permissions("3001")
   @RequestMapping(value = "/diy-button", produces = MediaType.APPLICATION_JSON_VALUE)
   @ResponseBody
   public Response diyButton(HttpSession session,String buttons ,Long id) throws  Exception{
       Response response = new Response();
       // The buttons parameter is a JSON array string that fastjson parses into button objects
       // before anything is stored.
       List<WxPublicDiyButton>button = JSON.parseArray(buttons,WxPublicDiyButton.class);
       // Saves the parsed buttons for the given account id. Unlike buttonSubmit, the operator's
       // user id is not passed.
       wxPublicAuthService.saveButton(button,getUser(session).getMerchantId(),id);
       response.setSuccess(true);
       return response;
    }

    /**
     * 获取当前公众号配置的菜单信息
     *
     * @param session
     * @param id 公众号id
     * @return
     * @throws Exception
     */
    @Permissions("3002")
    @RequestMapping(value = "/button-info", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response buttonInfo(HttpSession session,Long id) throws  Exception{
        Response response = new Response();
        // Returns the stored button list for account id under the session merchant, which is the
        // shape diyButton accepts.
        List<WxPublicDiyButton>buttons = wxPublicAuthService.buttonInfo(getUser(session).getMerchantId(),id);
     response.setData(buttons);
        response.setSuccess(true);
        return response;
    }

    /**
     * 提交保存自定义菜单
     *
     * @param buttons  按钮信息
     * @param id   公众号id
     * @return
     * @throws Exception
     */
    @Permissions("3003")
    @RequestMapping(value = "/button-submit", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response buttonSubmit(HttpSession session,String buttons  ,Long id) throws  Exception{
        Response response = new Response();
        // The same JSON array format as diyButton, parsed before submission.
        List<WxPublicDiyButton>button = JSON.parseArray(buttons,WxPublicDiyButton.class);
        // Submitting also passes the operator's user id from the session, which saving does not.
        wxPublicAuthService.submit(button,getUser(session).getMerchantId(), id,getUserId(session));
        // Echoes back the raw JSON string the client sent, not the parsed list.
        response.setData(buttons);
        response.setSuccess(true);
        return response;
    }

    /**
     * 获取图文列表
     *
     * @param session
     * @param wxPublicNewsForm
     * @return
     * @throws Exception
     */
    @Permissions("3010")
    @RequestMapping(value = "/news", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response getNewsList(HttpSession session, @RequestBody WxPublicNewsForm wxPublicNewsForm) throws  Exception{
        Response response = new Response();
        // Paged search: account id, page and optional title filter all come from the JSON request
        // body.
        WxMaterialSerachResult wxPublicMaterials = wxPublicAuthService.getNewsList(getUser(session).getMerchantId(),wxPublicNewsForm.getId(),wxPublicNewsForm.getPage(),wxPublicNewsForm.getTitle());
        response.setData(wxPublicMaterials);
        response.setSuccess(true);
        return response;
    }

    /**
     * Overloads getNewsList with a different URL. Spring routes by path, so this variant takes the
     * account id as a plain parameter and returns the unpaged material list.
     */
    @Permissions("3011")
    @RequestMapping(value = "/news-without-page", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response getNewsList(HttpSession session, Long id) throws  Exception{
        Response response = new Response();
        List<WxPublicMaterial> wxPublicMaterials = wxPublicAuthService.getNewsWithoutPage(getUser(session).getMerchantId(),id);
        response.setData(wxPublicMaterials);
        response.setSuccess(true);
        return response;
    }

    @Permissions("3004")
    @RequestMapping(value = "/delete-menu", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response deleteMenu(HttpSession session, Long id) throws  BaseException{
        Response response = new Response();
        // A missing id is reported as success without calling the service, so the client sees no
        // error when it sends no menu to delete.
        if(id==null){
            response.setSuccess(true);
            return response;
        }
        wxPublicAuthService.deleteMenu(getUser(session).getMerchantId(), id);
        response.setSuccess(true);
        return response;
    }
    @Permissions("3012")
    @RequestMapping(value = "/refresh-news", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response refreshNews(HttpSession session, Long id) throws  Exception{
        Response response = new Response();
        // Unlike deleteMenu, a missing id here returns an error message, and success is never set
        // to true.
        if(id==null){
            response.setErr_msg("参数缺失");
            return response;
        }
        wxPublicAuthService.refreshNews(getUser(session).getMerchantId(), id);
        response.setSuccess(true);
        return response;
    }
    @Permissions("3013")
    @RequestMapping(value = "/get-news", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response getNewsByMedieId(String mediaId, HttpSession session) throws  Exception{
        Response response = new Response();
        // Only null is rejected; any other string, including a blank one, is passed to the
        // service.
        if(mediaId==null){
            response.setErr_msg("参数缺失");
            return response;
        }
        WxPublicMaterial material = wxPublicAuthService.getNews(mediaId, getUser(session).getMerchantId());
        response.setData(material);
        response.setSuccess(true);
        return response;
    }

    /**
     * 获取微信公众号统计数据
     * @param id
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @Permissions("3020")
    @RequestMapping(value = "/statistics", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response publicStatistics(Long id,HttpSession session ) throws  Exception{
        Response response = new Response();
        // This service call takes the account id first and the merchant id second, the reverse of
        // most other calls in this class.
        response.setData(wxPublicAuthService.publicStatistics(id, getUser(session).getMerchantId()));
        response.setSuccess(true);
        return  response;
    }

    /**
     * 创建活动
     * @param publicActivityCreateForm 公众号活动信息
     * @param result
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @Permissions("3030")
    @RequestMapping(value = "/activity-create", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response publicActivityCreate(@Valid @RequestBody PublicActivityCreateForm publicActivityCreateForm, BindingResult result, HttpSession session) throws Exception{
        // The binding result from @Valid is handed to the inherited releaseError before the form
        // is converted or stored.
        releaseError(result);
        Response response = new Response();
        // The form is converted to the service's activity model through toAgentCardActivities, and
        // then stored under the session merchant.
        wxPublicAuthService.publicActivityCreate(publicActivityCreateForm.toAgentCardActivities(), getUser(session).getMerchantId());
        response.setSuccess(true);
        return response;
    }

    /**
     * 获取公众号活动卡券列表
     * @param publicUserId
     * @param type
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @Permissions("3031")
    @RequestMapping(value = "/activity-cardList", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response publicActivityCardList(Long publicUserId, String type, HttpSession session) throws Exception{
        Response response = new Response();
        // Each map in the result describes one card, filtered by account and by the type string as
        // given.
        List<Map<String, Object>> result = wxPublicAuthService.publicActivityCardList(publicUserId, type, getUser(session).getMerchantId());
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * 修改活动
     * @param publicActivityModifyForm
     * @param result
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @Permissions("3032")
    @RequestMapping(value = "/activity-modify", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response activityModify(@Valid @RequestBody PublicActivityModifyForm publicActivityModifyForm, BindingResult result, HttpSession session ) throws Exception{
        // The same validation hand-off as activity creation, done before the modify form is
        // converted.
        releaseError(result);
        Response response = new Response();
        wxPublicAuthService.activityModify(publicActivityModifyForm.toAgentCardActivities(), getUser(session).getMerchantId());
        response.setSuccess(true);
        return response;
    }

    /**
     * 删除活动
     * @param publicActivityId
     * @param publicUserId
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @Permissions("3033")
    @RequestMapping(value = "/activity-delete", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response activityDelete(Long publicActivityId, Long publicUserId, HttpSession session)  throws Exception{
        Response response = new Response();
        // The merchant id is added so the service deletes only within the current merchant's
        // accounts.
        wxPublicAuthService.activityDelete(publicActivityId, publicUserId, getUser(session).getMerchantId());
        response.setSuccess(true);
        return response;
    }

    /**
     * 查询活动
     * @param publicActivitySearchForm
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @Permissions("3034")
    @RequestMapping(value = "/activity-search", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response activitySearch(@RequestBody PublicActivitySearchForm publicActivitySearchForm, HttpSession session) throws Exception{
        Response response = new Response();
        // Page, activity name and account id all come from the JSON body; the merchant id comes
        // from the session.
        Map<String, Object> result = wxPublicAuthService.activitySearch(publicActivitySearchForm.getPublicUserId(), publicActivitySearchForm.getPage(), publicActivitySearchForm.getActivityName(), getUser(session).getMerchantId());
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * 设置活动状态
     * @param publicActivityId
     * @param publicUserId
     * @param status
     * @param session
     * @return
     * @throws BaseException
     */
    @Login
    @Permissions("3035")
    @RequestMapping(value = "/activity-status-set", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response activityStatusSet(Long publicActivityId, Long publicUserId, String status,HttpSession session)  throws BaseException{
        Response response = new Response();
        // Argument order here is activity id, status, merchant id, then account id, which differs
        // from activityDelete.
        wxPublicAuthService.activityStatusSet(publicActivityId, status, getUser(session).getMerchantId(), publicUserId);
        response.setSuccess(true);
        return response;
    }

    /**
     * 支付成功页面 添加领取优惠卡功能
     *
     * @param orderId 订单号
     * @param response
     * @return ModelAndView
     */
    @RequestMapping("/pay-success")
    public ModelAndView gotoSuccessPage(@RequestParam Long orderId, HttpServletResponse response) {
        // There are three outcomes in priority order: redirect to the advertising service if it
        // answers 200, then the poster page if a poster is configured and active, and otherwise
        // the card-claim page. Any exception along the way also falls back to the card-claim page.
        try{
            // The probe runs on every request, with a 3-second connect timeout and a 3-second read
            // timeout. An unreachable advertising domain can therefore delay this page by up to
            // about six seconds before the fallback runs.
            if (testWsdlConnection(advertisingDomian) == 200) {
                AdvertisementJumpRequest advertisementJumpRequest = wxPublicAuthService.advertisementJump(orderId);
                // Positional format indexes fill in payEntry, regionCoding and orderId. For
                // example, WXPAY, 110000 and 42 give
                // "...?payEntry=WXPAY&regionCoding=110000&orderId=42". The values are inserted
                // without URL encoding.
                String path = "/api/advertising/match-the-tactics?payEntry=%1$s&regionCoding=%2$s&orderId=%3$s";
                log.info("支付成功后跳转->" + advertisingDomian + String.format(path,advertisementJumpRequest.getPayEntry(),advertisementJumpRequest.getRegionCoding(),orderId));
                // The full URL is formatted a second time here, identically to the logged one, and
                // returned as a redirect view.
                return new ModelAndView(new RedirectView(advertisingDomian + String.format(path,advertisementJumpRequest.getPayEntry(),advertisementJumpRequest.getRegionCoding(),orderId)));
            }
            ModelAndView modelAndView = new ModelAndView();
            PayPosterInfo payPosterInfo = wxPublicAuthService.selectPoster(orderId);
            log.info("原微聚广告配置:{}",JSONObject.toJSONString(payPosterInfo));
            // A missing poster configuration shows the generic error view and does not fall back
            // to the card page.
            if(payPosterInfo==null){
                modelAndView.addObject("message", "展示配置错误");
                modelAndView.setViewName("error/error");
                return modelAndView;
            }
            // Status byte 0 means the poster is shown. A null status makes equals throw, and the
            // catch below then sends the user to the card page.
            if (payPosterInfo.getStatus().equals((byte)0)) {
                // With no OSS copy of the poster, the browser is redirected straight to posterUrl.
                // Returning null stops Spring from rendering a view over the committed redirect.
                if(StringUtils.isBlank(payPosterInfo.getPosterOssUrl())){
                    response.sendRedirect(payPosterInfo.getPosterUrl());
                    return null;
                }
                // When both URLs exist, the poster template receives both and chooses between them
                // itself.
                modelAndView.addObject("posterUrl", payPosterInfo.getPosterUrl());
                modelAndView.addObject("posterOssUrl", payPosterInfo.getPosterOssUrl());
                modelAndView.setViewName("wx-pay-poster");
                return modelAndView;
            } else {
                // Any non-zero poster status skips the poster and shows the card-claim page.
                return gotoOrderInfo(orderId);
            }
        }catch(Exception e){
            e.printStackTrace();
            return  gotoOrderInfo(orderId);
        }
    }

    /**
     * Returns the HTTP status of a request to address, or 404 when anything fails, including a
     * malformed address or a timeout. Both branches of the status check return the code unchanged,
     * so codes such as 301 or 500 also reach the caller, which acts only on 200.
     */
    public static int testWsdlConnection(String address) throws Exception {
        int status = 404;
        HttpURLConnection oc = null;
        try {
        URL urlObj = new URL(address);
        // openConnection does not contact the server; the request, a GET by default, is sent only
        // when getResponseCode is called below.
        oc = (HttpURLConnection) urlObj.openConnection();
            oc.setUseCaches(false);
            oc.setConnectTimeout(3000);
            oc.setReadTimeout(3000);
            status = oc.getResponseCode();//请求状态
            if(200==status) {
                return status;
            } else{
                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return status;
        } finally {
            // Runs after either return path, so the connection is released whether the probe
            // succeeded or failed.
            if (oc != null) {
                oc.disconnect();
            }
        }
    }

    /**
     * Builds the card-claim success view from the map the service returns for the order. A null
     * map shows the generic error view instead.
     */
    private ModelAndView gotoOrderInfo(Long orderId) {
        ModelAndView modelAndView = new ModelAndView();

        Map<String, Object> successData = wxPublicAuthService.activityCardId(orderId);
        if (successData == null) {
            modelAndView.addObject("message", "错误");
            modelAndView.setViewName("error/error");
            return modelAndView;
        }
        // Each model attribute is copied by key from the service map, so a key missing from the
        // map reaches the template as a null attribute.
        modelAndView.addObject("cardId", successData.get("cardId"));
        modelAndView.addObject("payOrder", successData.get("payOrder"));
        modelAndView.addObject("cardName", successData.get("cardName"));
        modelAndView.addObject("redirectUrl", successData.get("redirectUrl"));
        modelAndView.addObject("storeName", successData.get("storeName"));
        modelAndView.setViewName("wx-pay-success");

        return modelAndView;
    }

    /**
     * 支付成功页面
     * 支付成功页面添加领取优惠券功能
     *
     * @return
     */
    @RequestMapping("/success-page")
    public ModelAndView successPage(Long orderId) throws Exception {
        // Same card-claim page as the pay-success fallback, reached directly without the
        // advertising probe or the poster check.
        return gotoOrderInfo(orderId);
    }


    /**
     * 生成关注公众号的二维码
     *
     * @param merchantId 微聚收银商户 id
     * @return Response
     * @throws Exception
     */
    @RequestMapping(value = "/wxisv-qrcode-url", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response isvPublicQrcode(Long merchantId) throws Exception {
        // No login is required. The merchant id comes from the query string, and the QR content
        // URL comes from the member application.
        String wxisvQrcodeUrl = memberApplication.getMerchantQrcodeUrl(merchantId);
        String qrcode = null;
        // A blank or missing URL still returns success, with null data rather than an error.
        if (StringUtils.isNotBlank(wxisvQrcodeUrl)) {
            // The QR code is generated only from a non-blank URL, and the returned string is
            // placed in the response as is.
            qrcode = QrcodeUtils.createQrcode(wxisvQrcodeUrl);
        }
        Response response = new Response();
        response.setSuccess(true);
        response.setData(qrcode);

        return response;
    }

    /**
     * 提交自动回复数据
     *
     * @param session
     * @param publicUserId  公众号ID
     * @param type 按钮行为类型  subscribe：订阅 contact：联系我们
     * @param content 自动回复文本内容
     * @param id 微信永久素材ID
     * @return
     * @throws BaseException
     */
    @Login
    @Permissions("3040")
    @RequestMapping(value = "/reply-message/submit", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response replyMessageSubmit(HttpSession session, Long publicUserId, String type ,String content, Long id) throws  BaseException {
        Response response = new Response();

        // The account id, type and content are required; the material id may be null. A missing
        // required value returns failure with error code "00004" without calling the service.
        if(publicUserId==null||type==null||content==null){
            response.setSuccess(false);
            response.setErr_msg("参数缺失");
            response.setErr_code("00004");
            return response;
        }

        wxPublicAuthService.replyMessageSubmit(getUser(session).getMerchantId(),publicUserId,type,content,id);
        response.setSuccess(true);
        return response;
    }


    /**
     * 用户自动回复上传图片接口
     * @param file
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @RequestMapping(value = "/reply-message/upload", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response replyMessageUpload(MultipartFile file, HttpSession session) throws Exception {
        Response response = new Response(false);
        // A request without a "file" part leaves file null, and the first dereference throws.
        // Otherwise the service receives the stream, original name, size and the full byte array,
        // so the content is read more than once.
        Map<String,Object> uploadMap = wxPublicAuthService.uploadFile(file.getInputStream(),file.getOriginalFilename(),getUser(session).getMerchantId(),file.getSize(),file.getBytes());
        response.setData(uploadMap);
        response.setSuccess(true);
        return response;
    }

    /**
     * 获取用户自动回复
     * @param publicUserId
     * @param session
     * @return
     */
    @Login
    @Permissions("3041")
    @RequestMapping(value = "/reply-message/search", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response replyMessageSearch(Long publicUserId, HttpSession session) throws Exception{
        Response response = new Response(false);
        // The search is scoped by account id and session merchant, and the service returns a map
        // that is passed through unchanged.
        Map<String,Object> resultMap = wxPublicAuthService.replyMessageSearch(publicUserId,getUser(session).getMerchantId());
        response.setData(resultMap);
        response.setSuccess(true);
        return response;
    }

    /**
     * 删除用户自动回复
     * @param id
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @Permissions("3042")
    @RequestMapping(value = "/reply-message/delete", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response replyMessageDelete(Long id, HttpSession session) throws Exception{
        Response response = new Response(false);
        // Deletes the reply by id, limited to the session merchant.
        wxPublicAuthService.replyMessageDelete(id,getUser(session).getMerchantId());
        response.setSuccess(true);
        return response;
    }

    /**
     * 获取用户自动回复图片地址
     * @param id
     * @param mediaId
     * @param session
     * @return
     * @throws Exception
     */
    @Login
    @RequestMapping(value = "/reply-message/download-url", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response replyMessageDownUrl(Long id, String mediaId, HttpSession session) throws Exception{
        Response response = new Response(false);
        // The reply id and the WeChat media id are both passed with the merchant id, and the
        // service resolves them to an image URL string.
        String imgUrl = wxPublicAuthService.replyMessageDownUrl(id,getUser(session).getMerchantId(), mediaId);
        response.setData(imgUrl);
        response.setSuccess(true);
        return response;
    }

    /**
     * 以下条件均满足时返回true：已授权公众号、微信支付isv配置、已开通会员产品、存在会员2.0菜单
     * @param merchantId
     * @return
     */
    private boolean canUseMember2(Long merchantId) {
        // 是否已授权微信公众号
        boolean isAuth = wxPublicApplication.isMerchantHasWxPublic(merchantId);
        // 微信支付  isv模式
        PayChannel payMerchantConfig = payChannelApplication.getPayMerchantConfig(
                PayEntry.WXPAY,PayType.MICRO_PAY, new MerchantId(merchantId));
        // The ISV pay configuration counts only when a WXPAY micro-pay channel exists for the
        // merchant and its channel id equals 1. A null channel config yields false.
        boolean isWxisvPayConfig = payMerchantConfig == null
                ? false : Objects.equals(payMerchantConfig.getId().getId(), 1L);

        // 是否开通会员产品
        boolean isOpenedMember = productApplication.checkMerchantUseProduct(merchantId, new ProductId(13L));

        // 是否存在会员2.0菜单组件
        boolean hasMember2Menu = merchantComponentQuery.getComponentById(625L)!=null;

        // All four lookups are stored in locals before this line, so every query runs even when an
        // earlier condition is already false. The result is true only when all four hold.
        return isAuth && isWxisvPayConfig && isOpenedMember && hasMember2Menu;
    }

}
