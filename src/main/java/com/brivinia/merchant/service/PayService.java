package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivinia.agent.VO.AgentAliIsvCommon;
import com.brivitra.domain.payment.model.MerchantWXIsvCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivinia.merchant.VO.pay.CreatePayH5Info;
import com.brivinia.merchant.VO.pay.CreatePayH5Result;
import com.brivinia.merchant.VO.pay.CreatePayQrcodeInfo;
import com.brivinia.merchant.VO.pay.CreatePayQrcodeResult;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;
import com.brivinia.partner.platform.model.AgentAlipayOrderWithBLOBs;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentPayOrderWithBLOBs;
import com.brivinia.partner.platform.model.AgentWXPayOrder;

import java.math.BigDecimal;

/**
 * 统一的支付相关Service接口
 *
 */
public interface PayService {

    /**
     *
     * @param merchantId 商户ID
     * @param authCode 扫码支付授权码
     * @param subject 商品描述
     * @param amount 付款金额，以元为单位
     * @param discountsName 优惠描述
     * @param attach 附加数据 一般存放商户ID 和门店ID
     * @param goodsTag 代金券参数
     * @param goodsDetail 单品优惠参数
     * @param payType 1:微信 2:支付宝
     * @param payFrom 1:扫码付款 2:二维码付款 3:公共号按金额收款 4:公共号按订单收款
     * @param discount 优惠金额
     * @param remark 备注
     * @param orderType 订单来源 2：正常的商户下单;
     * @param clientIp 终端IP
     * @return
     * @throws Exception
     */
    MerchantPayOrderCommon wxPay(Long merchantId, String authCode, String subject, BigDecimal amount, String discountsName,
                                 String attach,
                                 String goodsTag, String goodsDetail, Integer payType, Integer payFrom, BigDecimal discount , String remark, Byte orderType, String clientIp) throws Exception;

    /**
     * 微信条码收款撤销(收银员)
     * @param merchantId
     * @param orderId
     */
    void wxPayReverseSelf(Long merchantId, Long orderId) throws Exception;

    /**
     * 微信条码收款撤销（admin)
     * @param merchantId
     * @param orderId
     */
    void wxPayReverseAll(Long merchantId, Long orderId) throws Exception;
    
    /**
     * 微信条码收款撤销(收银员)
     * @param merchantId
     * @param orderId
     */
    void wxPayReverseSelfStore(Long merchantId, Long orderId) throws Exception;


    /**
     * 自动生成订单
     * @param merchantId
     * @param amount
     * @param payType
     * @return
     * @throws Exception
     */
    MerchantPayOrderCommon generateOrders(Long merchantId, BigDecimal amount, Byte payType)throws Exception ;

    /**
     * 获取支付订单名称
     * @param orderNo
     * @param merchant
     * @param user
     * @return
     */
    String getOrderBody(String orderNo, AgentMerchant merchant, MerchantUserCommon user);

    /**
     * Looks up the WeChat ISV settings by merchant ID. Failures surface as BaseException, not the
     * broad checked Exception that wxPay declares.
     */
    MerchantWXIsvCommon getWXIsv(Long merchantId) throws BaseException;

    /**
     * Takes the merchant's Alipay record rather than an ID, so callers must load an
     * AgentAliPayMerchant first.
     */
    AgentAliIsvCommon getAliIsv(AgentAliPayMerchant aliPayMerchant) throws BaseException;

    /**
     * Takes two separate identifiers, id and merchantId, besides terminalId. Do not swap them when
     * calling.
     */
    CreatePayQrcodeResult createPayQrcode(Long id, CreatePayQrcodeInfo info, String subject, Long terminalId, Long merchantId) throws BaseException;

    /**
     * Declares no checked exception, unlike createPayQrcode. The argument order also differs: info
     * comes first here and second there.
     */
    CreatePayH5Result createPayH5(CreatePayH5Info info, Long id, Long merchantId);

    /**
     * payType, payFrom, discount, remark, orderType and clientIp have the same names and types as
     * in wxPay. extra has no counterpart there.
     */
    void insertPayOrder(AgentPayOrderWithBLOBs payOrder, MerchantUserCommon user, AgentMerchant merchant, String orderNo, String subject, BigDecimal amount,  Integer payType, Integer payFrom, BigDecimal discount,  String remark,  Byte orderType,String clientIp, String extra);

    /**
     * Takes the ISV settings of the type that getAliIsv returns.
     */
    void insertAliPayOrder(AgentPayOrderWithBLOBs payOrder, AgentAlipayOrderWithBLOBs aliorder, AgentMerchant agentMerchant, AgentAliIsvCommon aliisv) throws BaseException;

    /**
     * Takes the ISV settings of the type that getWXIsv returns.
     */
    void insertWXPayOrder(AgentPayOrderWithBLOBs payOrder, AgentWXPayOrder wxPayOrder, AgentMerchant agentMerchant, MerchantWXIsvCommon wxisv) throws BaseException;

    /**
     * Returns a plain String, the same type as the goodsTag parameter of wxPay.
     */
    String searchGoodsTagByMerchantId(Long merchantId);

    String getALiShopId(Long merchantId);
}
