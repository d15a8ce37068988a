/*
 * Coordinates coupon operations across the coupon, held-coupon and order repositories. Claiming
 * checks the member's claim limit and the stock, lowers the stock by one and stores a new held
 * coupon. Confirming use marks a held coupon USED, found either by id or by verify code. Unlocking
 * finds a FROZEN coupon by verify code, returns it to UNUSED and cancels the order tied to it.
 * pushCoupon builds a claim link from the configured H5 domain. Claim and unlock run in
 * transactions that roll back on any exception, so a later failure undoes the earlier stock or
 * coupon write.
 */
package com.brivitra.member.domain.coupon.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.member.dao.mapper.model.InMbrHasCoupon;
import com.brivitra.member.domain.coupon.model.MbrCoupon;
import com.brivitra.member.domain.coupon.model.MbrCouponNotExistException;
import com.brivitra.member.domain.coupon.model.MbrCouponRepository;
import com.brivitra.member.domain.coupon.model.MbrHasCoupon;
import com.brivitra.member.domain.coupon.model.MbrHasCouponRepository;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.share.coupon.model.MbrHasCouponId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.order.model.MbrOrderStatus;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CouponDomainService {

    private static final Logger log = LoggerFactory.getLogger(CouponDomainService.class);

    @Autowired
    protected MbrHasCouponRepository mbrHasCouponRepository;

    @Autowired
    private MbrCouponRepository mbrCouponRepository;

    @Autowired
    private MbrOrderRepository mbrOrderRepository;

    /** 客户H5域名 */
    @Value("${member.h5.domain:}")
    private String memberH5Domain;

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * 会员领取优惠券
     */
    @Transactional(rollbackFor = Exception.class)
    public MbrHasCoupon memberClaimCoupon(MemberId memberId, String couponNumber) {
        Objects.requireNonNull(memberId);
        Objects.requireNonNull(couponNumber);
        final MbrCoupon mbrCoupon = mbrCouponRepository.fromCouponNumber(couponNumber);
        // Checks the coupon definition itself before the member's own claims are counted.
        mbrCoupon.claimCheck();
        //根据会员id和卡券id
        List<InMbrHasCoupon> inMbrHasCoupons = mbrHasCouponRepository.fromMbrCouponId(memberId, mbrCoupon.getId());

        // Every row for this member and coupon counts, whatever its status. For example, with a
        // limit of 2, one USED and one UNUSED row block a third claim. A null limit means no cap.
        if (null != mbrCoupon.getClaimUpperLimit() && inMbrHasCoupons.size() >= mbrCoupon.getClaimUpperLimit()) {
            throw new BaseException("800100", "卡券已达到个人领取上限");
        }

        // Stock is judged on the value read at the start of this call. The next write stores that
        // value minus one (for example, 5 becomes 4) and leaves the total unchanged.
        if (mbrCoupon.getAvailInventory() == 0) {
            throw new BaseException("800101", "卡券已领完");
        }

        mbrCouponRepository.inventoryUpdate(mbrCoupon, mbrCoupon.getTotalInventory(), mbrCoupon.getAvailInventory() - 1);

        MbrHasCoupon coupon = new MbrHasCoupon(memberId, mbrCoupon.getId());

        // save assigns the generated id, so the returned coupon carries it.
        mbrHasCouponRepository.save(coupon);

        return coupon;
    }


    /**
     * Marks the held coupon USED and writes it back without checking its earlier status. A null
     * lookup result is logged and ignored.
     */
    public void confirmUseCoupon(MbrHasCouponId mbrHasCouponId) {
        MbrHasCoupon mbrHasCoupon = mbrHasCouponRepository.fromId(mbrHasCouponId);
        if (mbrHasCoupon == null) {
            log.warn("确认核销优惠券:优惠券不存在!?");
            return;
        }
        mbrHasCoupon.use();
        mbrHasCouponRepository.update(mbrHasCoupon);
    }

    /**
     * Same as the id version but looks the coupon up by verify code. An unknown code is logged and
     * returns quietly, while a duplicated code throws from the repository.
     */
    public void confirmUseCoupon(String couponCode) {
        MbrHasCoupon mbrHasCoupon = mbrHasCouponRepository.fromVerifyCode(couponCode);
        if (mbrHasCoupon == null) {
            log.warn("确认核销优惠券:优惠券不存在!?");
            return;
        }
        mbrHasCoupon.use();
        mbrHasCouponRepository.update(mbrHasCoupon);
    }

    /**
     *优惠券领取推广二维码
     */
    public String pushCoupon(String couponNumber,Long merchantId) {
        // The domain property defaults to empty, so when it is not configured this logs and
        // returns null instead of a link.
        if(StringUtils.isBlank(memberH5Domain)){
            log.warn("客户未配置H5域名,不能生成领劵推广二维码!");
            return null;
        }
        // The domain is followed by the couponDetails route with couponNumber and merchantId as
        // query parameters. A null merchantId appears as the text null.
        return memberH5Domain+"/app/index.html#/couponDetails?couponNumber="+couponNumber+"&merchantId="+merchantId;
    }

    /**
     *取消下单，解锁优惠码
     */
    @Transactional(rollbackFor = Exception.class)
    public void unlockCoupon(String verifyCode){
        Objects.requireNonNull(verifyCode, "会员领取卡券id不能为空");
        //领取的券
        MbrHasCoupon mbrHasCoupon = mbrHasCouponRepository.fromVerifyCode(verifyCode);
        if (mbrHasCoupon == null) {
            throw new MbrCouponNotExistException();
        }
        // Throws IllegalStateException unless the coupon is FROZEN, which rolls back the whole
        // transaction.
        mbrHasCoupon.unlock();
        mbrHasCouponRepository.update(mbrHasCoupon);
        // The order is found through the held coupon's id. If no order exists, the exception
        // thrown here also rolls back the unlock written just above.
        MbrOrder mbrOrder =  mbrOrderRepository.fromMbrHasCouponId(mbrHasCoupon.getId().getId());
        if(mbrOrder == null){
            throw new BaseException("-1","订单不存在");
        }
        mbrOrder.changeStatus(MbrOrderStatus.CANCELLED);
        mbrOrderRepository.update(mbrOrder);
    }
}
