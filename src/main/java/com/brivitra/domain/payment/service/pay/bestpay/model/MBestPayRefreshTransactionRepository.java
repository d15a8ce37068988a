/*
 * Writes back the result of a refreshed BestPay transaction, choosing the target table by the
 * transaction's execute type. Refund queries only update the status of an existing refund row for
 * the order. Other queries insert or update the order's InOrderMBestpay record. The two overloaded
 * copyAgentOrderBestPay helpers hold the field mapping for each path. fromId returns null and save
 * does nothing, so update is the only method here that writes.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.domain.payment.orderpay.model.OrderQueryType;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.partner.platform.dao.InOrderMBestpayMapper;
import com.brivitra.partner.platform.model.InOrderMBestpay;
import com.brivitra.partner.platform.model.InOrderMBestpayExample;
import com.brivinia.partner.platform.dao.AgentOrderRefundMapper;
import com.brivinia.partner.platform.model.AgentOrderRefund;
import com.brivinia.partner.platform.model.AgentOrderRefundCriteria;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("mBestPayRefreshTransactionRepository")
public class MBestPayRefreshTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private AgentOrderRefundMapper agentOrderRefundMapper;
    @Autowired
    private InOrderMBestpayMapper inOrderBestpayMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction abstactPayTransaction) {
        // The cast means any other transaction subclass passed in fails with ClassCastException
        // before any database access.
        MBestPayRefreshTransaction bestPayRefreshTransaction = (MBestPayRefreshTransaction)abstactPayTransaction;
        // Only ORDER_REFUND takes the refund path; every other query type falls through to the
        // payment-record upsert below.
        if(bestPayRefreshTransaction.getExecuteType()==OrderQueryType.ORDER_REFUND){
            updateRefund(bestPayRefreshTransaction);
        }else {
            InOrderMBestpayExample inOrderBestpayExample = new InOrderMBestpayExample();
            inOrderBestpayExample.createCriteria()
                    .andOrderIdEqualTo(bestPayRefreshTransaction.getPayOrderId().getId());
            List<InOrderMBestpay> agentOrderBestPays = inOrderBestpayMapper.selectByExample(inOrderBestpayExample);
            // A null or empty result means no payment record exists for the order yet, so one is
            // inserted; createTime is set only on this insert path, so an update keeps the
            // original creation time.
            if(agentOrderBestPays==null||agentOrderBestPays.size()==0){
                InOrderMBestpay orderBestPay = new InOrderMBestpay();
                orderBestPay.setCreateTime(new Date());
                copyAgentOrderBestPay(orderBestPay,bestPayRefreshTransaction);
                inOrderBestpayMapper.insertSelective(orderBestPay);
            }else{
                // If several rows share the order id, only the first one returned is updated.
                InOrderMBestpay orderBestPay = agentOrderBestPays.get(0);
                copyAgentOrderBestPay(orderBestPay,bestPayRefreshTransaction);
                inOrderBestpayMapper.updateByPrimaryKeySelective(orderBestPay);
            }
        }
    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {

    }

    private void updateRefund(MBestPayRefreshTransaction bestPayRefreshTransaction){
        AgentOrderRefundCriteria agentOrderRefundCriteria = new AgentOrderRefundCriteria();
        agentOrderRefundCriteria.createCriteria()
                .andOrderIdEqualTo(bestPayRefreshTransaction.getPayOrderId().getId());
        List<AgentOrderRefund> agentOrderRefunds = agentOrderRefundMapper.selectByExample(agentOrderRefundCriteria);
        // The refund path never inserts: when no refund row exists for the order, nothing is
        // written.
        if(agentOrderRefunds!=null&&agentOrderRefunds.size()!=0){
            AgentOrderRefund agentOrderRefund = agentOrderRefunds.get(0);
            copyAgentOrderBestPay(agentOrderRefund,bestPayRefreshTransaction);
            agentOrderRefundMapper.updateByPrimaryKeySelective(agentOrderRefund);
        }
    }

    private void copyAgentOrderBestPay(AgentOrderRefund agentOrderRefund, MBestPayRefreshTransaction bestPayRefreshTransaction) {
        // Only the trade state is copied to the refund row; amounts and times are left unchanged.
        agentOrderRefund.setStatus(bestPayRefreshTransaction.getTradeState());
    }

    private void copyAgentOrderBestPay(InOrderMBestpay orderBestPay, MBestPayRefreshTransaction bestPayRefreshTransaction) {
        orderBestPay.setOrderId(bestPayRefreshTransaction.getPayOrderId().getId());
        orderBestPay.setUpdateTime(new Date());
        // A null amount leaves orderAmt unset instead of failing on getValue.
        if(bestPayRefreshTransaction.getAmount()!=null){
            orderBestPay.setOrderAmt(bestPayRefreshTransaction.getAmount().getValue().toString());
        }
        // The upstream sequence, order sequence and transaction date are written together, and
        // only when the upstream sequence is non-blank. The date is the current day as yyyyMMdd,
        // not the trade's own time.
        if(StringUtils.isNotBlank(bestPayRefreshTransaction.getUpTranSeq())){
            orderBestPay.setUpTranSeq(bestPayRefreshTransaction.getUpTranSeq());
            orderBestPay.setOrderSeq(bestPayRefreshTransaction.getOutTradeNo());
            orderBestPay.setTranDate(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        }
        // The buyer logon is copied even when it is null.
        orderBestPay.setBuyerLogon(bestPayRefreshTransaction.getBuyerLogon());
    }



}
