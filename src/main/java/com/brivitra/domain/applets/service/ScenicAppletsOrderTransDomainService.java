/*
 * Records the payment transactions of scenic applet orders through the injected repository. A
 * callback either updates the stored row or inserts one if none is found. Both write paths catch
 * and log every exception, so callers never see a failure. The same repository also serves lookups
 * by order number.
 */
package com.brivitra.domain.applets.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.domain.applets.model.AliPayStatus;
import com.brivitra.domain.applets.model.ScenicAppletsOrderTransaction;
import com.brivitra.domain.applets.model.ScenicAppletsOrderTransactionRepository;
import com.brivitra.domain.applets.service.model.ScenicOrderTransData;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicAppletsOrderTransDomainService {
    private static final Logger log = LoggerFactory.getLogger(ScenicAppletsOrderTransDomainService.class);

    /**
     * This is the only state the service holds, so one Spring instance can serve concurrent
     * callbacks.
     */
    private final ScenicAppletsOrderTransactionRepository transactionRepository;

    @Autowired
    public ScenicAppletsOrderTransDomainService(ScenicAppletsOrderTransactionRepository transactionRepository) {
        this.transactionRepository = transactionRepository;
    }

    /**
     * 记录 原支付单 交易流水
     *
     * @param transData
     */
    public void writeOrderTransactionFlow(ScenicOrderTransData transData) {
        try {
            // The raw pay status is converted with AliPayStatus.getPayStatus before the row is
            // built.
            ScenicAppletsOrderTransaction orderTransaction = new ScenicAppletsOrderTransaction(transData.getTransNo(),
                    transData.getOutOrderId(), transData.getOrderNum(), transData.getAlipayFundOrderNo(), transData.getPayAmount(),
                    AliPayStatus.getPayStatus(transData.getPayStatus()), transData.getPayTime());
            transactionRepository.save(orderTransaction);
        } catch (Exception e) {
            // The failure is only logged with the whole input as JSON. Nothing is rethrown, so the
            // caller cannot tell that the row was not saved.
            log.error("插入流水失败：{},错误：{}", JSON.toJSONString(transData), e);
        }
    }

    /**
     * Finds the existing transaction, then either applies the callback fields to it or inserts it
     * as a new row.
     */
    public void updateTransactionFlow(ScenicOrderTransData transData) {
        try {
            ScenicAppletsOrderTransaction orderTransaction = null;
            // StringUtils.isEmpty is true for null and "". With no transaction number, the row is
            // found by the outside order id instead.
            if (StringUtils.isEmpty(transData.getTransNo())) {
                orderTransaction = transactionRepository.fromOutOrderNum(transData.getOutOrderId());
            } else {
                orderTransaction = transactionRepository.fromTranNo(transData.getTransNo());
            }
            if (orderTransaction == null) {
                // An insert failure here is caught inside writeOrderTransactionFlow, so it never
                // reaches the catch below.
                writeOrderTransactionFlow(transData);
            } else {
                // The transaction number is passed again, so a row found by outside order id also
                // gets this callback's number.
                orderTransaction.updateCallbackInfo(transData.getOutOrderId(), transData.getAlipayFundOrderNo(),
                        transData.getPayAmount(), AliPayStatus.getPayStatus(transData.getPayStatus()), transData.getTransNo(),
                        transData.getPayTime());
                transactionRepository.update(orderTransaction);
            }
        } catch (Exception e) {
            log.error("更新流水失败：{},错误：{}", JSON.toJSONString(transData), e);
        }
    }

    /**
     * Reads only; returns whatever the repository returns for this order number, including no
     * match.
     */
    public ScenicAppletsOrderTransaction selectScenicAppletsOrderTransaction(String orderNum){
      return transactionRepository.fromOrderNum(orderNum);
    }
}
