/*
 * Maps the BestPayRefund aggregate to and from InOrderMBestpayRefund rows. warp builds the row
 * that both save and update write; save also stamps the creation time and copies the generated key
 * back onto the aggregate. Lookups go either through a common mapper keyed by order refund id or
 * through the generated mapper keyed by refund request number. fromId always returns null.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.bestpay.model.BestPayRefundId;
import com.brivitra.domain.payment.orderpay.model.OrderRefundId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderId;
import com.brivitra.partner.platform.dao.InOrderMBestpayRefundMapper;
import com.brivitra.partner.platform.model.InOrderMBestpayRefund;
import com.brivitra.partner.platform.model.InOrderMBestpayRefundExample;
import com.brivitra.payment.dal.mapper.MBestPayRefundCommonMapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("mBestPayRefundRepository")
public class MBestPayRefundRepository implements Repository<BestPayRefund, BestPayRefundId> {

    private static final Logger log = LoggerFactory.getLogger(MBestPayRefundRepository.class);
    
    @Autowired
    private MBestPayRefundCommonMapper bestPayRefundCommonMapper;
    
    @Autowired
    private InOrderMBestpayRefundMapper inOrderBestpayRefundMapper;
    
    public BestPayRefund fromRefundId(OrderRefundId orderRefundId){ 
        BestPayRefund bestPayRefund = null;
        InOrderMBestpayRefund inOrderBestpayRefund = bestPayRefundCommonMapper.fromRefundId(orderRefundId.getId());
        if(inOrderBestpayRefund!=null){
        	// This lookup yields a refund that carries only the refund request number; its id and
        	// other fields are not loaded.
        	bestPayRefund = new BestPayRefund(inOrderBestpayRefund.getRefundReqNo());
        }
        
       return bestPayRefund;
    }
    
    @Override
    public BestPayRefund fromId(BestPayRefundId id) {
        return null;
    }

    @Override
    public void update(BestPayRefund bestPayRefund) {
        
        InOrderMBestpayRefund inOrderBestpayRefund = new InOrderMBestpayRefund();
        inOrderBestpayRefund = warp(bestPayRefund);
        // warp never copies the id, so it is set here; the aggregate must already have an id, as
        // set by save or fromRefundReqNo, or getId().getId() throws.
        inOrderBestpayRefund.setId(bestPayRefund.getId().getId());
        inOrderBestpayRefundMapper.updateByPrimaryKeySelective(inOrderBestpayRefund);
        
    }

    @Override
    public void save(BestPayRefund bestPayRefund) {
        
        InOrderMBestpayRefund inOrderBestpayRefund = new InOrderMBestpayRefund();
        
        inOrderBestpayRefund = warp(bestPayRefund);
        // Creation time is written only on insert, while warp handles updateTime for both save and
        // update.
        inOrderBestpayRefund.setCreateTime(bestPayRefund.getCreateTime());
        
        inOrderBestpayRefundMapper.insertSelective(inOrderBestpayRefund);
        // The new BestPayRefundId is read from the row after the insert, so it depends on the
        // mapper writing the generated key back into that object.
        bestPayRefund.setId(new BestPayRefundId(inOrderBestpayRefund.getId()));
        
        return;
    }

    private InOrderMBestpayRefund warp(BestPayRefund bestPayRefund) {
        
        InOrderMBestpayRefund inOrderBestpayRefund = new InOrderMBestpayRefund();
        
        inOrderBestpayRefund.setOldOrderNo(bestPayRefund.getOldOrderNo());
        inOrderBestpayRefund.setOldOrderReqNo(bestPayRefund.getOldOrderReqNo());
        // orderRefundId is optional; when it is null the column stays unset.
        if(bestPayRefund.getOrderRefundId()!=null){
            inOrderBestpayRefund.setOrderRefundId(bestPayRefund.getOrderRefundId().getId());
        }
        inOrderBestpayRefund.setRefundReqNo(bestPayRefund.getRefundReqNo());
        inOrderBestpayRefund.setUpdateTime(bestPayRefund.getUpdateTime());
        
        return inOrderBestpayRefund;
    }

    public BestPayRefund fromRefundReqNo(String refundReqNo) {
        InOrderMBestpayRefundExample inOrderBestpayRefundExample = new InOrderMBestpayRefundExample();
        inOrderBestpayRefundExample.createCriteria()
                                   .andRefundReqNoEqualTo(refundReqNo);
        List<InOrderMBestpayRefund> inOrderBestpayRefunds = inOrderBestpayRefundMapper.selectByExample(inOrderBestpayRefundExample);
        // Returns null when no row matches; if several share the request number, the first
        // returned wins.
        if(inOrderBestpayRefunds!=null&&inOrderBestpayRefunds.size()>0) {
            InOrderMBestpayRefund inOrderBestpayRefund = inOrderBestpayRefunds.get(0);
            // Unlike fromRefundId, this builds the full aggregate from every stored column.
            BestPayRefund bestPayRefund = new BestPayRefund(new RefundOrderId(inOrderBestpayRefund.getOrderRefundId()), inOrderBestpayRefund.getOldOrderNo(),
                inOrderBestpayRefund.getOldOrderReqNo(), inOrderBestpayRefund.getRefundReqNo(),
                inOrderBestpayRefund.getCreateTime(), inOrderBestpayRefund.getUpdateTime());
            bestPayRefund.setId(new BestPayRefundId(inOrderBestpayRefund.getId()));
            return bestPayRefund;
        }
        return null;
    }

}
