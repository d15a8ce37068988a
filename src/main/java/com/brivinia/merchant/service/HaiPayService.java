package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.payment.query.order.dto.MerchantApplicationCommon;
import com.brivinia.merchant.VO.CommissionCommon;
import com.brivinia.merchant.service.exception.haipay.UnauthorizedException;
import com.brivinia.partner.platform.model.AgentMerchantUser;

/**
 * 海科惠支付接口
 *
 */
public interface HaiPayService {

    /**
     *  获取商户秘钥
     *
     * @param outMchNo 外部商户号
     * @return MerchantApplicationCommon
     * @throws Exception
     */
    MerchantApplicationCommon getMerchantKey(String outMchNo) throws Exception;

    /**
     *  获取商户用户的信息
     *
     * @param merchantId 商户id
     * @param payChannelCode 支付渠道
     * @return AgentMerchantUser
     * @throws Exception
     */
    AgentMerchantUser getMerchantUser(Long merchantId, String payChannelCode) throws Exception;

    /**
     *  检查商户入驻状态
     *
     * @param applicationInfo 入驻信息
     * @throws UnauthorizedException
     */
    void checkApplicationStatus(MerchantApplicationCommon applicationInfo) throws UnauthorizedException;

    /**
     *  根据订单信息分配服务费的比例
     *
     * @param orderAmount 订单金额
     * @param providerRate 服务商的利率
     * @param salesManRate 业务员的利率
     * @param totalRate 总的服务费率
     * @return CommissionCommon
     * @throws BaseException
     */
    CommissionCommon getCommissionCommon(Double orderAmount,Double providerRate, Double salesManRate, Double totalRate) throws BaseException;


    /**
     * 根据商家ID获取appId和secret,并获取openid
     * @param merchantId
     * @throws BaseException
     */
    String getOpenid(Long merchantId)throws BaseException;
}
