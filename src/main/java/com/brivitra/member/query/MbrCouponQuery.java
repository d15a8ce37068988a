/*
 * Checks whether a coupon number exists in the member coupon table.
 */
package com.brivitra.member.query;

import com.brivitra.member.dao.mapper.InMbrCouponMapper;
import com.brivitra.member.dao.mapper.model.InMbrCouponExample;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员优惠券查询
 */
@Component
public class MbrCouponQuery {

    @Autowired
    private InMbrCouponMapper inMbrCouponMapper;

    /**
     * 卡券编号是否为会员优惠券
     */
    public boolean isMbrCoupon(String cardId) {
        InMbrCouponExample example = new InMbrCouponExample();
        example.createCriteria().andCouponNumberEqualTo(cardId);
        // True as soon as at least one row has this coupon number. All matching rows are loaded to
        // decide.
        return !inMbrCouponMapper.selectByExample(example).isEmpty();
    }
}
