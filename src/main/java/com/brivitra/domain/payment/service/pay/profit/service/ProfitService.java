/*
 * Decides whether a paid order takes part in profit sharing, and saves it as a profit order.
 * isWeixinSharing and insertProfitOrder both require an enabled audit row for product id 17 and a
 * profit-store row for the order's merchant and store. insertProfitOrder also checks the WeChat
 * merchant's sharing flag. When every check passes, the order is marked PROFITING with a settle
 * time from getSetterTime. It then copies the Alipay or WeChat transaction id and saves the order
 * whether or not it shares. Each lookup helper returns the first row its mapper query yields, or
 * null.
 */
package com.brivitra.domain.payment.service.pay.profit.service;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.payment.model.orderAliPay.OrderAliPay;
import com.brivitra.domain.payment.model.orderAliPay.OrderAliPayRepository;
import com.brivitra.domain.payment.model.orderwxpay.OrderWXPay;
import com.brivitra.domain.payment.model.orderwxpay.OrderWXPayRepository;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.profit.model.SettleType;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.profit.model.ProfitOrder;
import com.brivitra.domain.payment.service.pay.profit.model.ProfitOrderRepository;
import com.brivitra.domain.product.model.ProductAudit;
import com.brivitra.domain.product.model.ProductId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.partner.platform.dao.InProductAuditMapper;
import com.brivitra.partner.platform.dao.InProfitPayConfigMapper;
import com.brivitra.partner.platform.dao.InProfitSettleConfigMapper;
import com.brivitra.partner.platform.dao.InProfitStoreMapper;
import com.brivitra.partner.platform.model.InProductAudit;
import com.brivitra.partner.platform.model.InProductAuditExample;
import com.brivitra.partner.platform.model.InProfitPayConfig;
import com.brivitra.partner.platform.model.InProfitPayConfigExample;
import com.brivitra.partner.platform.model.InProfitSettleConfig;
import com.brivitra.partner.platform.model.InProfitSettleConfigExample;
import com.brivitra.partner.platform.model.InProfitStore;
import com.brivitra.partner.platform.model.InProfitStoreExample;
import com.brivinia.partner.platform.dao.AgentWXPayMerchantMapper;
import com.brivinia.partner.platform.model.AgentWXPayMerchant;
import com.brivinia.partner.platform.model.AgentWXPayMerchantCriteria;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProfitService {

    @Autowired
    private InProductAuditMapper inProductAuditMapper;
    @Autowired
    private ProfitOrderRepository profitOrderRepository;
    @Autowired
    private InProfitSettleConfigMapper inProfitSettleConfigMapper;
    @Autowired
    private InProfitStoreMapper inProfitStoreMapper;
    @Autowired
    private InProfitPayConfigMapper inProfitPayConfigMapper;
    @Autowired
    private OrderAliPayRepository orderAliPayRepository;

    @Autowired
    private OrderWXPayRepository orderWXPayRepository;

    @Autowired
    private PayOrderRepository payOrderRepository;
    @Autowired
    private AgentWXPayMerchantMapper agentWXPayMerchantMapper;


    /**
     * 是否微信分账
     *
     * @param merchantId
     * @param storeId
     * @param profitSharing
     * @return
     */
    public boolean isWeixinSharing(MerchantId merchantId, StoreId storeId, Integer profitSharing) {

        // A null store or store id 0 means no store, and the method returns before any query runs.
        if (storeId == null || storeId.getId() == 0) return false;
        // profitSharing must be non-null, because comparing it with 0 unboxes it.
        if (profitSharing == 0) return false;

        ProductId productId = new ProductId(17L);
        InProductAudit inProductAudit = fromMerchantIdAndProductId(merchantId, productId);
        // A missing audit row, or one whose enable value differs from ENABLE, rejects sharing;
        // insertProfitOrder applies the same test.
        if (inProductAudit == null || inProductAudit.getEnable() != ProductAudit.Enable.ENABLE.value) return false;

        InProfitStore inProfitStore = fromMerchantIdAndStoreId(merchantId, storeId);
        // The pair also needs a profit-store row for this merchant and store.
        if (inProfitStore == null) return false;

        return true;
    }


    /**
     * 订单支付成功，记订单入分账队列
     *
     * @param profitOrder
     */
    public void insertProfitOrder(ProfitOrder profitOrder) {

        //商户开通分账产品
        MerchantId merchantId = profitOrder.getMerchantId();
        ProductId productId = new ProductId(17L);
        InProductAudit inProductAudit = fromMerchantIdAndProductId(merchantId, productId);
        // Returning here skips the save, so the order never reaches profitOrderRepository.
        if (inProductAudit == null || inProductAudit.getEnable() != ProductAudit.Enable.ENABLE.value) return;


        // Starts true, and each failed check below clears it; a non-sharing order is still saved
        // at the end.
        boolean isSharing = true;
        PayOrderId payOrderId = profitOrder.getOrderId();
        PayOrder payOrder = payOrderRepository.fromId(payOrderId);
        // The pay entry read here drives the WeChat check, the settle time and the transaction id
        // lookup, and is stored on the order.
        int payEntry = payOrder.getPayment().getPayEntry().value;
        if (PayEntry.WXPAY.value == payEntry) {
            AgentWXPayMerchantCriteria merchantWXPayMerchantCriteria = new AgentWXPayMerchantCriteria();
            merchantWXPayMerchantCriteria.createCriteria().andMerchantIdEqualTo(merchantId.getId());
            List<AgentWXPayMerchant> merchantWXPayMerchants = agentWXPayMerchantMapper.selectByExample(merchantWXPayMerchantCriteria);
            // Only the first WeChat merchant row is read, so at least one row must exist for a
            // WeChat payment; an empty list makes get(0) throw.
            AgentWXPayMerchant merchantWXPayMerchant = merchantWXPayMerchants.get(0);
            int profitSharing = merchantWXPayMerchant.getProfitSharing();
            // A flag of 0 disables sharing; payments through other entries skip this check
            // entirely.
            if (profitSharing == 0) {
                isSharing = false;
            }
        }
        //门店
        StoreId storeId = profitOrder.getStoreId();
        // The store rule is the same as in isWeixinSharing.
        if (storeId == null || storeId.getId() == 0) {
            isSharing = false;
        } else {
            InProfitStore inProfitStore = fromMerchantIdAndStoreId(merchantId, storeId);
            if (inProfitStore == null) isSharing = false;
        }
        //如果满足参与分账条件，入分账队列
        if (isSharing) {
            // Only sharing orders get PROFITING and a profit time; the rest keep whatever status
            // and time the caller set.
            profitOrder.setProfitStatus(ProfitOrder.ProfitStatus.PROFITING);
            InProfitSettleConfig inProfitSettleConfig = fromMerchantId(merchantId);
            if (inProfitSettleConfig != null) {
                int settleType = inProfitSettleConfig.getSettleType();
                String settleTimeStr = inProfitSettleConfig.getSettleTime();
                // Only FIXED_TIME passes the configured time string; other settle types and a
                // missing config pass null, which gives the immediate default.
                if (SettleType.FIXED_TIME.getCode() == settleType) {
                    Date settleTime = getSetterTime(settleTimeStr, payEntry);
                    profitOrder.setProfitTime(settleTime);
                } else {
                    Date settleTime = getSetterTime(null, payEntry);
                    profitOrder.setProfitTime(settleTime);
                }
            } else {
                Date settleTime = getSetterTime(null, payEntry);
                profitOrder.setProfitTime(settleTime);
            }
        }

        //设置交易号
        if (PayEntry.ALIPAY.value == payEntry) {
            OrderAliPay orderAliPay = orderAliPayRepository.infoByOrder(payOrderId);
            profitOrder.setTransactionId(orderAliPay.getTradeNo());
        } else if(PayEntry.WXPAY.value == payEntry){
            OrderWXPay orderWXPay = orderWXPayRepository.fromOrder(payOrderId);
            profitOrder.setTransactionId(orderWXPay.getTransactionId());
        }

        profitOrder.setPayEntry(payEntry);
        profitOrderRepository.save(profitOrder);
    }

    /**
     * 查询商户产品开通记录
     *
     * @param merchantId
     * @param productId
     * @return
     */
    public InProductAudit fromMerchantIdAndProductId(MerchantId merchantId, ProductId productId) {
        InProductAuditExample inProductAuditExample = new InProductAuditExample();
        // No ordering is set on the example, so with duplicate rows the first row returned is
        // whichever the mapper lists first.
        inProductAuditExample.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andProductIdEqualTo(productId.getId());
        List<InProductAudit> dataList = inProductAuditMapper.selectByExample(inProductAuditExample);
        if (dataList != null && !dataList.isEmpty()) {
            return dataList.get(0);
        }
        return null;
    }

    /**
     * 查询商户分账结算配置
     *
     * @param merchantId
     * @return
     */
    public InProfitSettleConfig fromMerchantId(MerchantId merchantId) {
        InProfitSettleConfigExample inProfitSettleConfigExample = new InProfitSettleConfigExample();
        inProfitSettleConfigExample.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InProfitSettleConfig> dataList = inProfitSettleConfigMapper.selectByExample(inProfitSettleConfigExample);
        if (dataList != null && !dataList.isEmpty()) {
            return dataList.get(0);
        }
        return null;
    }


    public InProfitPayConfig findProfitPayConfig() {
        // The example has no criteria, so every row is selected and the first is used as the
        // single pay config.
        InProfitPayConfigExample inProfitPayConfigExample = new InProfitPayConfigExample();
        List<InProfitPayConfig> dataList = inProfitPayConfigMapper.selectByExample(inProfitPayConfigExample);
        if (dataList != null && !dataList.isEmpty()) {
            return dataList.get(0);
        }
        return null;
    }

    /**
     * 查询门店分账详情
     *
     * @param merchantId
     * @param storeId
     * @return
     */
    public InProfitStore fromMerchantIdAndStoreId(MerchantId merchantId, StoreId storeId) {
        InProfitStoreExample inProfitStoreExample = new InProfitStoreExample();
        inProfitStoreExample.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andStoreIdEqualTo(storeId.getId());
        List<InProfitStore> dataList = inProfitStoreMapper.selectByExample(inProfitStoreExample);
        if (dataList != null && !dataList.isEmpty()) {
            return dataList.get(0);
        }
        return null;
    }

    /**
     * Null or empty input gives one minute from now for WeChat and now for other entries.
     * Otherwise the string is split on ":", and its first two parts set today's hour and minute;
     * seconds and milliseconds stay as they are now. For example, "23:30" at 10:15 gives today at
     * 23:30, while at 23:45 the current time is returned. Fewer than two parts, or non-numeric
     * parts, throw.
     */
    public Date getSetterTime(String settleTimeStr, int payEntry){
        //不配置固定时间，微信,当前时间后一分钟，支付宝当前时间
        if (StringUtils.isEmpty(settleTimeStr)) {
            if (PayEntry.WXPAY.value == payEntry) {
                Calendar nowDate = Calendar.getInstance();
                nowDate.add(Calendar.MINUTE,1);
                return nowDate.getTime();
            }else {
                return new Date();
            }
        }
        //获取配置的固定时间
        String[] settle_array = settleTimeStr.split(":");
        Calendar settleCalendar = Calendar.getInstance();
        settleCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(settle_array[0]));
        settleCalendar.set(Calendar.MINUTE, Integer.valueOf(settle_array[1]));

        Date settlerTime = settleCalendar.getTime();
        Date nowTime = new Date();
        //固定时间大于当前时间，返回固定时间
        if (settlerTime.after(nowTime)) {
            return settlerTime;
        }

        return nowTime;
    }



}
