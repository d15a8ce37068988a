/*
 * Persists the details of a WeChat Pay transaction into the per-order WeChat payment record, keyed
 * by the pay order id. update looks up existing rows for that order id and either inserts a new
 * row or updates the first match. Both paths fill the row through copyAgentOrderWXPay, so the two
 * paths differ only in the create time and in which mapper call writes the row.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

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

@Component("wxRefreshTransactionRepository")
public class WxRefreshTransactionRepository extends AbstractPayTransactionRepository{
    @Autowired
    private AgentOrderWXPayMapper agentOrderWXPayMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId id) {
        return null;
    }

    @Override
    public void save(AbstractPayTransaction entity) {
        return;
    }

    @Override
    public void update(AbstractPayTransaction entity) {
        // The entity must be a WxRefreshTransaction; any other subtype fails here with a
        // ClassCastException before any database access.
        WxRefreshTransaction wxRefreshTransaction =(WxRefreshTransaction) entity;

        AgentOrderWXPay agentOrderWXPay =null;
        AgentOrderWXPayCriteria agentOrderWXPayCriteria = new AgentOrderWXPayCriteria();
        // Matches rows whose order id equals the transaction's pay order id, the same value
        // copyAgentOrderWXPay later writes into the row.
        agentOrderWXPayCriteria.createCriteria().andOrderIdEqualTo(entity.getPayOrderId().getId());
        List<AgentOrderWXPay> agentOrderWXPays = agentOrderWXPayMapper.selectByExample(agentOrderWXPayCriteria);
        // A null or empty result means the order has no WeChat payment row yet, so a new one is
        // inserted.
        if(agentOrderWXPays==null||agentOrderWXPays.size()==0) {
            agentOrderWXPay = new AgentOrderWXPay();
            copyAgentOrderWXPay(agentOrderWXPay,wxRefreshTransaction);
            //新增
            agentOrderWXPay.setCreateTime(new Date());
            agentOrderWXPayMapper.insertSelective(agentOrderWXPay);
        }else{
           // When several rows share the order id, only the first returned is refreshed and the
           // rest stay as they are.
           agentOrderWXPay = agentOrderWXPays.get(0);
           copyAgentOrderWXPay(agentOrderWXPay,wxRefreshTransaction);
           //修改
            agentOrderWXPayMapper.updateByPrimaryKeySelective(agentOrderWXPay);
        }
    }

    /**
     * Copies the transaction fields onto the row and stamps the update time, for both the insert
     * and the update path.
     */
    private void copyAgentOrderWXPay(AgentOrderWXPay agentOrderWXPay, WxRefreshTransaction wxRefreshTransaction) {

        agentOrderWXPay.setOrderId(wxRefreshTransaction.getPayOrderId().getId());
        agentOrderWXPay.setTransactionId(wxRefreshTransaction.getTransactionId());
        agentOrderWXPay.setReturnMsg(wxRefreshTransaction.getReturnMsg());
        agentOrderWXPay.setOpenid(wxRefreshTransaction.getOpenid());
        agentOrderWXPay.setIsSubscribe(wxRefreshTransaction.getIsSubscribe());
        agentOrderWXPay.setSubOpenid(wxRefreshTransaction.getSubOpenid());
        agentOrderWXPay.setSubIsSubscribe(wxRefreshTransaction.getSubIsSubscribe());
        agentOrderWXPay.setBankType(wxRefreshTransaction.getBankType());
        agentOrderWXPay.setFeeType(wxRefreshTransaction.getFeeType());
        // The cash and coupon fees are copied only when non-null, so on the update path a missing
        // fee keeps the stored value. The other fields are overwritten even with null.
        if(wxRefreshTransaction.getCashFee()!=null){
            agentOrderWXPay.setCashFee(wxRefreshTransaction.getCashFee());
        }
        if(wxRefreshTransaction.getCouponFee()!=null){
            agentOrderWXPay.setCouponFee(wxRefreshTransaction.getCouponFee());
        }
        agentOrderWXPay.setPromotionDetail(wxRefreshTransaction.getPromotionDetail());
        agentOrderWXPay.setUpdateTime(new Date());
        agentOrderWXPay.setWxIsvId(wxRefreshTransaction.getIsvId());
    }
}
