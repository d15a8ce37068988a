/*
 * Submits an add request for a sub-merchant to the WeChat Pay submchmanage endpoint as a Spring
 * bean. The single public method builds an XML body from the getters of ApplyWxSubMchManageSign,
 * passing every value through escapeXml. It appends four optional contact elements only when they
 * are non-null. It then logs the URL, the body and the certificate path, and hands them with the
 * certificate password to HttpService.doRefund. That call's string is returned unchanged, and any
 * exception it throws propagates to the caller.
 */
package com.brivinia.agent.sal.impl;

import com.brivinia.agent.common.HttpService;
import com.brivinia.agent.sal.SignWxSubMerchantInterface;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageSign;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 获取小微二级商户管理签名
 */


@Component
public class SignWxSubMerchantInterfaceImpl implements SignWxSubMerchantInterface {

    private static final Logger log = LoggerFactory.getLogger(SignWxSubMerchantInterfaceImpl.class);
    /**
     * The action=add query parameter selects the operation; the field is never reassigned.
     */
    private String addWxSubMchManageUrl = "https://api.mch.weixin.qq.com/secapi/mch/submchmanage?action=add";

    /**
     *   添加小微二级商户签名
     * @param applyWxSubMchManageSign
     * @return
     */
    @Override
    public String addWxSubMchManage(ApplyWxSubMchManageSign applyWxSubMchManageSign,String certPassword,File certLocalPath) throws Exception {
        // Required elements are always written. escapeXml turns a null getter result into the text
        // null through String.valueOf, and the sign value is inserted as supplied, not computed
        // here.
        String pust ="<xml>" +
                "  <appid>" + escapeXml(applyWxSubMchManageSign.getAppid()) + "</appid>" +
                "  <mch_id>" + escapeXml(applyWxSubMchManageSign.getMch_id()) + "</mch_id>" +
                "  <merchant_name>" + escapeXml(applyWxSubMchManageSign.getMerchant_name()) + "</merchant_name>" +
                "  <merchant_shortname>" + escapeXml(applyWxSubMchManageSign.getMerchant_shortname()) + "</merchant_shortname>" +
                "  <recipient_name>" + escapeXml(applyWxSubMchManageSign.getRecipient_name()) + "</recipient_name>" +
                "  <recipient_idcardno>" + escapeXml(applyWxSubMchManageSign.getRecipient_idcardno()) + "</recipient_idcardno>" +
                "  <recipient_wechatid>" + escapeXml(applyWxSubMchManageSign.getRecipient_wechatid()) + "</recipient_wechatid>" +
                "  <business>" + escapeXml(applyWxSubMchManageSign.getBusiness()) + "</business>" +
                "  <merchant_remark>" + escapeXml(applyWxSubMchManageSign.getMerchant_remark()) + "</merchant_remark>" +
                "  <merchant_gbaddress>" + escapeXml(applyWxSubMchManageSign.getMerchant_gbaddress()) + "</merchant_gbaddress>" +
                "  <merchant_detailaddress>" + escapeXml(applyWxSubMchManageSign.getMerchant_detailaddress()) + "</merchant_detailaddress>" +
                "  <sign>" + escapeXml(applyWxSubMchManageSign.getSign()) + "</sign>";
                // Optional elements are appended only when set, in the order contact,
                // contact_phone, service_phone, contact_email. A null value omits the element
                // entirely rather than sending an empty tag.
                if(applyWxSubMchManageSign.getContact() != null){
                    pust += "  <contact>" + escapeXml(applyWxSubMchManageSign.getContact()) + "</contact>";
                }
                if(applyWxSubMchManageSign.getContact_phone() != null){
                    pust += "  <contact_phone>" + escapeXml(applyWxSubMchManageSign.getContact_phone()) + "</contact_phone>";
                }
                if(applyWxSubMchManageSign.getService_phone() != null){
                    pust += "  <service_phone>" + escapeXml(applyWxSubMchManageSign.getService_phone()) + "</service_phone>";
                }
                if(applyWxSubMchManageSign.getContact_email() != null){
                    pust += "  <contact_email>" + escapeXml(applyWxSubMchManageSign.getContact_email()) + "</contact_email>";
                }
                // The closing root tag must follow all optional appends, or those elements would
                // fall outside the root.
                pust += "</xml>";

        log.info("小微提交URL："+addWxSubMchManageUrl);
        log.info("小微提交xml："+pust);
        log.info("小微提交："+certLocalPath);
        // The certificate password and local file go straight to HttpService.doRefund, and its
        // returned string is the method's result without any parsing here.
        String result = HttpService.doRefund(addWxSubMchManageUrl, pust, certPassword, certLocalPath);
        return  result;
    }

    // 转义XML特殊字符
    private static String escapeXml(Object value) {
        // Ampersand is replaced first so entities from the later replacements are not escaped
        // again, e.g. "<" becomes "&lt;", not "&amp;lt;".
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
