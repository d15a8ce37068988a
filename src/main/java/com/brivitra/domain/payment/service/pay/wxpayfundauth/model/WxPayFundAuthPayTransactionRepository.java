/*
 * Persists a WeChat fund-authorization (freeze) pay transaction across several tables. save()
 * inserts an INITIAL transaction row for the order and a freeze record with a zero thaw amount.
 * update() later finds that transaction row by order id and type, marks it FINISHED or FAILED from
 * the WeChat trade state, sets the pay order status, inserts or updates the WeChat payment detail
 * row, and overwrites the freeze record. save() must run first for update() to find a transaction
 * row; without one that step is skipped. The entity must also carry the freeze record's id.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.partner.platform.dao.InOrderAuthorizationPayMapper;
import com.brivitra.partner.platform.dao.InOrderPayMapper;
import com.brivitra.partner.platform.model.InOrderAuthorizationPay;
import com.brivitra.partner.platform.model.InOrderPayWithBLOBs;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.dao.AgentOrderWXPayMapper;
import com.brivinia.partner.platform.model.AgentOrderTransaction;
import com.brivinia.partner.platform.model.AgentOrderTransactionCriteria;
import com.brivinia.partner.platform.model.AgentOrderWXPay;
import com.brivinia.partner.platform.model.AgentOrderWXPayCriteria;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 微信预授权支付交易
 */
@Component
public class WxPayFundAuthPayTransactionRepository extends AbstractPayTransactionRepository {

    /**
     * Holds the WeChat payment detail row, one per order, looked up by order id.
     */
    @Autowired
    private AgentOrderWXPayMapper agentOrderWXPayMapper;

    @Autowired
    private InOrderPayMapper inOrderPayMapper;

    /**
     * Transaction rows inserted by save() and later settled by update().
     */
    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

    @Autowired
    private InOrderAuthorizationPayMapper inOrderAuthorizationPayMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId id) {
        return null;
    }

    /**
     * Expects a WxPayFundAuthPayTransaction with non-null pay order id, channel id, pay entry,
     * amount, type and status; any of them null ends the call with an exception.
     */
    @Override
    public void save(AbstractPayTransaction entity) {

        WxPayFundAuthPayTransaction wxPayFundAuthPayTransaction = (WxPayFundAuthPayTransaction) entity;

        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        //建立交易关联
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        orderTransaction.setOrderId(wxPayFundAuthPayTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(wxPayFundAuthPayTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(wxPayFundAuthPayTransaction.getPayEntry().value);
        // The amount goes through double, so a value such as 12.30 is stored as 12.3, and digits
        // beyond a double's precision are lost.
        orderTransaction.setAmount(BigDecimal.valueOf(wxPayFundAuthPayTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setType((byte)wxPayFundAuthPayTransaction.getType().getCode());
        // The new row always starts as INITIAL, whatever status the entity holds; update() later
        // sets the final status.
        orderTransaction.setStatus((byte)PayTransaction.Status.INITIAL.getCode());
        //建立交易关联
        agentOrderTransactionMapper.insertSelective(orderTransaction);

        InOrderAuthorizationPay orderAuthPay = new InOrderAuthorizationPay();
        // The freeze record is tied to the order through the same order id as the transaction row.
        orderAuthPay.setOrderId(orderTransaction.getOrderId());
        orderAuthPay.setFreezeTime(wxPayFundAuthPayTransaction.getFreezeTime());
        orderAuthPay.setFreezeAmount(wxPayFundAuthPayTransaction.getFreezeAmount());
        orderAuthPay.setStatus((byte)wxPayFundAuthPayTransaction.getStatus().getCode());
        // Starts at zero so that later thaws have a defined starting value.
        orderAuthPay.setThawAmount(new BigDecimal(0));
        orderAuthPay.setCreateTime(new Date());
        //建立冻结关联
        inOrderAuthorizationPayMapper.insertSelective(orderAuthPay);

    }

    /**
     * The steps are independent: a missing transaction row or a null order status skips only that
     * step, and the freeze record is still written.
     */
    @Override
    public void update(AbstractPayTransaction entity) {

        WxPayFundAuthPayTransaction wxPayFundAuthPayTransaction = (WxPayFundAuthPayTransaction) entity;

        //更新交易：保存时建立的交易行记为完成或失败
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        // Matches on the entity's own type code, the same one save() stored, so update() finds the
        // row save() created.
        agentOrderTransactionCriteria.createCriteria().andOrderIdEqualTo(wxPayFundAuthPayTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte)wxPayFundAuthPayTransaction.getType().getCode());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        // Only the first match is settled; any further rows for the same order and type are left
        // as they are.
        if(agentOrderTransactions!=null&&agentOrderTransactions.size()!=0){
            AgentOrderTransaction agentOrderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(agentOrderTransaction,wxPayFundAuthPayTransaction);
            agentOrderTransactionMapper.updateByPrimaryKeySelective(agentOrderTransaction);
        }

        // With no order status, the pay order row is not written at all.
        if(wxPayFundAuthPayTransaction.getOrderStatus()!=null) {
            InOrderPayWithBLOBs inOrderPayWithBLOBs = new InOrderPayWithBLOBs();
            inOrderPayWithBLOBs.setId(wxPayFundAuthPayTransaction.getPayOrderId().getId());
            inOrderPayWithBLOBs.setStatus((byte) wxPayFundAuthPayTransaction.getOrderStatus().getCode());
            inOrderPayMapper.updateByPrimaryKeySelective(inOrderPayWithBLOBs);
        }

        // Works as an upsert keyed by order id: it updates the first existing detail row or
        // inserts a new one stamped with a create time.
        AgentOrderWXPayCriteria agentOrderWXPayCriteria = new AgentOrderWXPayCriteria();
        agentOrderWXPayCriteria.createCriteria().andOrderIdEqualTo(wxPayFundAuthPayTransaction.getPayOrderId().getId());
        List<AgentOrderWXPay> agentOrderWXPays = agentOrderWXPayMapper.selectByExample(agentOrderWXPayCriteria);
        if(agentOrderWXPays!=null&&agentOrderWXPays.size()!=0){
            AgentOrderWXPay agentOrderWXPay = agentOrderWXPays.get(0);
            copyAgentOrderWXPay(agentOrderWXPay,wxPayFundAuthPayTransaction);
            agentOrderWXPayMapper.updateByPrimaryKeySelective(agentOrderWXPay);
        }else {
            AgentOrderWXPay agentOrderWXPay = new AgentOrderWXPay();
            agentOrderWXPay.setCreateTime(new Date());
            copyAgentOrderWXPay(agentOrderWXPay,wxPayFundAuthPayTransaction);
            agentOrderWXPayMapper.insertSelective(agentOrderWXPay);
        }

        //更新冻结信息
        InOrderAuthorizationPay inOrderAuthorizationPay = new InOrderAuthorizationPay();
        // Requires a non-null authorization record id and authorization status; a null status
        // throws on .value.
        inOrderAuthorizationPay.setId(wxPayFundAuthPayTransaction.getOrderAuthorizationPayId().getId());
        inOrderAuthorizationPay.setStatus(wxPayFundAuthPayTransaction.getAuthorizationStatus().value);
        inOrderAuthorizationPay.setFreezeAmount(wxPayFundAuthPayTransaction.getFreezeAmount());
        inOrderAuthorizationPay.setFreezeTime(wxPayFundAuthPayTransaction.getFreezeTime());
        inOrderAuthorizationPay.setOutAuthOrderNumber(wxPayFundAuthPayTransaction.getOutAuthOrderNumber());
        // The WeChat transaction id is stored in the freeze operation number column.
        inOrderAuthorizationPay.setFreezeAliOperationNumber(wxPayFundAuthPayTransaction.getTransactionId());
        inOrderAuthorizationPay.setFreezeOutOperationNumber(wxPayFundAuthPayTransaction.getFreezeOutOperationNumber());
        inOrderAuthorizationPay.setOrderId(wxPayFundAuthPayTransaction.getPayOrderId().getId());
        // The payer columns take the WeChat openid and the sub-appid.
        inOrderAuthorizationPay.setPayerUserId(wxPayFundAuthPayTransaction.getOpenid());
        inOrderAuthorizationPay.setPayerLogonId(wxPayFundAuthPayTransaction.getSubAppid());
        //更新冻结信息
        inOrderAuthorizationPayMapper.updateByPrimaryKeySelective(inOrderAuthorizationPay);
    }

    /**
     * Used by both the update and the insert path of the detail row. Cash fee and coupon fee are
     * copied only when present, so a null from WeChat keeps the value already on the loaded row.
     */
    private void copyAgentOrderWXPay(AgentOrderWXPay agentOrderWXPay, WxPayFundAuthPayTransaction wxPayFundAuthPayTransaction){
        agentOrderWXPay.setOrderId(wxPayFundAuthPayTransaction.getPayOrderId().getId());
        agentOrderWXPay.setTransactionId(wxPayFundAuthPayTransaction.getTransactionId());
        agentOrderWXPay.setReturnMsg(wxPayFundAuthPayTransaction.getReturnMsg());
        agentOrderWXPay.setOpenid(wxPayFundAuthPayTransaction.getOpenid());
        agentOrderWXPay.setIsSubscribe(wxPayFundAuthPayTransaction.getIsSubscribe());
        agentOrderWXPay.setSubOpenid(wxPayFundAuthPayTransaction.getSubOpenid());
        agentOrderWXPay.setSubIsSubscribe(wxPayFundAuthPayTransaction.getSubIsSubscribe());
        agentOrderWXPay.setBankType(wxPayFundAuthPayTransaction.getBankType());
        agentOrderWXPay.setFeeType(wxPayFundAuthPayTransaction.getFeeType());
        agentOrderWXPay.setCashFeeType(wxPayFundAuthPayTransaction.getCashFeeType());
        if(wxPayFundAuthPayTransaction.getCashFee()!=null) {
            agentOrderWXPay.setCashFee(wxPayFundAuthPayTransaction.getCashFee());
        }
        if(wxPayFundAuthPayTransaction.getCouponFee()!=null) {
            agentOrderWXPay.setCouponFee(wxPayFundAuthPayTransaction.getCouponFee());
        }
        agentOrderWXPay.setUpdateTime(new Date());
        agentOrderWXPay.setWxIsvId(wxPayFundAuthPayTransaction.getIsvId());
        agentOrderWXPay.setPromotionDetail(wxPayFundAuthPayTransaction.getPromotionDetail());
    }

    /**
     * Rewrites every descriptive column from the entity and stamps end and update time with the
     * current moment on each call.
     */
    private void copyAgentOrderTransaction(AgentOrderTransaction agentOrderTransaction, WxPayFundAuthPayTransaction wxPayFundAuthPayTransaction){
        agentOrderTransaction.setOrderId(wxPayFundAuthPayTransaction.getPayOrderId().getId());
        agentOrderTransaction.setPayChannelId(wxPayFundAuthPayTransaction.getPayChannelId().getId());
        agentOrderTransaction.setPayEntry(wxPayFundAuthPayTransaction.getPayEntry().value);
        agentOrderTransaction.setType((byte)wxPayFundAuthPayTransaction.getType().getCode());
        agentOrderTransaction.setAmount(BigDecimal.valueOf(wxPayFundAuthPayTransaction.getAmount().getValue().doubleValue()));
        agentOrderTransaction.setEndTime(new Date());
        agentOrderTransaction.setUpdateTime(new Date());
        // Only the exact string SUCCESS gives FINISHED; null or any other value, even lowercase
        // success, gives FAILED.
        if(wxPayFundAuthPayTransaction.getTradeState()!=null && wxPayFundAuthPayTransaction.getTradeState().equals("SUCCESS")){
            agentOrderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
        }else {
            agentOrderTransaction.setStatus((byte) PayTransaction.Status.FAILED.getCode());
        }
    }
}
