/*
 * Submits a merchant's stored pre-authorization record to a remote service and records the outcome
 * locally. It loads the record by id, builds a request from the linked merchant's profile and
 * category full name, and sends it through a client keyed with the customer key. On a "T" success
 * it marks the record signed with the returned ISV data. It then either creates the merchant's
 * ALI_AUTH channel row as SIGNED or marks the existing row signed, and finally applies the default
 * pay configuration. A non-"T" reply throws an audit-failed exception, and a null reply throws a
 * network exception.
 */
package com.brivitra.domain.mobilepay.signed.ali.service;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.domain.constant.CustomerConstant;
import com.brivitra.domain.constant.PayChannelConstant;
import com.brivitra.domain.dal.mapper.CategoryDalMapper;
import com.brivitra.domain.mobilepay.signed.SubmitToThirdPartyAuditFailedException;
import com.brivitra.domain.mobilepay.signed.ali.model.AliAuthMerchant;
import com.brivitra.domain.mobilepay.signed.ali.model.AliAuthMerchantId;
import com.brivitra.domain.mobilepay.signed.ali.model.AliAuthMerchantRepository;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelRepository;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.polypay.aliauth.request.AliAuthMerchantRequest;
import com.brivitra.polypay.aliauth.response.AliAuthMerchantResponse;
import com.brivitra.polypay.utils.PolyClient;
import com.brivitra.polypay.utils.PolyModelClient;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignAliAuthMerchantDomainService {
    private static final Logger log = LoggerFactory.getLogger(SignAliAuthMerchantDomainService.class);

    @Autowired
    private AliAuthMerchantRepository aliAuthMerchantRepository;
    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private CategoryDalMapper categoryDalMapper;
    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    /**
     * 提交支付宝授权信息
     * @param id 支付宝预授权签约id
     */
    public void submitToPolyPay(Long id) {
        //查询支付宝预授权表
        AliAuthMerchant aliAuthMerchant = aliAuthMerchantRepository.fromId(new AliAuthMerchantId(id));
        // A missing record stops the submission before any remote call is made.
        if (aliAuthMerchant == null) {
            throw new SignAliAuthMerchantNoExistException();
        }
        //查询商户信息表
        Merchant merchant = merchantRepository.fromId(aliAuthMerchant.getMerchantId());
        //得到自定义行业分类
        String categoryFullName = categoryDalMapper.selectFullNameWithoutType(merchant.getCategory());
        // The category full name comes from a lookup on the merchant's category and is sent as the
        // request's category text.
        AliAuthMerchantRequest request = getAliAithMerchantRequest(merchant, categoryFullName);
        log.info("支付宝预授权提交请求参数："+ JSONObject.toJSONString(request));
        // A new client is built on every call, using the fixed customer key.
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        AliAuthMerchantResponse response = polyClient.execute(request);
        log.info("支付宝预授权提交返回结果："+ JSONObject.toJSONString(response));

        // Success requires the flag to be exactly "T". Calling equals on the constant keeps a null
        // flag from throwing, so a null flag falls to the audit-failed branch.
        if (response != null && "T".equals(response.getIsSuccess())) {
            // The record is updated with the returned ISV id, ISV name and merchant number before
            // the channel row is touched.
            aliAuthMerchant.signed(response.getIsvId(),response.getIsvName(),response.getMerchantNum());
            aliAuthMerchantRepository.update(aliAuthMerchant);
            PayMerchantChannel payMerchantChannel = payMerchantChannelRepository.fromMerchantIdAndPayChannelId(
                    aliAuthMerchant.getMerchantId(), PayChannelConstant.ALI_AUTH);
            // With no channel row for this merchant and ALI_AUTH, a new one is saved already in
            // SIGNED status. Otherwise the existing row is moved to signed and updated.
            if(payMerchantChannel == null){
                payMerchantChannel =
                        new PayMerchantChannel(PayChannelConstant.ALI_AUTH, aliAuthMerchant.getMerchantId(), PayMerchantChannel.Status.SIGNED);
                payMerchantChannelRepository.save(payMerchantChannel);
            }else{
                payMerchantChannel.signed();
                payMerchantChannelRepository.update(payMerchantChannel);
            }
            // The default pay configuration is keyed by the merchant's numeric id and the record's
            // own pay channel id, not by ALI_AUTH.
            payConfigurationDomainService.setDefaultPayConf(aliAuthMerchant.getMerchantId().getId(), aliAuthMerchant.getPayChannelId());
        } else if (response != null && !"T".equals(response.getIsSuccess())) {
            throw new SubmitToThirdPartyAuditFailedException();
        } else {
            // 未获得返回结果
            throw new SignAliAuthMerchantNetworkException();
        }
    }

    /**
     * Builds the outgoing request from the fixed app id, a fresh nonce, the merchant's name,
     * contact details, address and flag id, and the given category name.
     */
    private AliAuthMerchantRequest getAliAithMerchantRequest(Merchant merchant, String categoryFullName) {
        AliAuthMerchantRequest request = new AliAuthMerchantRequest();

        // The nonce is a random UUID with its hyphens stripped, which leaves 32 hex characters.
        // For example, "3f2a…-…" becomes "3f2a…".
        String nonceStr = UUID.randomUUID().toString().replaceAll("-", "");
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setNonceStr(nonceStr);

        request.setName(merchant.getName());
        request.setContactName(merchant.getContact().getName());
        request.setMobile(merchant.getContact().getMobilePhone());
        request.setEmail(merchant.getContact().getEmail());
        request.setAddress(merchant.getAddress().getAddress());

        request.setCategory(categoryFullName);
        request.setFlagId(merchant.getFlagId());

        return request;
    }
}
