/*
 * Holds one merchant's coupon definition: face amount, type, validity rule, stock, weekly and
 * daily usage windows, and an activity period during which members can claim it. Edits are allowed
 * only before the activity starts, and each edit resets available stock to the new total. At
 * redemption, checkVerifyCode checks minimum spend, then the weekday and time-of-day windows, then
 * the validity period, and calcDiscountAmount gives the amount to deduct. Claiming goes through
 * claimCheck and stock operations through checkInventory, while finishActivity ends the activity
 * at once. Every time check compares against the current system clock.
 */
package com.brivitra.member.domain.coupon.model;

import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.member.domain.payment.MbrRandomUtils;
import com.brivitra.member.share.coupon.model.InvalidRemindType;
import com.brivitra.member.share.coupon.model.MbrCouponId;
import com.brivitra.member.share.coupon.model.MbrCouponSourceType;
import com.brivitra.member.share.coupon.model.MbrCouponType;
import com.brivitra.member.share.coupon.model.ValidType;
import com.brivitra.member.share.merchant.MerchantId;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Description:
 * 会员卡券实体
 */
public class MbrCoupon extends Entity<MbrCouponId> {

    /**
     * 卡券编号
     */
    private String couponNumber;
    /**
     * 商户id
     * */
    private MerchantId merchantId;
    /**
     * 标题
     */
    private String name;
    /**
     * 金额
     */
    private BigDecimal amount;
    /**
     * 卡券类型
     */
    private MbrCouponType type;
    /**
     * 卡券logo
     */
    private String logo;
    /**
     * 有效期类型
     */
    private ValidType validType;
    /**
     * 固定有效期起始
     */
    private Date validTimeStart;
    /**
     * 固定有效期结束
     */
    private Date validTimeEnd;
    /**
     * 领取之日的有效天数
     */
    private Integer claimedTime;
    /**
     * 总库存
     */
    private Long totalInventory;
    /**
     * 可用库存
     */
    private Long availInventory;
    /**
     * 备注
     */
    private String remark;
    /**
     * 最少消费限额
     */
    private BigDecimal miniExpendLimit;
    /**
     * 领取上限
     */
    private Integer claimUpperLimit;
    /**
     * 即将失效提醒
     */
    private InvalidRemindType remindType;
    /**
     * 可用时间（按周）
     */
    private String useTimeWeek;
    /**
     * 可用时间（按天）
     */
    private String useTimeDay;
    /**
     * 会员卡券来源类型
     */
    private MbrCouponSourceType couponSourceType;
    /**
     * 活动开始时间
     */
    private Date actTimeStart;
    /**
     * 活动结束时间
     */
    private Date actTimeEnd;

    private MbrCoupon(){}

    public MbrCoupon(String couponNumber,MerchantId merchantId, String name, BigDecimal amount, MbrCouponType type, String logo, ValidType validType, Date validTimeStart, Date validTimeEnd, Integer claimedTime, Long totalInventory, Long availInventory, String remark, BigDecimal miniExpendLimit, Integer claimUpperLimit, InvalidRemindType remindType, String useTimeWeek, String useTimeDay, MbrCouponSourceType couponSourceType, Date actTimeStart, Date actTimeEnd) {
        this.couponNumber = couponNumber;
        this.merchantId=merchantId;
        this.name = name;
        this.amount = amount;
        this.type = type;
        this.logo = logo;
        this.validType = validType;
        this.validTimeStart = validTimeStart;
        this.validTimeEnd = validTimeEnd;
        this.claimedTime = claimedTime;
        this.totalInventory = totalInventory;
        this.availInventory = availInventory;
        this.remark = remark;
        this.miniExpendLimit = miniExpendLimit;
        this.claimUpperLimit = claimUpperLimit;
        this.remindType = remindType;
        this.useTimeWeek = useTimeWeek;
        this.useTimeDay = useTimeDay;
        this.couponSourceType = couponSourceType;
        this.actTimeStart = actTimeStart;
        this.actTimeEnd = actTimeEnd;
    }

    /**
     * Fails once the current time is past the stored activity start. Because availInventory is
     * overwritten with totalInventory, any stock already counted as used is forgotten. Example:
     * total 100 and available 80 become total 150 and available 150.
     */
    public void updateCoupon(String name, BigDecimal amount, MbrCouponType type, String logo, ValidType validType, Date validTimeStart, Date validTimeEnd, Integer claimedTime, Long totalInventory, String remark, BigDecimal miniExpendLimit, Integer claimUpperLimit, InvalidRemindType remindType, String useTimeWeek, String useTimeDay, MbrCouponSourceType couponSourceType, Date actTimeStart, Date actTimeEnd) {
        Date now=new Date();
        if(now.after(this.actTimeStart)){
            throw new IllegalArgumentException("卡券活动已开始，无法修改");
        }
        this.name = name;
        this.amount = amount;
        this.type = type;
        this.logo = logo;
        this.validType = validType;
        this.validTimeStart = validTimeStart;
        this.validTimeEnd = validTimeEnd;
        this.claimedTime = claimedTime;
        this.totalInventory = totalInventory;
        //修改可用库存
        this.availInventory = totalInventory;
        this.remark = remark;
        this.miniExpendLimit = miniExpendLimit;
        this.claimUpperLimit = claimUpperLimit;
        this.remindType = remindType;
        this.useTimeWeek = useTimeWeek;
        this.useTimeDay = useTimeDay;
        this.couponSourceType = couponSourceType;
        this.actTimeStart = actTimeStart;
        this.actTimeEnd = actTimeEnd;
        update();
    }

    /**
     * Type 1 passes with no stock check. Type 2 requires availInventory to be at least inventory:
     * 5 available and 5 requested passes, while 6 requested fails. Any other type throws. The
     * end-of-activity check runs before the type is examined.
     */
    public void checkInventory(Integer type,Long inventory) {
        Date now=new Date();
        if(now.after(actTimeEnd)){
            throw new IllegalArgumentException("卡券活动已结束");
        }
        switch (type){
            case 1:
                break;
            case 2:
                if (this.availInventory<inventory){
                    throw new IllegalArgumentException("卡券库存不足");
                }
                break;
           default:
               throw new IllegalArgumentException("错误的库存操作");
        }
    }

    /**
     * Ends the activity early by moving its end to the current time. An activity that has already
     * ended is rejected, so it cannot be ended again.
     */
    public void finishActivity() {
        Date now=new Date();
        if (actTimeEnd.before(now)){
            throw new IllegalArgumentException("卡券活动已结束");
        }
        this.actTimeEnd=now;
        update();
    }

    /**
     * The copy gets a newly generated coupon number and fresh create and update times. All other
     * values come from BeanUtils.convertBean.
     */
    public MbrCoupon copyMbrCoupon(){
        MbrCoupon replication= new MbrCoupon();
        BeanUtils.convertBean(this,replication);
        replication.couponNumber=genCouponNumber();
        replication.setTimestamp(new Timestamp(new Date(),new Date()));
        return replication;
    }

    /**
     * The order of checks decides which failure is reported first. Spend is checked before the
     * usage window, and the usage window before validity.
     */
    public void checkVerifyCode(BigDecimal price,Date claimDate) {
        //检查最小消费限额
        checkMiniExpendLimit(price);
        //检查可用时间
        checkUseTime();
        //判断当前时间是否在有效用天数内
        boolean valid=checkValidUseDate(claimDate);
        if(!valid){
            throw new BaseException("","卡券不在使用有效期内");
        }
    }

    /**
     * Compares at whole-day granularity, so the time of day is ignored. EFFECT_DAYS: a coupon
     * claimed on a Monday with claimedTime 7 ends on the following Monday and is usable for all of
     * that day. FIXED_DATE includes both the start day and the end day. Any other value throws.
     */
    private boolean checkValidUseDate(Date claimDate) {
        Date now=new Date();
        switch (validType){
            case EFFECT_DAYS:
                Date endDate=DateUtils.addDays(claimDate,claimedTime);
                return DateUtils.truncatedCompareTo(endDate,now, Calendar.DATE)>=0;
            case FIXED_DATE:
                return DateUtils.truncatedCompareTo(validTimeEnd,now,Calendar.DATE)>=0
                        && DateUtils.truncatedCompareTo(now,validTimeStart,Calendar.DATE)>=0;
        }
        throw new IllegalArgumentException("未知卡券有效期类型");
    }

    /**
     * Only coupons whose source type is CLAIMED are checked. The current time must be strictly
     * between actTimeStart and actTimeEnd, so a claim at exactly the start time is rejected.
     */
    public void claimCheck() {
        if (Objects.equals(MbrCouponSourceType.CLAIMED,couponSourceType)){
            Date now=new Date();
            if(!now.after(actTimeStart) || !now.before(actTimeEnd)){
                throw new IllegalArgumentException("卡券不在活动有效期内");
            }
        }
    }

    /**
     * 判断订单金额是否不小于最小消费金额
     *
     */
    private void checkMiniExpendLimit(BigDecimal price) {
        // A price equal to the limit passes. Example: limit 50 with price 50 passes, and price
        // 49.99 fails.
        if(miniExpendLimit.compareTo(price)>0){
            throw new IllegalArgumentException("订单金额未达到最低消费");
        }
    }

    /**
     * 判断是否在使用时间内
     *
     *
     */
    private void checkUseTime() {
        // useTimeWeek must be a comma-separated list of ISO day numbers, from 1 for Monday to 7
        // for Sunday. Entries are compared as exact strings, so a value like " 2" with a space
        // never matches.
        LocalDateTime now=LocalDateTime.now();
        DayOfWeek day=now.getDayOfWeek();
        List<String> dayOfWeek = Arrays.asList(useTimeWeek.split(","));
        if(!dayOfWeek.contains(day.getValue()+"")){
            throw new IllegalArgumentException("当前时段无法使用该卡券");
        }
        // useTimeDay is a comma-separated list of "HH:mm-HH:mm" ranges. A match in any range
        // returns. Both bounds are exclusive: with "09:00-12:00,14:00-18:00", 12:00 sharp fails
        // and 12:00:01 also fails. A malformed range throws a parse exception.
        List<String> useHours = Arrays.asList(useTimeDay.split(","));
        for (String useHour : useHours) {
            String[] hours = useHour.split("-");
            LocalTime start= LocalTime.parse(hours[0]);
            LocalTime end=LocalTime.parse(hours[1]);
            LocalTime localTime=now.toLocalTime();
            if(localTime.isAfter(start) && localTime.isBefore(end)){
                return;
            }
        }
        throw new IllegalArgumentException("当前时段无法使用该卡券");
    }

    /**
     * Only CASH_COUPON deducts anything, and it deducts the smaller of price and amount. Example:
     * amount 20 with price 15 deducts 15, and with price 30 it deducts 20. Every other type
     * deducts zero.
     */
    public BigDecimal calcDiscountAmount(BigDecimal price) {
        switch (type){
            case CASH_COUPON:
                if(price.compareTo(amount)<0){
                    return price;
                }
                return amount;
            default:
                return BigDecimal.ZERO;
        }
    }

    /**
     * Delegates to MbrRandomUtils. It is also used when copying a coupon, so the copy gets its own
     * number.
     */
    public static String genCouponNumber(){
        return MbrRandomUtils.generateMbrCouponNumber();
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public MbrCouponType getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public ValidType getValidType() {
        return validType;
    }

    public Date getValidTimeStart() {
        return validTimeStart;
    }

    public Date getValidTimeEnd() {
        return validTimeEnd;
    }

    public Integer getClaimedTime() {
        return claimedTime;
    }

    public Long getTotalInventory() {
        return totalInventory;
    }

    public Long getAvailInventory() {
        return availInventory;
    }

    public String getRemark() {
        return remark;
    }

    public BigDecimal getMiniExpendLimit() {
        return miniExpendLimit;
    }

    public Integer getClaimUpperLimit() {
        return claimUpperLimit;
    }

    public InvalidRemindType getRemindType() {
        return remindType;
    }

    public String getUseTimeWeek() {
        return useTimeWeek;
    }

    public String getUseTimeDay() {
        return useTimeDay;
    }

    public MbrCouponSourceType getCouponSourceType() {
        return couponSourceType;
    }

    public Date getActTimeStart() {
        return actTimeStart;
    }

    public Date getActTimeEnd() {
        return actTimeEnd;
    }
}
