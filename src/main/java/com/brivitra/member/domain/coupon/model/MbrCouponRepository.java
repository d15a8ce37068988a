/*
 * Maps MbrCoupon to and from InMbrCoupon rows through InMbrCouponMapper, using example criteria
 * for queries other than by primary key. Enum fields are stored as their code and ids are wrapped
 * in MbrCouponId. save normalizes the activity window to whole days. Stock changes go through the
 * optimistic inventoryUpdate. delete keeps the row and only sets its deleted flag. Conversion to a
 * row copies properties with BeanUtils.convertBean and then overwrites the fields whose types
 * differ between entity and row.
 */
package com.brivitra.member.domain.coupon.model;

import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.Repository;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.member.dao.mapper.InMbrCouponMapper;
import com.brivitra.member.dao.mapper.model.InMbrCoupon;
import com.brivitra.member.dao.mapper.model.InMbrCouponExample;
import com.brivitra.member.share.coupon.model.InvalidRemindType;
import com.brivitra.member.share.coupon.model.MbrCouponId;
import com.brivitra.member.share.coupon.model.MbrCouponSourceType;
import com.brivitra.member.share.coupon.model.MbrCouponType;
import com.brivitra.member.share.coupon.model.ValidType;
import com.brivitra.member.share.merchant.MerchantId;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description:
 * 会员卡券仓储实现
 */
@Component
public class MbrCouponRepository implements Repository<MbrCoupon, MbrCouponId> {

    private final InMbrCouponMapper inMbrCouponMapper;

    @Autowired
    public MbrCouponRepository(InMbrCouponMapper inMbrCouponMapper) {
        this.inMbrCouponMapper = inMbrCouponMapper;
    }

    @Override
    public MbrCoupon fromId(MbrCouponId id) {
        Objects.requireNonNull(id);
        InMbrCoupon inMbrCoupon = inMbrCouponMapper.selectByPrimaryKey(id.getId());
        if (inMbrCoupon == null) {
            return null;
        }
        return convertToEntity(inMbrCoupon);
    }

    @Override
    public void update(MbrCoupon entity) {
        Objects.requireNonNull(entity);
        InMbrCoupon inMbrCoupon = convertToIn(entity);
        inMbrCouponMapper.updateByPrimaryKeySelective(inMbrCoupon);
    }

    /**
     * Returns null when no row has this number. More than one match is treated as corrupt data and
     * throws.
     */
    public MbrCoupon fromCouponNumber(String couponNumber) {
        Objects.requireNonNull(couponNumber);
        InMbrCouponExample example=new InMbrCouponExample();
        example.createCriteria()
                .andCouponNumberEqualTo(couponNumber);
        List<InMbrCoupon> inMbrCoupons = inMbrCouponMapper.selectByExample(example);
        if(inMbrCoupons==null || inMbrCoupons.size()==0){
            return null;
        }
        if(inMbrCoupons.size()>1){
            throw new BaseException("-1","卡券数据异常");
        }
        return convertToEntity(inMbrCoupons.get(0));
    }

    /**
     * Optimistic update: the row is written only if its available stock still equals the value
     * held by oldCoupon. If another writer changed it first, no row matches, nothing is stored and
     * BaseException is thrown.
     */
    public void inventoryUpdate(MbrCoupon oldCoupon, Long newInventory, Long newAvailInventory) {
        Objects.requireNonNull(oldCoupon);
        Objects.requireNonNull(newInventory);
        Objects.requireNonNull(newAvailInventory);

        InMbrCouponExample example=new InMbrCouponExample();
        example.createCriteria()
                .andIdEqualTo(oldCoupon.getId().getId())
                .andAvailInventoryEqualTo(oldCoupon.getAvailInventory());
        // The row starts from all of oldCoupon's values, so the selective update also rewrites the
        // other columns with the values held in memory.
        InMbrCoupon inMbrCoupon = convertToIn(oldCoupon);
        inMbrCoupon.setTotalInventory(newInventory);
        inMbrCoupon.setAvailInventory(newAvailInventory);
        inMbrCoupon.setUpdateTime(new Date());
        if (inMbrCouponMapper.updateByExampleSelective(inMbrCoupon,example) == 0) {
            throw new BaseException("800102","卡券库存已变动，请重试");
        }
    }

    @Override
    public void save(MbrCoupon entity) {
        // Only the row is adjusted here. The entity keeps the activity times it was given. The end
        // moves to 23:59:59 of its day, and the start moves to midnight. Example: an end time of
        // 14:30 becomes 23:59:59 on the same day.
        InMbrCoupon in = convertToIn(entity);
        Date endTime = DateUtils.setHours(in.getActTimeEnd(), 23);
        endTime = DateUtils.setMinutes(endTime, 59);
        endTime = DateUtils.setSeconds(endTime, 59);
        in.setActTimeEnd(endTime);
        in.setActTimeStart(DateUtils.truncate(in.getActTimeStart(),Calendar.DATE));
        inMbrCouponMapper.insertSelective(in);
        // Copies the row's id, read after the insert, into the entity. Callers depend on this to
        // link related records such as usable stores.
        entity.setId(new MbrCouponId(in.getId()));
    }

    /**
     * Loads the coupon first so that an unknown id throws BaseException. The whole row is then
     * written back with deleted set to 1.
     */
    public void delete(MbrCouponId mbrCouponId){
        Objects.requireNonNull(mbrCouponId);
        MbrCoupon oldMbrCoupon = fromId(mbrCouponId);
        if (oldMbrCoupon == null) {
            throw new BaseException("-1","卡券不存在");
        }
        InMbrCoupon inMbrCoupon = convertToIn(oldMbrCoupon);
        inMbrCoupon.setDeleted(1);
        inMbrCouponMapper.updateByPrimaryKeySelective(inMbrCoupon);
    }

    private MbrCoupon convertToEntity(InMbrCoupon in) {
        Objects.requireNonNull(in);
        MbrCoupon mbrCoupon= new MbrCoupon(
                in.getCouponNumber(),
                new MerchantId(in.getMerchantId()),
                in.getName(),
                in.getAmount(),
                MbrCouponType.getType(in.getType()),
                in.getLogo(),
                ValidType.getType(in.getValidType()),
                in.getValidTimeStart(),
                in.getValidTimeEnd(),
                in.getClaimedTime(),
                in.getTotalInventory(),
                in.getAvailInventory(),
                in.getRemark(),
                in.getMiniExpendLimit(),
                in.getClaimUpperLimit(),
                InvalidRemindType.getType(in.getRemindType()),
                in.getUseTimeWeek(),
                in.getUseTimeDay(),
                MbrCouponSourceType.getSourceType(in.getCouponSourceType()),
                in.getActTimeStart(),
                in.getActTimeEnd()
        );
        // The constructor does not take an id or timestamps, so they are set afterwards from the
        // row.
        mbrCoupon.setId(new MbrCouponId(in.getId()));
        mbrCoupon.setTimestamp(new Timestamp(in.getCreateTime(), in.getUpdateTime()));
        return mbrCoupon;
    }


    /**
     * The entity must have a timestamp and a merchant id, because both are dereferenced directly.
     * The enum and id fields are set explicitly, and a missing value becomes null in the row.
     */
    private InMbrCoupon convertToIn(MbrCoupon mbrCoupon){
        Objects.requireNonNull(mbrCoupon);
        InMbrCoupon in=new InMbrCoupon();
        BeanUtils.convertBean(mbrCoupon,in);
        Optional<MbrCoupon> coupon = Optional.of(mbrCoupon);
        in.setId(coupon.map(MbrCoupon::getId)
                .map(MbrCouponId::getId).orElse(null));
        in.setCreateTime(mbrCoupon.getTimestamp().getCreateTime());
        in.setUpdateTime(mbrCoupon.getTimestamp().getUpdateTime());
        in.setMerchantId(mbrCoupon.getMerchantId().getId());
        in.setType(coupon.map(MbrCoupon::getType)
                .map(type -> type.code).orElse(null));
        in.setValidType(coupon.map(MbrCoupon::getValidType)
                .map(type -> type.code).orElse(null));
        in.setRemindType(coupon.map(MbrCoupon::getRemindType)
                .map(type -> type.code).orElse(null));
        in.setCouponSourceType(coupon.map(MbrCoupon::getCouponSourceType)
                .map(type -> type.code).orElse(null));
        return in;
    }
}
