/*
 * Settles one order's profit sharing through Alipay's trade order settle request and records the
 * outcome. execute finds the merchant, its service-provider credentials, the app auth token and
 * the paying account; a seller record swaps in the parent merchant's token and the seller's PID.
 * Receivers that are not merchant type and have a positive amount become royalty entries. If there
 * is at least one entry, a response with a trade number marks the ProfitOrder PROFIT_SUCCESS,
 * while a null response or empty trade number marks PROFIT_FAIL and throws. If there are none, the
 * order is marked successful without calling Alipay. On either success path, one InProfitOrderAli
 * row is inserted per receiver.
 */
package com.brivitra.domain.payment.service.pay.profit.service;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.internal.util.StringUtils;
import com.alipay.api.internal.util.json.JSONWriter;
import com.alipay.api.request.AlipayTradeOrderSettleRequest;
import com.alipay.api.response.AlipayTradeOrderSettleResponse;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.execption.AppAuthTokenNoteExistsException;
import com.brivitra.domain.payment.execption.ProfitSharingBaseException;
import com.brivitra.domain.payment.profit.model.BusinessType;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayMerchantSeller;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayMerchantSellerRepository;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayServiceProvider;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayServiceProviderRepository;
import com.brivitra.domain.payment.service.pay.profit.entity.AlipayProfitSharingSettleModel;
import com.brivitra.domain.payment.service.pay.profit.entity.ProfitReceiver;
import com.brivitra.domain.payment.service.pay.profit.entity.ProfitReceiverAli;
import com.brivitra.domain.payment.service.pay.profit.entity.ProfitSharing;
import com.brivitra.domain.payment.service.pay.profit.model.ProfitOrder;
import com.brivitra.domain.payment.service.pay.profit.model.ProfitOrderRepository;
import com.brivitra.domain.payment.utils.IdGeneratorUtils;
import com.brivitra.partner.platform.dao.InProfitOrderAliMapper;
import com.brivitra.partner.platform.model.InProfitOrderAli;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProfitSharingAliService {


    private static final Log logger = LogFactory.getLog("pay");
    /**
     * This is the gateway address that every DefaultAlipayClient built in execute is pointed at.
     */
    private String url = "https://openapi.alipay.com/gateway.do";
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private AliPayServiceProviderRepository aliPayServiceProviderRepository;

    @Autowired
    private AliPayMerchantSellerRepository aliPayMerchantSellerRepository;

    @Autowired
    private ProfitOrderRepository profitOrderRepository;

    @Autowired
    private InProfitOrderAliMapper inProfitOrderAliMapper;

    public void execute(ProfitSharing profitSharing) throws Exception {

        logger.info("阿里支付订单进行分账:" + JSON.toJSONString(profitSharing));

        long merchantId = profitSharing.getMerchantId(); //商户ID
        String trade_no = profitSharing.getTradeNo();//交易号
        List<ProfitReceiver> receivers = profitSharing.getReceivers();//分账接收方


        // The merchant must exist; its name goes into each receiver's description.
        Merchant merchant = merchantRepository.fromId(new MerchantId(merchantId));
        String merchantName = merchant.getName();
        //获取支付宝信息
        AliPayServiceProvider aliPayServiceProvider = aliPayServiceProviderRepository.fromMerchantId(new MerchantId(merchantId));
        // By default the token and the paying account come from the merchant's own Alipay binding,
        // and both are null when it has none.
        String appAuthToken = merchant.getMerchantAliPay() != null ? merchant.getMerchantAliPay().getAppAuthToken() : null;
        String trans_out = merchant.getMerchantAliPay() != null ? merchant.getMerchantAliPay().getAliUserId() : null;
        //获取二级分账
        AliPayMerchantSeller aliPayMerchantSeller = aliPayMerchantSellerRepository.fromMerchantId(new MerchantId(merchantId));
        // With a seller record, the token comes from the parent merchant and the payer is the
        // seller's PID, but the provider credentials stay those of this merchant.
        if (aliPayMerchantSeller != null) {
            Merchant parentMerchant = merchantRepository.fromId(aliPayMerchantSeller.getPMerchantId());
            appAuthToken = parentMerchant.getMerchantAliPay() != null ? parentMerchant.getMerchantAliPay().getAppAuthToken() : null;
            trans_out = aliPayMerchantSeller.getAliPid();
        }

        // The catch rethrows the same exception, so a missing or empty token stops execution with
        // AppAuthTokenNoteExistsException before any client is built.
        try {
            if (appAuthToken == null || appAuthToken.isEmpty()) {
                logger.info("merchant_id:" + merchant.getId() + "  未授权...");
                throw new AppAuthTokenNoteExistsException();//授权失败
            }
        } catch (BaseException e) {
            throw e;
        }

        //实例化操作支付宝客户端
        logger.info("实例支付宝基本参数:Appid" + aliPayServiceProvider.getAppid());
        // The provider's app id, key, public key and sign type fill the client's credential slots,
        // with JSON format and UTF-8 charset.
        AlipayClient alipayClient = new DefaultAlipayClient(url,
                aliPayServiceProvider.getAppid(),
                aliPayServiceProvider.getAliKey(), "json", "UTF-8", aliPayServiceProvider.getPublicKey(), aliPayServiceProvider.getSignType());

        //分账方式 分账接收方
        List<ProfitReceiverAli> receiverList = new ArrayList<>();
        if (receivers!=null && !receivers.isEmpty()) {
            for (ProfitReceiver profitReceiver : receivers) {
                // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly positive.
                // Merchant-type 10.00 and agent 0.00 are skipped, while agent 2.50 is sent from
                // trans_out.
                if (profitReceiver.getBusinessType() != BusinessType.MERCHANT_TYPE.getCode() && profitReceiver.getAmount().compareTo(BigDecimal.ZERO) == 1) {
                    ProfitReceiverAli profitReceiverAli = new ProfitReceiverAli();
                    profitReceiverAli.setTransIn(profitReceiver.getAliUserId());
                    profitReceiverAli.setTransOut(trans_out);
                    profitReceiverAli.setAmount(profitReceiver.getAmount());
                    profitReceiverAli.setDesc("商户" + merchantName + "分账给" + profitReceiver.getAliUserId());
                    receiverList.add(profitReceiverAli);
                }
            }
        }

        // receiverList is never null, so only its emptiness decides whether Alipay is called.
        if (receiverList != null && !receiverList.isEmpty()) {

            // A new request number is generated on every call, so each retry sends a different
            // number; it is stored on the profit order in every outcome of this branch.
            String out_request_no = IdGeneratorUtils.nextId();//分账订单号
            AlipayProfitSharingSettleModel model = new AlipayProfitSharingSettleModel();

            model.setOutRequestNo(out_request_no);
            model.setRoyaltyParameters(receiverList);
            model.setTradeNo(trade_no);


            try {
                AlipayTradeOrderSettleRequest request = new AlipayTradeOrderSettleRequest();
                JSONWriter jsonWriter = new JSONWriter();
                String bizContent = jsonWriter.write(model, true);
                request.setBizContent(bizContent);
                // The token is sent as a separate text parameter, outside the biz content, so the
                // call acts for the authorized merchant.
                request.putOtherTextParam("app_auth_token", appAuthToken);
                logger.info("支付宝分账请求参数:" + bizContent);
                AlipayTradeOrderSettleResponse response = alipayClient.execute(request);
                logger.info("支付宝分账返回结果:" + (response != null ? response.getBody() : null));
                ProfitOrder profitOrder = profitSharing.getProfitOrder();
                // The failure status is saved before throwing, so PROFIT_FAIL persists even though
                // the caller receives an exception.
                if (response == null) {
                    logger.info("支付宝分账请求失败");
                    profitOrder.setOutRequestNo(out_request_no);
                    profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFIT_FAIL);
                    profitOrder.setProfitResult("支付宝分账请求失败");
                    profitOrderRepository.update(profitOrder);

                    throw new ProfitSharingBaseException("支付宝分账请求失败");
                } else {
                    // A response without a trade number counts as failure, and Alipay's sub
                    // message is stored as the result.
                    if (StringUtils.isEmpty(response.getTradeNo())) {
                        logger.info("支付宝分账请求失败:" + response.getSubMsg());
                        profitOrder.setOutRequestNo(out_request_no);
                        profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFIT_FAIL);
                        profitOrder.setProfitResult(response.getSubMsg());
                        profitOrderRepository.update(profitOrder);
                        throw new ProfitSharingBaseException("支付宝分账请求失败:" + response.getSubMsg());
                    }

                    profitOrder.setOutRequestNo(out_request_no);
                    profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFIT_SUCCESS);
                    // On success, the trade number returned by Alipay is the stored result.
                    profitOrder.setProfitResult(response.getTradeNo());
                    profitOrderRepository.update(profitOrder);

                    // Rows are written for every receiver passed in, including merchant-type and
                    // zero-amount ones that were not sent.
                    if (receivers!=null && !receivers.isEmpty()) {
                        for (ProfitReceiver profitReceiver : receivers) {
                            InProfitOrderAli inProfitOrderAli = new InProfitOrderAli();
                            inProfitOrderAli.setAmount(profitReceiver.getAmount());
                            inProfitOrderAli.setBusinessType(profitReceiver.getBusinessType());
                            inProfitOrderAli.setAliUserId(profitReceiver.getAliUserId());
                            inProfitOrderAli.setProfitOrderId(profitOrder.getId().getId());
                            inProfitOrderAli.setCreateTime(new Date());
                            inProfitOrderAli.setUpdateTime(new Date());
                            inProfitOrderAliMapper.insert(inProfitOrderAli);
                        }
                    }
                }
            } catch (Exception e) {
                logger.info("支付宝分账请求异常:" + e.getMessage(), e);
                throw e;
            }


        } else {
            // With no qualifying receivers, no request is made, and the order is marked successful
            // without an out request number.
            ProfitOrder profitOrder = profitSharing.getProfitOrder();

            logger.info("无需分账");
            profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFIT_SUCCESS);
            profitOrderRepository.update(profitOrder);

            if (receivers!=null && !receivers.isEmpty()) {
                for (ProfitReceiver profitReceiver : receivers) {
                    InProfitOrderAli inProfitOrderAli = new InProfitOrderAli();
                    inProfitOrderAli.setAmount(profitReceiver.getAmount());
                    inProfitOrderAli.setBusinessType(profitReceiver.getBusinessType());
                    inProfitOrderAli.setAliUserId(profitReceiver.getAliUserId());
                    inProfitOrderAli.setProfitOrderId(profitOrder.getId().getId());
                    inProfitOrderAli.setCreateTime(new Date());
                    inProfitOrderAli.setUpdateTime(new Date());
                    inProfitOrderAliMapper.insert(inProfitOrderAli);
                }
            }

            return;
        }
    }
}
