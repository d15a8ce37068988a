/*
 * Loads and updates MbrOrder entities through InMbrOrderMapper. The lookups by id, order number,
 * pay order number and used coupon all pass their rows through wrap, which turns column codes into
 * enums and ids and returns null for a missing row. The example-based lookups take the first match
 * when several rows fit. update writes back only the fields that the payment and refund steps
 * change, and leaves the amounts, type and owners untouched.
 */
package com.brivitra.member.domain.order.model;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.member.dao.mapper.InMbrOrderMapper;
import com.brivitra.member.dao.mapper.model.InMbrOrder;
import com.brivitra.member.dao.mapper.model.InMbrOrderExample;
import com.brivitra.member.share.coupon.model.MbrHasCouponId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderStatus;
import com.brivitra.member.share.order.model.MbrOrderType;
import com.brivitra.member.share.stored.model.MbrRechargeRuleId;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员订单仓库
 */
@Component
public class MbrOrderRepository {

    @Autowired
    private InMbrOrderMapper inMbrOrderMapper;

    public MbrOrder fromId(MbrOrderId id) {
        // selectByPrimaryKey may return null, and wrap passes that on as null.
        return wrap(inMbrOrderMapper.selectByPrimaryKey(id.getId()));
    }

    /**
     * 按会员订单号查
     */
    public MbrOrder fromOrderNumber(String orderNumber) {
        InMbrOrderExample example = new InMbrOrderExample();
        example.createCriteria().andOrderNumberEqualTo(orderNumber);
        // If several rows share the number, the first one the mapper returns is used; the example
        // sets no ordering.
        return first(inMbrOrderMapper.selectByExample(example));
    }

    /**
     * 按支付订单号查
     */
    public MbrOrder fromOrderPayNumber(String orderPayNumber) {
        InMbrOrderExample example = new InMbrOrderExample();
        example.createCriteria().andOrderPayNumberEqualTo(orderPayNumber);
        return first(inMbrOrderMapper.selectByExample(example));
    }

    /**
     * 按使用的优惠券查
     */
    public MbrOrder fromMbrHasCouponId(Long mbrHasCouponId) {
        InMbrOrderExample example = new InMbrOrderExample();
        example.createCriteria().andMbrHasCouponIdEqualTo(mbrHasCouponId);
        // Takes a raw Long rather than MbrHasCouponId and matches the coupon stored on the order.
        return first(inMbrOrderMapper.selectByExample(example));
    }

    public void update(MbrOrder order) {
        InMbrOrder in = new InMbrOrder();
        in.setId(order.getId().getId());
        // Nullable fields map to null, and updateByPrimaryKeySelective skips null columns. Setting
        // a field to null on the entity therefore leaves the stored value in place; for example, a
        // rechargeSuccess with a null storeId keeps the old storeId.
        in.setStatus(order.getStatus() == null ? null : order.getStatus().value);
        in.setStoreId(order.getStoreId());
        in.setStoreUserId(order.getStoreUserId());
        in.setMerchantUserId(order.getMerchantUserId());
        in.setPaidTime(order.getPaidTime());
        // The enum values of payEntry and payType are cast to int for their columns, while the
        // payTerminal value is stored without a cast.
        in.setPayEntry(order.getPayEntry() == null ? null : (int) order.getPayEntry().value);
        in.setPayType(order.getPayType() == null ? null : (int) order.getPayType().value);
        in.setPayTerminal(order.getPayTerminal() == null ? null : order.getPayTerminal().value);
        in.setOrderPayNumber(order.getOrderPayNumber());
        in.setMbrHasCouponId(order.getMbrHasCouponId() == null ? null : order.getMbrHasCouponId().getId());
        in.setUpdateTime(new Date());
        inMbrOrderMapper.updateByPrimaryKeySelective(in);
    }

    private MbrOrder first(List<InMbrOrder> list) {
        // An empty list gives null; otherwise only the element at index 0 is used.
        return list.isEmpty() ? null : wrap(list.get(0));
    }

    private MbrOrder wrap(InMbrOrder in) {
        if (in == null) {
            return null;
        }
        // The payEntry, payType, recharge rule and coupon columns are checked for null before
        // conversion. Type, status and terminal go straight to their of and getPayTerminal
        // lookups.
        return new MbrOrder(new MbrOrderId(in.getId()), in.getOrderNumber(), MbrOrderType.of(in.getType()),
                MbrOrderStatus.of(in.getStatus()), new MemberId(in.getMemberId()), new MerchantId(in.getMerchantId()),
                in.getStoreId(), in.getStoreUserId(), in.getMerchantUserId(), in.getOrderAmount(),
                in.getDiscountAmount(), in.getPaidAmount(), in.getPaidTime(),
                in.getPayEntry() == null ? null : PayEntry.getPayEntry(in.getPayEntry()),
                in.getPayType() == null ? null : PayType.getPayType(in.getPayType()),
                PayTerminal.getPayTerminal(in.getPayTerminal()), in.getOrderPayNumber(),
                in.getMbrRechargeRuleId() == null ? null : new MbrRechargeRuleId(in.getMbrRechargeRuleId()),
                in.getMbrHasCouponId() == null ? null : new MbrHasCouponId(in.getMbrHasCouponId()));
    }
}
