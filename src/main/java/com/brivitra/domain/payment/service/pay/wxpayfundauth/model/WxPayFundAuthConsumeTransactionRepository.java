/*
 * Writes the outcome of a WeChat fund-authorization consume back to the database through update().
 * When the order amount is nonzero, update() sets the matching PAY transaction row's amount and
 * status and copies the total amount into the pay order's amount columns. When it is zero, only
 * the order's status and update time change. In both cases the fund-authorization record gets its
 * thaw amount and time, but only when the pay status is THAW.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.partner.platform.dao.InOrderAuthorizationPayMapper;
import com.brivitra.partner.platform.dao.InOrderPayMapper;
import com.brivitra.partner.platform.dao.InOrderTransactionMapper;
import com.brivitra.partner.platform.model.InOrderAuthorizationPay;
import com.brivitra.partner.platform.model.InOrderPayWithBLOBs;
import com.brivitra.partner.platform.model.InOrderTransaction;
import com.brivitra.partner.platform.model.InOrderTransactionExample;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WxPayFundAuthConsumeTransactionRepository extends AbstractPayTransactionRepository {

    /**
     * Writes the pay order row; a row is built with only its id and the fields to change.
     */
    @Autowired
    private InOrderPayMapper inOrderPayMapper;

    /**
     * Reads and updates the order's transaction rows, matched by order id and the PAY type code.
     */
    @Autowired
    private InOrderTransactionMapper inAgentOrderTransactionMapper;

    /**
     * Updates the fund-authorization (freeze) record, addressed by the id the transaction carries.
     */
    @Autowired
    private InOrderAuthorizationPayMapper inOrderAuthorizationPayMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId id) {
        return null;
    }

    @Override
    public void save(AbstractPayTransaction entity) {
        return;
    }

    /**
     * The entity must be a WxPayFundAuthConsumeTransaction with a non-null order amount and pay
     * order id. Each write is a selective update keyed by primary key, so fields left null on the
     * built rows keep their stored values.
     */
    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {

        WxPayFundAuthConsumeTransaction wxPayFundAuthConsumeTransaction = (WxPayFundAuthConsumeTransaction) abstractPayTransaction;

        // compareTo ignores scale, so an amount of 0.00 counts as zero just as 0 does and takes
        // the status-only branch; equals would treat 0.00 and 0 as different.
        if(wxPayFundAuthConsumeTransaction.getOrderAmount().compareTo(new BigDecimal(0))!=0){

            //更新交易
            InOrderTransactionExample agentOrderTransactionCriteria = new InOrderTransactionExample();
            // Only rows of the PAY type for this order match, whatever type the consume entity
            // itself has.
            agentOrderTransactionCriteria.createCriteria().andOrderIdEqualTo(wxPayFundAuthConsumeTransaction.getPayOrderId().getId())
                    .andTypeEqualTo((byte)PayTransaction.Type.PAY.getCode());
            List<InOrderTransaction> agentOrderTransactions = inAgentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
            // Only the first match is updated. If none is found, the transaction step is skipped
            // and the order is still updated below.
            if(agentOrderTransactions!=null&&agentOrderTransactions.size()!=0) {
                InOrderTransaction orderTransaction = agentOrderTransactions.get(0);
                orderTransaction.setAmount(wxPayFundAuthConsumeTransaction.getTotalAmount());
                orderTransaction.setStatus(wxPayFundAuthConsumeTransaction.getOrderTransactionStatus());
                orderTransaction.setUpdateTime(new Date());
                //更新交易
                inAgentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
            }

            //更新订单
            InOrderPayWithBLOBs inOrderPayWithBLOBs = new InOrderPayWithBLOBs();
            // Only the id and the fields set below are written; everything else on the order row
            // is left as stored.
            inOrderPayWithBLOBs.setId(wxPayFundAuthConsumeTransaction.getPayOrderId().getId());
            inOrderPayWithBLOBs.setUpdateTime(new Date());
            inOrderPayWithBLOBs.setPayTime(wxPayFundAuthConsumeTransaction.getPayTime());

            // Amount, real pay amount, paid-in amount and settlement total all take the same
            // total, e.g. a total of 88.00 puts 88.00 in all four columns.
            inOrderPayWithBLOBs.setAmount(wxPayFundAuthConsumeTransaction.getTotalAmount());
            inOrderPayWithBLOBs.setRealPayAmount(wxPayFundAuthConsumeTransaction.getTotalAmount());
            inOrderPayWithBLOBs.setPaidInAmount(wxPayFundAuthConsumeTransaction.getTotalAmount());
            // A null order status leaves the stored status unchanged instead of failing on
            // getCode().
            if(wxPayFundAuthConsumeTransaction.getOrderStatus()!=null) {
                inOrderPayWithBLOBs.setStatus((byte) wxPayFundAuthConsumeTransaction.getOrderStatus().getCode());
            }
            inOrderPayWithBLOBs.setSettlementTotalFee(wxPayFundAuthConsumeTransaction.getTotalAmount());
            //更新订单
            inOrderPayMapper.updateByPrimaryKeySelective(inOrderPayWithBLOBs);
        } else {

            //更新订单
            InOrderPayWithBLOBs inOrderPayWithBLOBs = new InOrderPayWithBLOBs();
            // Zero-amount branch: no transaction row is touched and no amounts or pay time are
            // written, only status and update time.
            inOrderPayWithBLOBs.setId(wxPayFundAuthConsumeTransaction.getPayOrderId().getId());
            inOrderPayWithBLOBs.setUpdateTime(new Date());
            if(wxPayFundAuthConsumeTransaction.getOrderStatus()!=null) {
                inOrderPayWithBLOBs.setStatus((byte) wxPayFundAuthConsumeTransaction.getOrderStatus().getCode());
            }
            //更新订单
            inOrderPayMapper.updateByPrimaryKeySelective(inOrderPayWithBLOBs);
        }

        // Identity comparison on the enum constant; for any other pay status, including null, the
        // authorization record is not changed.
        if(wxPayFundAuthConsumeTransaction.getPayStatus() == OrderAuthorizationPay.Status.THAW){
            //更新冻结信息
            InOrderAuthorizationPay inOrderAuthorizationPay = new InOrderAuthorizationPay();
            // The transaction must carry the authorization record id, or this call fails before
            // any write.
            inOrderAuthorizationPay.setId(wxPayFundAuthConsumeTransaction.getOrderAuthorizationPayId().getId());
            if(wxPayFundAuthConsumeTransaction.getPayStatus()!=null) {
                inOrderAuthorizationPay.setStatus(wxPayFundAuthConsumeTransaction.getPayStatus().value);
            }
            inOrderAuthorizationPay.setThawAmount(wxPayFundAuthConsumeTransaction.getThawAmount());
            inOrderAuthorizationPay.setThawTime(wxPayFundAuthConsumeTransaction.getThawTime());
            inOrderAuthorizationPay.setUpdateTime(new Date());
            //更新冻结信息
            inOrderAuthorizationPayMapper.updateByPrimaryKeySelective(inOrderAuthorizationPay);
        }


    }
}
