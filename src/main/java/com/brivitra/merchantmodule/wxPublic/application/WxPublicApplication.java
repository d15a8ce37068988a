/*
 * Handles the merchant side of the WeChat official-account integration. saveTicket decrypts a
 * pushed authorization event with the configured token, AES key and app id. It then either stores
 * the component verify ticket in the Redis hash WXPublicId or sets an account record to status "0"
 * when authorization is revoked. The remaining methods check that a merchant is linked to an
 * account in state "1", or copy command fields into domain models and hand them to the domain
 * service.
 */
package com.brivitra.merchantmodule.wxPublic.application;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.AnalyzeXML;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception.WxPublicAccreditNoException;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception.WxPublicNoException;
import com.brivitra.domain.wxPublicUserInfo.service.WxPublicDomainService;
import com.brivitra.domain.wxPublicUserInfo.service.model.SaveCallBack;
import com.brivitra.domain.wxPublicUserInfo.service.model.SavePublicUserInfo;
import com.brivitra.merchantmodule.wxPublic.application.command.SaveCallBackCommand;
import com.brivitra.merchantmodule.wxPublic.application.command.SavePublicUserInfoCommand;
import com.brivitra.merchantmodule.wxPublic.application.command.SaveTicketCommand;
import com.qq.weixin.mp.aes.WXBizMsgCrypt;
import lombok.extern.slf4j.Slf4j;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class WxPublicApplication {

    /**
     * Each wx.public and card property below falls back to an empty string when it is not
     * configured, instead of failing at startup.
     */
    @Value("${wx.public.auth.token:}")
    private String token;
    @Value("${wx.public.encoding.aeskey:}")
    private String  encodingAesKey;
    @Value("${wx.public.appId:}")
    private String appId;
    @Value("${wx.public.auth.callback:}")
    private String redirect_uri;
    @Value("${wx.cardURL:}")
    private String cardURL;
    @Value("${wx.card.shelvesUrl:}")
    private String shelvesUrl;

    @Autowired
    private StringRedisTemplate redisTemplate;
    @Autowired
    private WxPublicUserInfoRepository wxPublicUserInfoRepository;
    @Autowired
    private WxPublicDomainService wxPublicDomainService;

    /**
     * 保存公众号授权ticket
     * @param saveTicketCommand
     * @throws Exception
     */
    public void saveTicket(SaveTicketCommand saveTicketCommand) throws Exception {

        // Reads the whole body with the platform default charset; line breaks are dropped as lines
        // are appended, so the XML is handled as one line.
        BufferedReader  bufferedReader = new BufferedReader(new InputStreamReader(saveTicketCommand.getInputStream()));
        String line = null;
        StringBuilder stringBuilder = new StringBuilder();

        while((line = bufferedReader.readLine()) != null){
            stringBuilder.append(line);
        }
        //消息体
        String encStr = stringBuilder.toString();
        log.info("XML数据"+  encStr);
        //解密
        WXBizMsgCrypt pc= new WXBizMsgCrypt(token,encodingAesKey,appId);
        // Rebuilds a minimal envelope holding only the extracted Encrypt value under a fixed
        // ToUserName, because decryptMsg reads the ciphertext from this XML form; %1$s receives
        // the ciphertext.
        String format="<xml><ToUserName><![CDATA[toUser]]></ToUserName><Encrypt><![CDATA[%1$s]]></Encrypt></xml>";
        String fromXML= String.format(format,AnalyzeXML.getXmlMsg(encStr,"Encrypt"));
        log.info("授权加密XML"+  fromXML);
        // decryptMsg checks msg_signature against the token, timestamp, nonce and ciphertext and
        // throws if they disagree, so an unverified body never reaches the Redis or repository
        // writes below.
        String resultXml = pc.decryptMsg(saveTicketCommand.getMsg_signature(), saveTicketCommand.getTimestamp(), saveTicketCommand.getNonce(), fromXML);
        log.info("授权XML解密完成");

        HashOperations<String, Object, Object> stringObjectObjectHashOperations = redisTemplate.opsForHash();

        // InfoType selects the branch; any other event type is decrypted but leaves Redis and the
        // repository untouched.
        String infoType = AnalyzeXML.getXmlMsg(resultXml,"InfoType");
        // The ticket overwrites the single field componentVerifyTicket in hash WXPublicId, so only
        // the most recent push is kept.
        if("component_verify_ticket".equals(infoType)){
            //更新公众号授权ticket到redis里面
            stringObjectObjectHashOperations.put("WXPublicId","componentVerifyTicket",AnalyzeXML.getXmlMsg(resultXml,"ComponentVerifyTicket"));
            log.info("redis++++++componentVerifyTicket已存入");
        }else if ("unauthorized".equals(infoType)){
            // This local shadows the appId field; it holds the revoked account's AuthorizerAppid,
            // not the configured app id.
            String appId = AnalyzeXML.getXmlMsg(resultXml,"AuthorizerAppid");
            WxPublicUserInfo wxPublicUserInfo = wxPublicUserInfoRepository.infoByAuthorizerAppid(new WxPublicUserInfo(appId));
            // An AuthorizerAppid with no stored record is ignored; a known one is saved with
            // status "0".
            if(wxPublicUserInfo != null){
                wxPublicUserInfo.editStatus("0");
                wxPublicUserInfoRepository.update(wxPublicUserInfo);
            }
        }
    }

    /**
     * 保存公众号授权回调地址
     * @param saveCallBackCommand
     * @return
     * @throws Exception
     */
    public String saveCallBack(SaveCallBackCommand saveCallBackCommand) throws Exception {

        SaveCallBack saveCallBack = new SaveCallBack();
        // copyProperties matches properties by name and type, so command fields without a
        // same-named counterpart in SaveCallBack are not carried over; the service's string result
        // is returned unchanged.
        BeanUtils.copyProperties(saveCallBackCommand,saveCallBack);
        return wxPublicDomainService.saveCallBack(saveCallBack);
    }

    /**
     * 修改授权公众号、商户表-状态
     * @param savePublicUserInfoCommand
     * @throws Exception
     */
    public void savePublicUserInfo(SavePublicUserInfoCommand savePublicUserInfoCommand) throws Exception {
        SavePublicUserInfo savePublicUserInfo = new SavePublicUserInfo();
        BeanUtils.copyProperties(savePublicUserInfoCommand,savePublicUserInfo);
        wxPublicDomainService.savePublicUserInfo(savePublicUserInfo);
    }

    /**
     * 校验商户是否授权该微信公众号
     * @param publicUserInfoId
     * @param merchantId
     */
    public void isMerchantPublic(Long publicUserInfoId, Long merchantId) {

        // The lookup probe carries both the merchant id and the account record id.
        WxPublicUserInfo wxPublicUserInfo = new WxPublicUserInfo(new MerchantId(merchantId));
        wxPublicUserInfo.setId(new WxPublicUserInfoId(publicUserInfoId));

        WxPublicUserInfo publicUserInfo = wxPublicUserInfoRepository.infoByMerchantAndPublicUser(wxPublicUserInfo);
        // No linked record raises WxPublicNoException, and a record whose state is anything but
        // "1", null included, raises WxPublicAccreditNoException; returning normally means both
        // checks passed.
        if(publicUserInfo == null){
            throw new WxPublicNoException();
        }else if(!"1".equals(publicUserInfo.getState())){
            throw new WxPublicAccreditNoException();
        }
    }

    /**
     * 校验商户是否有微信公众号
     * @param merchantId
     * @return
     */
    public boolean isMerchantHasWxPublic(Long merchantId) {
        // True when the repository returns any record for the merchant; the record itself is
        // discarded.
        WxPublicUserInfo wxPublicUserInfo = new WxPublicUserInfo(new MerchantId(merchantId));
        return wxPublicUserInfoRepository.infoByMerchant(wxPublicUserInfo) != null;
    }
}
