/*
 * Stores the result of a WxPayFundAuthRefreshTransaction in the agent WeChat pay table, keyed by
 * pay order id. update() looks up rows by order id and either updates the first match or inserts a
 * new row, with copyAgentOrderWXPay mapping the transaction's getters onto the record on both
 * paths. fromId returns null and save does nothing, so update() is the only method here that
 * writes.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivinia.partner.platform.dao.AgentOrderWXPayMapper;
import com.brivinia.partner.platform.model.AgentOrderWXPay;
import com.brivinia.partner.platform.model.AgentOrderWXPayCriteria;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 微信信用、刷新订单仓储service
 */
@Component
public class WxPayFundAuthRefreshTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private AgentOrderWXPayMapper agentOrderWXPayMapper;

    public WxPayFundAuthRefreshTransactionRepository() {
    }

    /**
     * Returns null for every id; this repository does not load the transaction back.
     */
    @Override
    public AbstractPayTransaction fromId(PayTransactionId id) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction entity) {
        // Throws ClassCastException if any other AbstractPayTransaction subtype is passed.
        WxPayFundAuthRefreshTransaction wxRefreshTransaction = (WxPayFundAuthRefreshTransaction) entity;
        AgentOrderWXPay agentOrderWXPay = null;

        AgentOrderWXPayCriteria agentOrderWXPayCriteria = new AgentOrderWXPayCriteria();
        agentOrderWXPayCriteria.createCriteria().andOrderIdEqualTo(entity.getPayOrderId().getId());
        List<AgentOrderWXPay> agentOrderWXPays = agentOrderWXPayMapper.selectByExample(agentOrderWXPayCriteria);
        // If several rows share the order id, only the first one returned is updated and the rest
        // are left as they are.
        if (agentOrderWXPays != null && agentOrderWXPays.size() != 0) {
            agentOrderWXPay = agentOrderWXPays.get(0);
            copyAgentOrderWXPay(agentOrderWXPay, wxRefreshTransaction);
            agentOrderWXPayMapper.updateByPrimaryKeySelective(agentOrderWXPay);
        } else {
            // No row yet, so one is inserted; createTime is set only on this path, so an existing
            // row keeps its creation time.
            agentOrderWXPay = new AgentOrderWXPay();
            copyAgentOrderWXPay(agentOrderWXPay, wxRefreshTransaction);
            agentOrderWXPay.setCreateTime(new Date());
            agentOrderWXPayMapper.insertSelective(agentOrderWXPay);
        }
    }

    /**
     * Does nothing; rows are inserted through update() when none exists for the order.
     */
    @Override
    public void save(AbstractPayTransaction entity) {
    }

    /**
     * Copies each field unconditionally except cashFee and couponFee, which are set only when
     * non-null so a null leaves the amount already on the record; updateTime is stamped with the
     * current time on each call.
     */
    private void copyAgentOrderWXPay(AgentOrderWXPay agentOrderWXPay, WxPayFundAuthRefreshTransaction wxRefreshTransaction) {
        agentOrderWXPay.setOrderId(wxRefreshTransaction.getPayOrderId().getId());
        agentOrderWXPay.setTransactionId(wxRefreshTransaction.getTransactionId());
        agentOrderWXPay.setReturnMsg(wxRefreshTransaction.getReturnMsg());
        agentOrderWXPay.setOpenid(wxRefreshTransaction.getOpenid());
        agentOrderWXPay.setIsSubscribe(wxRefreshTransaction.getIsSubscribe());
        agentOrderWXPay.setSubOpenid(wxRefreshTransaction.getSubOpenid());
        agentOrderWXPay.setSubIsSubscribe(wxRefreshTransaction.getSubIsSubscribe());
        agentOrderWXPay.setBankType(wxRefreshTransaction.getBankType());
        agentOrderWXPay.setFeeType(wxRefreshTransaction.getFeeType());
        if (wxRefreshTransaction.getCashFee() != null) {
            agentOrderWXPay.setCashFee(wxRefreshTransaction.getCashFee());
        }
        if (wxRefreshTransaction.getCouponFee() != null) {
            agentOrderWXPay.setCouponFee(wxRefreshTransaction.getCouponFee());
        }
        agentOrderWXPay.setPromotionDetail(wxRefreshTransaction.getPromotionDetail());
        agentOrderWXPay.setUpdateTime(new Date());
        agentOrderWXPay.setWxIsvId(wxRefreshTransaction.getIsvId());
    }
}
