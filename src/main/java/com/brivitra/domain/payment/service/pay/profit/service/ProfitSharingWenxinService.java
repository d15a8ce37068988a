/*
 * Sends a profit-sharing (分账) request to WeChat Pay for one paid transaction and records the
 * outcome. execute loads the merchant and its service-provider settings, builds a WeChat client
 * from them, then turns the eligible receivers into a receiver list in fen. If no receiver
 * qualifies, the profit order is marked successful and receiver rows are stored without any remote
 * call. Otherwise one request is sent, the profit order is updated with the request number and the
 * result, and on success the receiver rows are stored. Both failure branches update the order
 * before they throw.
 */
package com.brivitra.domain.payment.service.pay.profit.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.execption.ProfitSharingBaseException;
import com.brivitra.domain.payment.profit.model.BusinessType;
import com.brivitra.domain.payment.profit.model.ProfitOrderId;
import com.brivitra.domain.payment.service.pay.profit.entity.ProfitReceiver;
import com.brivitra.domain.payment.service.pay.profit.entity.ProfitReceiverWeixin;
import com.brivitra.domain.payment.service.pay.profit.entity.ProfitSharing;
import com.brivitra.domain.payment.service.pay.profit.model.ProfitOrder;
import com.brivitra.domain.payment.service.pay.profit.model.ProfitOrderRepository;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProvider;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProviderRepository;
import com.brivitra.domain.payment.utils.CurrencyUtils;
import com.brivitra.domain.payment.utils.IdGeneratorUtils;
import com.brivitra.partner.platform.dao.InProfitOrderWeixinMapper;
import com.brivitra.partner.platform.model.InProfitOrderWeixin;
import com.brivinia.weixin.pay.WeixinPayService;
import com.brivinia.weixin.pay.common.Configuration;
import com.brivinia.weixin.pay.protocol.ProfitsharingReq;
import com.brivinia.weixin.pay.protocol.ProfitsharingResp;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProfitSharingWenxinService {

    /**
     * Logs go to the logger named "pay" rather than to one named after this class.
     */
    private static final Log logger = LogFactory.getLog("pay");

    @Autowired
    private WxPayServiceProviderRepository wxPayServiceProviderRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private ProfitOrderRepository profitOrderRepository;
    @Autowired
    private InProfitOrderWeixinMapper inProfitOrderWeixinMapper;


    /**
     * Expects profitSharing to carry the merchant id, the WeChat transaction id (tradeNo), the
     * receivers and the ProfitOrder to update. Because the order's status is saved before any
     * failure is thrown, PROFIT_FAIL is already stored when the exception reaches the caller.
     */
    public void execute(ProfitSharing profitSharing) throws Exception {
        logger.info("微信支付分账订单:" + JSON.toJSONString(profitSharing));

        long merchantId = profitSharing.getMerchantId();
        String tradeNo = profitSharing.getTradeNo();
        List<ProfitReceiver> receivers = profitSharing.getReceivers();
        //获取商户
        Merchant merchant = merchantRepository.fromId(new MerchantId(merchantId));
        String merchantName = merchant.getName();
        // The sub-merchant id from the merchant's WeChat Pay settings is sent as sub_mch_id, so
        // the request acts for this merchant under the service provider's credentials.
        String subMchId = merchant.getMerchantWxPay().getSubMchId();

        //初始化服务商配置参数
        WxPayServiceProvider wxPayServiceProvider = wxPayServiceProviderRepository.fromMerchantId(new MerchantId(merchantId));
        WeixinPayService weixinPayService = null;
        try {
            logger.info("初始化代理start...");
            // The client is built from the service provider's app id, merchant id, key,
            // certificate path and certificate password. If the key or certificate cannot be
            // loaded, the error is logged and rethrown, so nothing is written to the profit order.
            Configuration configuration = new Configuration(wxPayServiceProvider.getAppId(),
                    wxPayServiceProvider.getMchId(),
                    wxPayServiceProvider.getAppKey(),
                    wxPayServiceProvider.getLocalPath(),
                    wxPayServiceProvider.getCertPassword());
            weixinPayService = WeixinPayService.getInstance(configuration);
        } catch (UnrecoverableKeyException | KeyManagementException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            logger.info("初始化代理异常...");
            e.printStackTrace();
            throw e;
        }

        List<ProfitReceiverWeixin> receiverList = new ArrayList<>();
        if (receivers != null && !receivers.isEmpty()) {
            for (ProfitReceiver profitReceiver : receivers) {
                //非下级级商户分账
                if (profitReceiver.getBusinessType() != BusinessType.MERCHANT_TYPE.getCode()
                        && profitReceiver.getAmount().compareTo(BigDecimal.ZERO) == 1) {
                    ProfitReceiverWeixin profitReceiverWeixin = new ProfitReceiverWeixin();
                    profitReceiverWeixin.setAccount(profitReceiver.getAccount());
                    profitReceiverWeixin.setType(profitReceiver.getType());
                    // Amounts go from yuan to fen, so 12.34 becomes 1234; intValue then drops any
                    // fraction left in the product that CurrencyUtils.multiply returns.
                    profitReceiverWeixin.setAmount(CurrencyUtils.multiply(profitReceiver.getAmount(), BigDecimal.valueOf(100)).intValue());
                    profitReceiverWeixin.setDescription("商户" + merchantName + "分账给" + profitReceiver.getAccount());
                    receiverList.add(profitReceiverWeixin);
                }
            }
        }
        // When no receiver qualifies, no request is sent and the order counts as already shared.
        if (receiverList == null || receiverList.isEmpty()) {
            ProfitOrder profitOrder = profitSharing.getProfitOrder();
            logger.info("无需分账");
            //更新分账单，没有分账，状态直接为已分账
            profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFIT_SUCCESS);
            profitOrderRepository.update(profitOrder);
            //保存分账结果
            if (receivers != null && !receivers.isEmpty()) {
                for (ProfitReceiver profitReceiver : receivers) {
                    InProfitOrderWeixin inProfitOrderWeixin = new InProfitOrderWeixin();
                    inProfitOrderWeixin.setAccount(profitReceiver.getAccount());
                    inProfitOrderWeixin.setAccountType(profitReceiver.getType());
                    inProfitOrderWeixin.setAmount(profitReceiver.getAmount());
                    inProfitOrderWeixin.setBusinessType(profitReceiver.getBusinessType());
                    inProfitOrderWeixin.setProfitOrderId(profitOrder.getId().getId());
                    inProfitOrderWeixin.setCreateTime(new Date());
                    inProfitOrderWeixin.setUpdateTime(new Date());
                    inProfitOrderWeixinMapper.insert(inProfitOrderWeixin);
                }
            }
            return;
        }

        // One generated id serves as out_order_no on the request and is stored as the order's
        // outRequestNo in every outcome, which links the stored order to the WeChat request.
        String out_request_no = IdGeneratorUtils.nextId();
        //执行分账
        ProfitsharingReq profitsharingReq = new ProfitsharingReq();
        profitsharingReq.setSub_mch_id(subMchId);
        profitsharingReq.setOut_order_no(out_request_no);
        profitsharingReq.setReceivers(JSON.toJSONString(receiverList));
        profitsharingReq.setTransaction_id(tradeNo);
        // The request is signed with HMAC-SHA256 and carries a fresh nonce; receivers go as a JSON
        // array of ProfitReceiverWeixin objects.
        profitsharingReq.setSign_type("HMAC-SHA256");
        profitsharingReq.setNonce_str(IdGeneratorUtils.generateNonceStr());
        logger.info("分账请求:"+profitsharingReq.toString()+"...");

        try {
            ProfitsharingResp profitsharingResp = weixinPayService.profitsharing(profitsharingReq);
            logger.info("分账请求返回结果:"+profitsharingResp.toString()+"...");
            ProfitOrder profitOrder = profitSharing.getProfitOrder();
            // return_code reports whether the call itself went through, and result_code reports
            // whether the sharing succeeded. Only when both equal SUCCESS is the order marked
            // successful, with WeChat's order_id saved as the result.
            if (!profitsharingResp.getReturn_code().equals("SUCCESS")){
                logger.info("分账请求失败");
                //更细分账单
                profitOrder.setOutRequestNo(out_request_no);
                profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFIT_FAIL);
                profitOrder.setProfitResult("微信分账请求失败");
                profitOrderRepository.update(profitOrder);
                throw new ProfitSharingBaseException("微信分账请求失败");
            }else if (!profitsharingResp.getResult_code().equals("SUCCESS")){
                logger.info("微信分账失败");
                //更细分账单
                profitOrder.setOutRequestNo(out_request_no);
                profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFIT_FAIL);
                // WeChat's error description is saved as the profit result and is also appended to
                // the exception message.
                profitOrder.setProfitResult(profitsharingResp.getErr_code_des());
                profitOrderRepository.update(profitOrder);
                throw new ProfitSharingBaseException("微信分账失败:"+profitsharingResp.getErr_code_des());
            }else if(profitsharingResp.getResult_code().equals("SUCCESS")){
                logger.info("分账成功");
                //更新分账单，状态为已分账
                profitOrder.setOutRequestNo(out_request_no);
                profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFIT_SUCCESS);
                profitOrder.setProfitResult(profitsharingResp.getOrder_id());
                profitOrderRepository.update(profitOrder);

                //保存分账结果
                if (receivers != null && !receivers.isEmpty()) {
                    for (ProfitReceiver profitReceiver : receivers) {
                        InProfitOrderWeixin inProfitOrderWeixin = new InProfitOrderWeixin();
                        inProfitOrderWeixin.setAccount(profitReceiver.getAccount());
                        inProfitOrderWeixin.setAccountType(profitReceiver.getType());
                        inProfitOrderWeixin.setAmount(profitReceiver.getAmount());
                        inProfitOrderWeixin.setBusinessType(profitReceiver.getBusinessType());
                        inProfitOrderWeixin.setProfitOrderId(profitOrder.getId().getId());
                        inProfitOrderWeixin.setCreateTime(new Date());
                        inProfitOrderWeixin.setUpdateTime(new Date());
                        inProfitOrderWeixinMapper.insert(inProfitOrderWeixin);
                    }
                }
            }
        } catch (Exception e) {
            logger.info("支付宝分账请求异常:" + e.getMessage(), e);
            throw e;
        }
    }
}
