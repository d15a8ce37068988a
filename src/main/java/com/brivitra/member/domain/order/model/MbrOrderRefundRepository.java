/*
 * Maps MbrOrderRefund entities to and from InMbrOrderRefund rows through the mapper. fromId
 * rebuilds an entity from a primary key. save inserts a new row and copies the generated key back.
 * update writes only the status, refund time and update time, and totalRefundAmount sums the
 * successful refunds of an order. StandardMbrRefund uses them in that order: it takes the total
 * first, then saves, then updates after the refund service succeeds.
 */
package com.brivitra.member.domain.order.model;

import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.member.dao.mapper.InMbrOrderRefundMapper;
import com.brivitra.member.dao.mapper.model.InMbrOrderRefund;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderRefundId;
import com.brivitra.member.share.order.model.MbrOrderRefundStatus;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员订单退款仓库
 */
@Component
public class MbrOrderRefundRepository {

    @Autowired
    private InMbrOrderRefundMapper inMbrOrderRefundMapper;

    public MbrOrderRefund fromId(MbrOrderRefundId id) {
        // Returns null when no row has this key, so callers need to check the result.
        InMbrOrderRefund in = inMbrOrderRefundMapper.selectByPrimaryKey(id.getId());
        if (in == null) {
            return null;
        }
        MbrOrderRefund refund = new MbrOrderRefund(new MbrOrderId(in.getMbrOrderId()), in.getMbrRefundNumber(),
                new MerchantId(in.getMerchantId()), in.getMerchantUserId(), new MemberId(in.getMemberId()),
                in.getStoreId(), in.getStoreUserId(), MbrOrderRefundStatus.of(in.getStatus()), in.getRefundAmount(),
                in.getRefundTime(), PayTerminal.getPayTerminal(in.getPayTerminal()));
        // The constructor takes no id, so the id is set here from the argument.
        refund.setId(id);
        return refund;
    }

    /**
     * 会员订单已成功退款的总额，没有时为 0
     */
    public BigDecimal totalRefundAmount(MbrOrderId mbrOrderId) {
        // Only rows in SUCCESSFUL status are counted, so a refund that has just been saved in
        // another status is left out until update marks it successful.
        return inMbrOrderRefundMapper.sumRefundAmountByMbrOrderIdAndStatus(mbrOrderId.getId(), MbrOrderRefundStatus.SUCCESSFUL.value);
    }

    public void save(MbrOrderRefund refund) {
        InMbrOrderRefund in = new InMbrOrderRefund();
        in.setMbrOrderId(refund.getMbrOrderId().getId());
        in.setMbrRefundNumber(refund.getMbrRefundNumber());
        in.setMerchantId(refund.getMerchantId().getId());
        in.setMerchantUserId(refund.getMerchantUserId());
        in.setMemberId(refund.getMemberId().getId());
        in.setStoreId(refund.getStoreId());
        in.setStoreUserId(refund.getStoreUserId());
        in.setStatus(refund.getStatus().value);
        in.setRefundAmount(refund.getRefundAmount());
        in.setRefundTime(refund.getRefundTime());
        // The terminal may be null, unlike the status, whose value is read without a guard.
        in.setPayTerminal(refund.getPayTerminal() == null ? null : refund.getPayTerminal().value);
        in.setCreateTime(new Date());
        in.setUpdateTime(new Date());
        // insertSelective skips null fields. The generated key is read back from the same object
        // on the next line.
        inMbrOrderRefundMapper.insertSelective(in);
        // Gives the entity its id right away, so the refund event built afterwards can carry the
        // refund id.
        refund.setId(new MbrOrderRefundId(in.getId()));
    }

    public void update(MbrOrderRefund refund) {
        InMbrOrderRefund in = new InMbrOrderRefund();
        // Only the id, status, refundTime and updateTime are set, so with
        // updateByPrimaryKeySelective every other column stays as it was stored.
        in.setId(refund.getId().getId());
        in.setStatus(refund.getStatus().value);
        in.setRefundTime(refund.getRefundTime());
        in.setUpdateTime(new Date());
        inMbrOrderRefundMapper.updateByPrimaryKeySelective(in);
    }
}
