/*
 * Receives encrypted pushes from the WeChat open platform and turns them into encrypted replies,
 * card stock and consumption updates, or a queued welcome message. It also completes an official
 * account's authorization for a merchant. That path trades an auth code for authorizer tokens,
 * stores or replaces the account record, then stores its refresh token, jsapi ticket and card api
 * ticket, each keyed by the record's id, so the record must be saved first. Both paths read the
 * component access token from the Redis hash WXPublicId, which must already hold it. Outgoing
 * customer messages are not sent here but published as JSON on the Redis channel publicPush.
 */
package com.brivitra.domain.wxPublicUserInfo.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.market.card.model.Card;
import com.brivitra.domain.market.card.model.CardId;
import com.brivitra.domain.market.card.model.CardRepository;
import com.brivitra.domain.market.decryptDiscountCard.model.DecryptDiscountCard;
import com.brivitra.domain.market.decryptDiscountCard.model.DecryptDiscountCardRepository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.shared.model.AnalyzeXML;
import com.brivitra.domain.wxPublicReplyMessage.model.WxPublicReplyMessage;
import com.brivitra.domain.wxPublicReplyMessage.model.WxPublicReplyMessageRepository;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.domain.wxPublicUserInfo.model.analyze.CustomPushInfo;
import com.brivitra.domain.wxPublicUserInfo.model.analyze.WxCustomPushInfo;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public.GetWxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.exception.WxPublicIsAuthorizedException;
import com.brivitra.domain.wxPublicUserInfo.model.exception.WxPublicReCallBackUrlException;
import com.brivitra.domain.wxPublicUserInfo.service.model.SaveCallBack;
import com.brivitra.domain.wxPublicUserInfo.service.model.SavePublicUserInfo;
import com.brivitra.domain.wxRefreshAccessToken.model.WxRefreshAccessToken;
import com.brivitra.domain.wxRefreshAccessToken.model.WxRefreshAccessTokenRepository;
import com.brivitra.domain.wxRefreshApiTicket.model.WxRefreshApiTicket;
import com.brivitra.domain.wxRefreshApiTicket.model.WxRefreshApiTicketRepository;
import com.brivitra.domain.wxRefreshJsapiTicket.model.WxRefreshJsapiTicket;
import com.brivitra.domain.wxRefreshJsapiTicket.model.WxRefreshJsapiTicketRepository;
import com.brivinia.merchant.common.HttpService;
import com.qq.weixin.mp.aes.WXBizMsgCrypt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Spring singleton whose fields are set only by configuration and injection and are never assigned
 * by any method, so concurrent callbacks share only Redis and the repositories.
 */
@Component
public class WxPublicDomainService {

    //日志打印
    private static final Logger log= LoggerFactory.getLogger(WxPublicDomainService.class);

    //获取授权公众号信息
    @Value("${wx.api.domain}/cgi-bin/component/api_query_auth?component_access_token=")
    private String getUserMsgUrl;

    //获取授权公众号更多信息
    @Value("${wx.api.domain}/cgi-bin/component/api_get_authorizer_info?component_access_token=")
    private String getUserMsgMoreUrl;

    //获取微信jsticket
    @Value("${wx.api.domain}/cgi-bin/ticket/getticket")
    private String componentTicket;

    //授权URL
    private String wxReCallBackUrl = "https://mp.weixin.qq.com/cgi-bin/componentloginpage?component_appid=";

    //消息校验Token
    @Value("${wx.public.auth.token}")
    private String token;
    //消息加解密Key
    @Value("${wx.public.encoding.aeskey}")
    private String encodingAesKey;
    //微信公众号第三方平台 appId
    @Value("${wx.public.appId}")
    private String appId;
    //callback授权回调
    @Value("${wx.public.auth.callback}")
    private String redirect_uri;

    @Value("${wx.cardURL}")
    private String cardURL;

    @Value("${wx.card.shelvesUrl}")
    private String shelvesUrl;

    @Autowired
    private WxRefreshAccessTokenRepository wxRefreshAccessTokenRepository;
    /**
     * Used two ways: as a hash store under key WXPublicId (componentAccessToken and PreAuthCode
     * are read, func_info is written) and as a pub/sub publisher on the channel publicPush.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private CardRepository cardRepository;

 @Autowired
    private DecryptDiscountCardRepository decryptDiscountCardRepository;


    /**
     * Looked up by authorizer appid in the callback and save paths, and by merchant in the save
     * and listing paths.
     */
    @Autowired
    private WxPublicUserInfoRepository wxPublicUserInfoRepository;

    @Autowired
    private WxPublicReplyMessageRepository wxPublicReplyMessageRepository;

    /**
     * The two ticket stores are keyed by the account record id; addApiTicket and addJsapiTicket
     * insert a row the first time and update it afterwards.
     */
    @Autowired
    private WxRefreshApiTicketRepository wxRefreshApiTicketRepository;

    @Autowired
    private WxRefreshJsapiTicketRepository wxRefreshJsapiTicketRepository;

    /**
     * 返回XML
     * @param saveCallBack
     * @throws Exception
     */
    public String saveCallBack(SaveCallBack saveCallBack) throws Exception {
        //XML解密
        BufferedReader br = new BufferedReader(new InputStreamReader(saveCallBack.getInputStream()));
        // Reads the whole body line by line; readLine strips line terminators, so the joined text
        // has no newlines between the original lines.
        String line = null;
        StringBuilder sb = new StringBuilder();
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        String encStr =sb.toString();
        log.info("url推送XML数据"+encStr);
        // Built from the platform token, AES key and this platform's appId; decryptMsg checks the
        // signature over timestamp, nonce and ciphertext before decrypting and throws if it does
        // not match.
        WXBizMsgCrypt pc = new WXBizMsgCrypt(token, encodingAesKey, appId);
        // Only the Encrypt element of the incoming body is kept and rewrapped in this minimal
        // envelope, the shape decryptMsg parses; %1$s is replaced by the ciphertext.
        String format = "<xml><ToUserName><![CDATA[toUser]]></ToUserName><Encrypt><![CDATA[%1$s]]></Encrypt></xml>";
        String fromXML = String.format(format, AnalyzeXML.getXmlMsg(encStr, "Encrypt"));
        log.info("url推送加密XML" + fromXML);
        String resultXml = pc.decryptMsg(saveCallBack.getMsg_signature(), saveCallBack.getTimestamp(), saveCallBack.getNonce(), fromXML);
        log.info("url推送解密XML" + resultXml);
        // The decrypted XML supplies MsgType, ToUserName (the account) and FromUserName, which is
        // used as the sender's openId.
        String msgType = AnalyzeXML.getXmlMsg(resultXml, "MsgType");

        log.info("卡券推送MsgType" + msgType);
        String userName = AnalyzeXML.getXmlMsg(resultXml, "ToUserName");

        String openId = AnalyzeXML.getXmlMsg(resultXml, "FromUserName");
        // For event pushes the concrete event name replaces MsgType, so later branches compare
        // against names such as user_get_card or subscribe, while text messages keep the value
        // text.
        if ("event".equals(msgType)){
            msgType = AnalyzeXML.getXmlMsg(resultXml, "Event");
        }
        // For this one fixed account name, any non-text message or event is answered at once with
        // an encrypted text reply whose content is the type followed by from_callback, e.g. Event
        // subscribe gives subscribefrom_callback; the card and subscribe handling below never runs
        // for it.
        if ("gh_3c884a361561".equals(userName) && !"text".equals(msgType)){
                // The reply swaps the addresses: the sender becomes ToUserName and the account
                // FromUserName; CreateTime is the current time in epoch seconds.
                String textXml ="<xml>\n"+
                        " <ToUserName><![CDATA["+openId+"]]></ToUserName>\n"+
                        " <FromUserName><![CDATA["+userName+"]]></FromUserName>\n"+
                        " <CreateTime>"+Integer.valueOf( String.valueOf( new Date().getTime()/1000) )+"</CreateTime>\n"+
                        " <MsgType><![CDATA[text]]></MsgType>\n"+
                        "<Content><![CDATA["+msgType + "from_callback"+"]]></Content>\n"+
                        " </xml>";
                log.info("全网发布公众号返回xml="+textXml);
                //进行加密数据
                String xml = pc.encryptMsg(textXml, saveCallBack.getTimestamp(), saveCallBack.getNonce());
                return  xml;

        }else if ("text".equals(msgType)){
            String content = AnalyzeXML.getXmlMsg(resultXml, "Content");
            // An exact match gets a fixed encrypted reply of the same text with _callback
            // appended.
            if("TESTCOMPONENT_MSG_TYPE_TEXT".equals(content)){
                String textXml ="<xml>\n"+
                        " <ToUserName><![CDATA["+openId+"]]></ToUserName>\n"+
                        " <FromUserName><![CDATA["+userName+"]]></FromUserName>\n"+
                        " <CreateTime>"+Integer.valueOf( String.valueOf( new Date().getTime()/1000) )+"</CreateTime>\n"+
                        " <MsgType><![CDATA[text]]></MsgType>\n"+
                        "<Content><![CDATA[TESTCOMPONENT_MSG_TYPE_TEXT_callback]]></Content>\n"+
                        " </xml>";
                log.info(textXml);
                //进行加密数据
                String xml = pc.encryptMsg(textXml, saveCallBack.getTimestamp(), saveCallBack.getNonce());
                log.info("全网发布公众号返回xml="+textXml);
                return  xml;
            }else if (content.contains("QUERY_AUTH_CODE")){
                String AuthorizationCode = content.split(":")[1];
                Map<String, String> info = new HashMap<>();
                info.put("component_appid",appId);
                info.put("authorization_code",AuthorizationCode);
                String pust = JSON.toJSONString(info);
                log.info("测试全网发布授权用户请求数据++++++++++++++++"+pust);
                HashOperations<String,Object,Object> redis = redisTemplate.opsForHash();
                // The component access token must already be cached in Redis; a missing entry
                // makes toString throw a NullPointerException.
                String component_access_token = redis.get("WXPublicId","componentAccessToken").toString();
                String result = getUserMsg(pust,component_access_token);
                log.info("测试全网发布授权用户返回数据++++++++++++++++" + "******");
                net.sf.json.JSONObject jsonobject= net.sf.json.JSONObject.fromObject(result);
                // Only the authorization_info object of the reply is mapped; its
                // authorizer_access_token is what authorizes the queued message.
                GetWxPublicUserInfo json= JSON.parseObject(jsonobject.getJSONObject("authorization_info").toString(),GetWxPublicUserInfo.class);
                CustomPushInfo customPushInfo = new CustomPushInfo();
                customPushInfo.setOpenId(openId);
                customPushInfo.setAccessToken(json.getAuthorizer_access_token());
                customPushInfo.setMessage(AuthorizationCode + "_from_api");
                // -1 is set as the merchant id because no merchant record is looked up on this
                // path.
                customPushInfo.setMerchantId(-1L);
                log.info("全网发布客服推送数据="+customPushInfo.toString());
                // Sending is left to whatever subscribes to publicPush; the empty return means no
                // passive reply is given.
                redisTemplate.convertAndSend("publicPush", JSON.toJSONString(customPushInfo));
                return "";
            }
        }
        // Card events reach here for every account except the fixed one, which already returned
        // for all non-text types. Each branch looks the card up by the event's CardId and ignores
        // unknown ids; a user taking a card calls quantityMinus before persisting.
        if ("user_get_card".equals(msgType)) {
            String cardId = AnalyzeXML.getXmlMsg(resultXml, "CardId");
            Card card = cardRepository.infoByCardNumber(new Card(cardId));
            if (card != null) {
                card.quantityMinus();
                cardRepository.update(card);
            }
        }else if ("user_del_card".equals(msgType)) {
            String cardId = AnalyzeXML.getXmlMsg(resultXml, "CardId");
            Card card = cardRepository.infoByCardNumber(new Card(cardId));
            if (card != null) {
                card.deleteCard();
                cardRepository.update(card);
            }
        }else if("user_consume_card".equals(msgType)){
            String cardId = AnalyzeXML.getXmlMsg(resultXml, "CardId");
            String userCardCode = AnalyzeXML.getXmlMsg(resultXml, "UserCardCode");
            //卡券 查询优惠券信息
            Card cardInfo = cardRepository.infoByCardNumber(new Card(cardId));
            log.info("卡券------核销卡券事件(查询详情数据):"+ JSON.toJSONString(cardInfo));
            if(cardInfo != null){
                // Built before the lookup so both branches write the same values; store and
                // store-user ids are 0 since neither is read from the event.
                DecryptDiscountCard decryptDiscountCard = new DecryptDiscountCard(cardInfo.getId(),userCardCode,new StoreId(0l),new StoreUserId(0l),cardInfo.getMerchantId(),"CONSUMED","",cardInfo.getDescription(),"");

                DecryptDiscountCard decryptDiscount = decryptDiscountCardRepository.infoByDiscountNumber(new DecryptDiscountCard(userCardCode));
                if(decryptDiscount == null){
                    //修改消费数量
                    cardInfo.useCode();
                    cardRepository.update(cardInfo);
                    decryptDiscountCardRepository.save(decryptDiscountCard);
                }else{
                    decryptDiscountCardRepository.update(decryptDiscountCard);

                }
            }
        }

        log.info("msgType++++"+msgType);
        // Subscribe triggers the account's configured welcome message; the appid comes from the
        // request with slashes removed, so a value like wx123/ becomes wx123.
        if ("subscribe".equals(msgType)){
            //回复消息发送
            String appId = saveCallBack.getAppid().replace("/","");
            replyMessageSend(appId,openId);
        }
        // Every path that did not return earlier answers with the literal success.
        return "success";
    }

    /**
     * 回复消息发送
     * @param appid
     * @param openId
     */
    private void replyMessageSend(String appid,String openId){
        //回复消息发送
        WxPublicUserInfo wxPublicUserInfo = wxPublicUserInfoRepository.infoByAuthorizerAppid(new WxPublicUserInfo(appid));
        // The account is found by appid and its in-use reply message by account id and merchant;
        // an unknown appid leaves the account null and the getId call throws.
        WxPublicReplyMessage wxPublicReplyMessage =wxPublicReplyMessageRepository.infoByIsInUse(new WxPublicReplyMessage(wxPublicUserInfo.getId(),wxPublicUserInfo.getMerchantId()));

        if (wxPublicReplyMessage!=null){
            // Uses the authorizer access token stored on the account record; no fresh token is
            // fetched here.
            WxCustomPushInfo pushInfo=new WxCustomPushInfo();
            pushInfo.setAccessToken(wxPublicUserInfo.getAuthorizerAccessToken());
            pushInfo.setOpenId(openId);
            pushInfo.setMerchantId(wxPublicUserInfo.getMerchantId().getId());
            // The three type checks are independent; a type other than text, image or card leaves
            // the message null, so nothing is published.
            if("text".equals(wxPublicReplyMessage.getType())){
                pushInfo.setType("text");
                pushInfo.setMessage(wxPublicReplyMessage.getContent());
            }
            if ("image".equals(wxPublicReplyMessage.getType())){
                pushInfo.setType("image");
                pushInfo.setMessage(wxPublicReplyMessage.getContent());
            }
            if ("card".equals(wxPublicReplyMessage.getType())){
                // For card replies the content holds a numeric card id; the card's discount number
                // is sent only while quantity is above zero, so an exhausted card sends nothing,
                // and non-numeric content makes Long.valueOf throw.
                Card card = cardRepository.fromId(new CardId(Long.valueOf(wxPublicReplyMessage.getContent())));
                if (card != null && card.getQuantity() > 0){
                    pushInfo.setType("card");
                    pushInfo.setMessage(card.getDiscountNumber());
                }
            }
            // Publishing is gated on the message rather than the type, which covers both unknown
            // types and exhausted cards.
            if (pushInfo.getMessage()!=null){
                log.info("redis准备推送"+pushInfo.toString());
                redisTemplate.convertAndSend("publicPush", JSON.toJSONString(pushInfo));
                log.info("redis推送结束");
            }
        }
    }

    /**
     * 保存公众号信息
     * @param savePublicUserInfo
     * @throws Exception
     */
    public void savePublicUserInfo(SavePublicUserInfo savePublicUserInfo) throws Exception {
        // Request body for the auth-code exchange: this platform's appId plus the code supplied by
        // the caller.
        Map<String, String> info = new HashMap<>();
        info.put("component_appid",appId);
        info.put("authorization_code",savePublicUserInfo.getAuthCode());
        String pust = JSON.toJSONString(info);
         log.info("授权用户请求数据++++++++++++++++"+pust);
        HashOperations<String,Object,Object> redis = redisTemplate.opsForHash();
        // Same requirement as in the callback path: the cached component access token must exist
        // or toString throws.
        String component_access_token = redis.get("WXPublicId","componentAccessToken").toString();
        String result = getUserMsg(pust,component_access_token);
         log.info("授权用户返回数据++++++++++++++++"+"******");
        net.sf.json.JSONObject jsonobject= net.sf.json.JSONObject.fromObject(result);
        GetWxPublicUserInfo getWxPublicUserInfo = JSON.parseObject(jsonobject.getJSONObject("authorization_info").toString(),GetWxPublicUserInfo.class);
        HashOperations<String,Object,Object> reids = redisTemplate.opsForHash();
        // The func_info of the latest authorization goes into one shared Redis field, so each
        // authorization overwrites the value left by the previous account.
        reids.put("WXPublicId","func_info",JSON.toJSONString(getWxPublicUserInfo.getFunc_info()));
        /**
         * 拆开授权用户公众号所属信息
         */


        String AuthorizerAccessToken = getWxPublicUserInfo.getAuthorizer_access_token();
        String AuthorizerAppid = getWxPublicUserInfo.getAuthorizer_appid();
        WxPublicUserInfoId wxPublicUserId  = null;
        // Three cases follow: the appid is already bound to another merchant (tokens updated, then
        // an exception), bound to this merchant (its id reused for an update), or new (this
        // merchant's previous account and its refresh token dropped, then a save).
        WxPublicUserInfo wxPublicUserInfo =wxPublicUserInfoRepository.infoByAuthorizerAppid(new WxPublicUserInfo(AuthorizerAppid));
        if (wxPublicUserInfo != null) {
            // Compares the caller's merchant id with the stored one by value; a record without a
            // merchant compares against null and so counts as another merchant.
            if (!savePublicUserInfo.getMerchantId().equals(wxPublicUserInfo.getMerchantId() == null ? null : wxPublicUserInfo.getMerchantId().getId())) {
                log.info("公众号APPID为"+getWxPublicUserInfo.getAuthorizer_appid() +"授权其它商户，ID为"+savePublicUserInfo.getMerchantId() +"，授权失败，只更新原有公众号授权信息");
                // Tokens are refreshed and persisted before throwing, so the caller gets
                // WxPublicIsAuthorizedException while the stored tokens stay current.
                wxPublicUserInfo.editAuthorizer(AuthorizerAccessToken,AuthorizerAppid);
                wxPublicUserInfoRepository.update(wxPublicUserInfo);

                //保存或对token的更新
                saveRefreshToken(wxPublicUserInfo.getId().getId(), getWxPublicUserInfo);
                //返回错误，公众号已经授权别的商户
                throw new WxPublicIsAuthorizedException();
            }else{
               wxPublicUserId = wxPublicUserInfo.getId();
            }
        }else{

            // A merchant authorizing a different account first loses its old account record and
            // that record's refresh-token row.
            WxPublicUserInfo  pUInfo =wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(new MerchantId(savePublicUserInfo.getMerchantId())));

            if (pUInfo != null) {
                wxPublicUserInfoRepository.delete(pUInfo.getId());

                WxRefreshAccessToken wxRefreshAccessToken = wxRefreshAccessTokenRepository.infoByPublicUserId(new WxRefreshAccessToken(pUInfo.getId()));

                if (wxRefreshAccessToken != null) {
                    wxRefreshAccessTokenRepository.delete(wxRefreshAccessToken.getId());
                }
            }
        }

        // Details are fetched for every case reaching here; the result is a new object, so for an
        // existing record its old id is copied onto it before the update.
        WxPublicUserInfo getMoreUser = getMoreUserMsg(AuthorizerAccessToken, AuthorizerAppid, savePublicUserInfo.getMerchantId(), appId, component_access_token);

        log.info("保存授权用户数据++++++++++++++++"+ getMoreUser.getAuthorizerAppid());
        if (wxPublicUserId != null){
            getMoreUser.setId(wxPublicUserId);
            wxPublicUserInfoRepository.update(getMoreUser);
        }else {
            wxPublicUserInfoRepository.save(getMoreUser);
            // The refresh token and tickets below are keyed by this id, so they are written only
            // after the record has been saved or updated.
            wxPublicUserId = getMoreUser.getId();
        }

        //保存或对token的更新
        saveRefreshToken(wxPublicUserId.getId(),getWxPublicUserInfo);
        //添加JS接口及卡券Api接口临时票据
        log.info("component_access_token......................:"+"******");

        // Both tickets are requested with the authorizer access token obtained above, jsapi first
        // and wx_card second; either step stores nothing unless its response reports ok.
        addJsapiTicket(AuthorizerAccessToken, wxPublicUserId.getId());
        addApiTicket(AuthorizerAccessToken,wxPublicUserId.getId());
    }


    /**
     * 获取授权公众号信息
     * @param param
     * @return
     */
    private String getUserMsg(String param,String component_access_token) throws Exception {
        // The token is appended directly after the component_access_token= already ending the
        // configured URL; param is sent as the POST body.
        return HttpService.sendPost(getUserMsgUrl+component_access_token,param);
    }

    /**
     * 保存或对token的更新
     * @param PublicUserId
     * @param wxPublicUserInfo
     */
    private void saveRefreshToken(Long PublicUserId,GetWxPublicUserInfo wxPublicUserInfo){
        // Upsert keyed by account id: inserts the refresh token and expires_in when no row exists,
        // otherwise edits and updates the existing row, so a repeat authorization updates rather
        // than adds.
        WxRefreshAccessToken wxRefreshAccessToken = wxRefreshAccessTokenRepository.infoByPublicUserId(new WxRefreshAccessToken(new WxPublicUserInfoId(PublicUserId)));
        if (wxRefreshAccessToken == null){
            wxRefreshAccessTokenRepository.save(new WxRefreshAccessToken(new WxPublicUserInfoId(PublicUserId),wxPublicUserInfo.getAuthorizer_refresh_token(),wxPublicUserInfo.getExpires_in()));
        }else{
            wxRefreshAccessToken.editWxRefreshAccessToken(new WxPublicUserInfoId(PublicUserId),wxPublicUserInfo.getAuthorizer_refresh_token(),wxPublicUserInfo.getExpires_in());
            wxRefreshAccessTokenRepository.update(wxRefreshAccessToken);
        }
    }

    /**
     * 获取授权公众号的详细信息
     * @param AuthorizerAccessToken
     * @param AuthorizerAppid
     * @return
     * @throws Exception
     */
    public WxPublicUserInfo getMoreUserMsg(String AuthorizerAccessToken, String AuthorizerAppid, Long merchantId, String appId, String component_access_token) throws Exception {

        Map<String, Object> info = new HashMap<>();
        info.put("component_appid",appId);
        info.put("authorizer_appid",AuthorizerAppid);
        // Posts component_appid and authorizer_appid as JSON to the authorizer-info endpoint.
        String result = HttpService.sendPost(getUserMsgMoreUrl+component_access_token, JSON.toJSONString(info));

        log.info("获取公众号更多信息返回结果"+result);
        Map json = JSON.parseObject(result, Map.class);
        // authorizer_info is reparsed from its string form; service_type_info and verify_type_info
        // are nested objects whose id values are stored as strings.
        Map authorizerInfo = JSON.parseObject(json.get("authorizer_info").toString(),Map.class);
        Map serviceTypeInfoMap = (Map) authorizerInfo.get("service_type_info");
        Map verifyTypeInfo = (Map) authorizerInfo.get("verify_type_info");
        // Each listed field is read with toString, so a reply missing nick_name, head_img,
        // user_name, alias, business_info, qrcode_url or either nested id throws a
        // NullPointerException. The record carries the caller's merchant id and the literal "1"
        // and is not saved here; the caller saves or updates it.
        WxPublicUserInfo wxPublicUserInfo = new WxPublicUserInfo(new MerchantId(merchantId), authorizerInfo.get("nick_name").toString(), authorizerInfo.get("head_img").toString(), serviceTypeInfoMap.get("id").toString(), verifyTypeInfo.get("id").toString(), authorizerInfo.get("user_name").toString(), authorizerInfo.get("alias").toString(), authorizerInfo.get("business_info").toString(), authorizerInfo.get("qrcode_url").toString(), null, "1", AuthorizerAccessToken,null,AuthorizerAppid);

        return  wxPublicUserInfo;
    }

    /**
     * 获取jsticket
     * @param accessToken
     * @param type
     * @return
     * @throws Exception
     */
    public String getTicket(String accessToken,String type) throws Exception {

        // Sends a GET with access_token and type as the query; the raw response is returned
        // unparsed, and type only chooses the log text.
        String result = HttpService.sendGet(componentTicket, "access_token="+accessToken+"&type="+type);
        if("jsapi".equals(type)){
            log.info("获取jsapi_ticket数据"+result);
        }else if("wx_card".equals(type)){
            log.info("获取api_ticket数据"+result);
        }

        return result;
    }

    /**
     * 添加js票据
     * @param componentAccessToken
     * @param publicUserId
     * @throws Exception
     */
    private void addJsapiTicket(String componentAccessToken,Long publicUserId) throws Exception {
        String type="jsapi";
        String json = getTicket(componentAccessToken,type);
        log.info("获取微信JS接口临时票据..JsapiTicket............."+json);
        // Nothing is stored unless errmsg is exactly ok; String.valueOf turns a missing errmsg
        // into the text null, which fails the check.
        if (json != null){
            JSONObject jsonObject = JSONObject.fromObject(json);
            String check =String.valueOf(jsonObject.get("errmsg"));
            if (check != null && "ok".equals(check)){
                log.info("获取微信JS接口临时票据..JsapiTicket.............");
                // A missing ticket or expires_in is stored as an empty string rather than null.
                String jsapiTicket = String.valueOf(jsonObject.get("ticket") == null ? "" : jsonObject.get("ticket"));
                String expiresIn = String.valueOf(jsonObject.get("expires_in") == null ? "" : jsonObject.get("expires_in"));
                // Insert-or-update per account id, the same pattern as saveRefreshToken.
                WxRefreshJsapiTicket wxRefreshJsapiTicket = wxRefreshJsapiTicketRepository.infoByPublicUser(new WxRefreshJsapiTicket(new WxPublicUserInfoId(publicUserId)));
                if (wxRefreshJsapiTicket == null){
                    wxRefreshJsapiTicketRepository.save(new WxRefreshJsapiTicket(new WxPublicUserInfoId(publicUserId),jsapiTicket,expiresIn));
                    log.info("获取卡券相关接口的临时票据..ApiTicket...添加成功.............");
                }else{
                    wxRefreshJsapiTicket.editWxRefreshJsapiTicket(new WxPublicUserInfoId(publicUserId),jsapiTicket,expiresIn);
                    wxRefreshJsapiTicketRepository.update(wxRefreshJsapiTicket);
                    log.info("获取卡券相关接口的临时票据..ApiTicket...修改成功.............");
                }
            }
        }
    }

    /**
     * 添加api票据
     * @param componentAccessToken
     * @param publicUserId
     * @throws Exception
     */
    private void addApiTicket(String componentAccessToken,Long publicUserId) throws Exception {
        String type="wx_card";
        String json = getTicket(componentAccessToken,type);
        log.info("获取卡券相关接口的临时票据..ApiTicket............."+json);
        if (json != null){
            JSONObject jsonObject = JSONObject.fromObject(json);
            // Unlike the jsapi path, errmsg is read with getString, which throws when the key is
            // absent instead of failing the check.
            String check =jsonObject.getString("errmsg");
            if (check != null && "ok".equals(check)){
                log.info("获取卡券相关接口的临时票据..ApiTicket.............");
                String apiTicket = String.valueOf(jsonObject.get("ticket") == null ? "" : jsonObject.get("ticket"));
                String expiresIn = String.valueOf(jsonObject.get("expires_in") == null ? "" : jsonObject.get("expires_in"));
                // The card ticket row for this account is inserted once and updated on later
                // authorizations.
                WxRefreshApiTicket wxRefreshApiTicket = wxRefreshApiTicketRepository.infoByPublicUser(new WxRefreshApiTicket(new WxPublicUserInfoId(publicUserId)));
                if (wxRefreshApiTicket == null){
                    wxRefreshApiTicketRepository.save(new WxRefreshApiTicket(new WxPublicUserInfoId(publicUserId),apiTicket,expiresIn));
                    log.info("获取卡券相关接口的临时票据..ApiTicket...添加成功.............");
                }else{
                    wxRefreshApiTicket.editWxRefreshApiTicket(new WxPublicUserInfoId(publicUserId),apiTicket,expiresIn);
                    wxRefreshApiTicketRepository.update(wxRefreshApiTicket);
                    log.info("获取卡券相关接口的临时票据..ApiTicket...修改成功.............");
                }
            }
        }

    }

    /**
     * 获取重定向URL
     * @param merchantId 商户ID
     * @return
     * @throws UnsupportedEncodingException
     */
    public String getRedirectURL(Long merchantId, String reCallBackUrl) throws UnsupportedEncodingException {
        String pre_auth_code = "";
        try {
            // Any failure reading the cached pre-auth code, including a missing entry, is reported
            // as WxPublicReCallBackUrlException.
            HashOperations<String,Object,Object> redis =redisTemplate.opsForHash();
            pre_auth_code = redis.get("WXPublicId","PreAuthCode").toString();
        }catch (Exception e){
            throw new WxPublicReCallBackUrlException();
        }

        // Only the redirect_uri value is URL-encoded: the configured callback with the merchant id
        // appended and an url parameter carrying reCallBackUrl, so merchant 7 and reCallBackUrl
        // /home give the encoded form of callback7&url=/home.
        return wxReCallBackUrl + appId +"&pre_auth_code="+ pre_auth_code +"&redirect_uri="+ URLEncoder.encode( redirect_uri+merchantId+"&url="+reCallBackUrl, "UTF-8");
    }

    /**
     * 获取商户微信公众号信息
     * @param merchantId 商户ID
     * @return
     * @throws Exception
     */
    public List<Map<String,Object>> getPublicUserMsg(Long merchantId) throws Exception {

        // Returns a list holding the one record infoByMerchant returns, or an empty list when the
        // merchant has none; the tokens and appid are not copied into the map.
        WxPublicUserInfo publicUserInfo =wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(new MerchantId(merchantId)));
        List<Map<String,Object>> wxPublicUserInfo = new ArrayList<>();
        if (publicUserInfo != null){
            Map<String,Object> info = new HashMap<>();
            info.put("id",publicUserInfo.getId());
            info.put("nickName",publicUserInfo.getNickName());
            info.put("headImg",publicUserInfo.getHeadImg());
            info.put("qrcodeUrl",publicUserInfo.getQrcodeUrl());
            info.put("userName",publicUserInfo.getUserName());
            info.put("alias",publicUserInfo.getAlias());
            info.put("serviceTypeInfo",publicUserInfo.getServiceTypeInfo());
            info.put("merchantId",publicUserInfo.getMerchantId());

            wxPublicUserInfo.add(info);
        }


        return wxPublicUserInfo;
    }

}
