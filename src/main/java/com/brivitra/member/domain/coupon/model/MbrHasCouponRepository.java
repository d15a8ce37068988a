/*
 * Stores MbrHasCoupon entities as InMbrHasCoupon rows through the generated mapper. Reads turn
 * rows into entities with convertToEntity, and writes turn entities into rows with convertToIn.
 * save inserts the row and copies the generated key back onto the entity passed in. update writes
 * by primary key. Lookups exist by id, by member plus coupon (returning raw rows), and by verify
 * code, which expects at most one match.
 */
package com.brivitra.member.domain.coupon.model;

import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.LongIdentity;
import com.brivitra.dddbase.Repository;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.member.dao.mapper.InMbrHasCouponMapper;
import com.brivitra.member.dao.mapper.model.InMbrHasCoupon;
import com.brivitra.member.dao.mapper.model.InMbrHasCouponExample;
import com.brivitra.member.share.coupon.model.MbrCouponId;
import com.brivitra.member.share.coupon.model.MbrHasCouponId;
import com.brivitra.member.share.coupon.model.VerifyStatus;
import com.brivitra.member.share.coupon.model.VerifyTerminal;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.StoreId;
import com.brivitra.member.share.merchant.StoreUserId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MbrHasCouponRepository implements Repository<MbrHasCoupon, MbrHasCouponId> {

    private final InMbrHasCouponMapper inMbrHasCouponMapper;

    @Autowired
    public MbrHasCouponRepository(InMbrHasCouponMapper inMbrHasCouponMapper) {
        this.inMbrHasCouponMapper = inMbrHasCouponMapper;
    }

    @Override
    public MbrHasCoupon fromId(MbrHasCouponId id) {
        Objects.requireNonNull(id, "会员拥有卡券表id不能为空");
        // If the mapper returns null for a missing key, convertToEntity fails at its
        // requireNonNull check instead of returning null.
        final InMbrHasCoupon inMbrHasCoupon = inMbrHasCouponMapper.selectByPrimaryKey(id.getId());
        return convertToEntity(inMbrHasCoupon);
    }

    @Override
    public void update(MbrHasCoupon entity) {
        Objects.requireNonNull(entity);
        final InMbrHasCoupon in = convertToIn(entity);
        // A selective update skips null columns. Fields the entity never set, such as the verify
        // store on an unverified coupon, therefore leave the stored values as they are.
        inMbrHasCouponMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(MbrHasCoupon entity) {
        Objects.requireNonNull(entity);
        final InMbrHasCoupon inMbrHasCoupon = convertToIn(entity);
        // Null columns are left out of the insert, so a new entity's null id lets the database
        // assign one. The mapper is expected to write that key back into the row object.
        inMbrHasCouponMapper.insertSelective(inMbrHasCoupon);

        entity.setId(new MbrHasCouponId(inMbrHasCoupon.getId()));
    }

    /**
     * 根据会员ID以及卡券ID获取会员拥有的卡券
     */
    public List<InMbrHasCoupon> fromMbrCouponId(MemberId memberId, MbrCouponId mbrCouponId) {
        Objects.requireNonNull(memberId);
        Objects.requireNonNull(mbrCouponId);
        InMbrHasCouponExample example = new InMbrHasCouponExample();
        example.createCriteria().andMemberIdEqualTo(memberId.getId()).andMbrCouponIdEqualTo(mbrCouponId.getId());
        List<InMbrHasCoupon> inMbrHasCoupons = inMbrHasCouponMapper.selectByExample(example);
        if (inMbrHasCoupons == null || inMbrHasCoupons.size() == 0) {
            return new ArrayList<>();
        }
        return inMbrHasCoupons;
    }

    /**
     * 根据核销码获取会员拥有卡券
     * */
    public MbrHasCoupon fromVerifyCode(String verifyCode){
        Objects.requireNonNull(verifyCode);
        final InMbrHasCouponExample example = new InMbrHasCouponExample();
        example.createCriteria().andVerifyCodeEqualTo(verifyCode);
        final List<InMbrHasCoupon> inMbrHasCoupons = inMbrHasCouponMapper.selectByExample(example);
        if(inMbrHasCoupons == null || inMbrHasCoupons.size() == 0){
            return null;
        }
        // Two or more rows with the same code count as corrupt data and throw BaseException. No
        // match returns null.
        if(inMbrHasCoupons.size() > 1){
            throw new BaseException("","数据异常，重复的核销码");
        }
        return convertToEntity(inMbrHasCoupons.get(0));

    }

    private MbrHasCoupon convertToEntity(InMbrHasCoupon in) {
        Objects.requireNonNull(in);
        // Status and terminal codes are decoded by the enums' lookup methods, and null store
        // columns stay null instead of being wrapped.
        MbrHasCoupon mbrHasCoupon = new MbrHasCoupon(new MemberId(in.getMemberId()), new MbrCouponId(in.getMbrCouponId()), VerifyStatus.getStatus(in.getVerifyStatus()),
                in.getClaimTime(), Optional.ofNullable(in.getVerifyStoreId()).map(StoreId::new).orElse(null),
                Optional.ofNullable(in.getVerifyStoreUserId()).map(StoreUserId::new).orElse(null),
                in.getVerifyTime(), VerifyTerminal.getTerminal(in.getVerifyTerminal()),
                in.getVerifyCode(), in.getUseTime());

        mbrHasCoupon.setId(new MbrHasCouponId(in.getId()));
        mbrHasCoupon.setTimestamp(new Timestamp(in.getCreateTime(), in.getUpdateTime()));

        return mbrHasCoupon;
    }

    private InMbrHasCoupon convertToIn(MbrHasCoupon mbrHasCoupon) {
        Objects.requireNonNull(mbrHasCoupon);
        InMbrHasCoupon in = new InMbrHasCoupon();
        // BeanUtils copies the properties that match first. The explicit setters below then
        // overwrite them, unwrapping the id wrapper types into their Long values.
        BeanUtils.convertBean(mbrHasCoupon, in);

        // An unsaved entity has no id, so this becomes null and the insert leaves the key to the
        // database.
        in.setId(Optional.of(mbrHasCoupon).map(Entity::getId).map(LongIdentity::getId).orElse(null));
        in.setCreateTime(mbrHasCoupon.getTimestamp().getCreateTime());
        in.setUpdateTime(mbrHasCoupon.getTimestamp().getUpdateTime());
        in.setUseTime(mbrHasCoupon.getUseTime());
        in.setMemberId(Optional.of(mbrHasCoupon).map(MbrHasCoupon::getMemberId).map(LongIdentity::getId).orElse(null));
        in.setMbrCouponId(Optional.of(mbrHasCoupon).map(MbrHasCoupon::getMbrCouponId).map(LongIdentity::getId).orElse(null));
        // A null status is written as code 0 and a null terminal as code 1. A coupon made by the
        // claim constructor has no terminal, so its row gets 1.
        in.setVerifyStatus(Optional.of(mbrHasCoupon).map(MbrHasCoupon::getVerifyStatus).map(status -> status.code).orElse(0));
        in.setVerifyStoreId(Optional.of(mbrHasCoupon).map(MbrHasCoupon::getVerifyStoreId).map(LongIdentity::getId).orElse(null));
        in.setVerifyStoreUserId(Optional.of(mbrHasCoupon).map(MbrHasCoupon::getVerifyStoreUserId).map(LongIdentity::getId).orElse(null));
        in.setVerifyTerminal(Optional.of(mbrHasCoupon).map(MbrHasCoupon::getVerifyTerminal).map(terminal -> terminal.code).orElse(1));
        return in;
    }
}
