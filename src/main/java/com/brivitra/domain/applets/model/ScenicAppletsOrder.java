/*
 * Models a rental order whose goods carry a guarantee (deposit) amount, tracking separate goods,
 * payment and order states. The creating constructor totals the deposit and fixes autoCloseTime
 * and maxLimitTime. Commit or confirm moves INIT to BE_RENT, and rentGoods must stamp
 * rentGoodsTime before confirmRentGoods derives preReturnTime from it. A return or a buy-instead
 * request moves the order to BE_PAID. Payment methods then end it as FINISH or OVERTIME by
 * comparing times with preReturnTime and maxLimitTime, while the cancel methods close it.
 * Transitions set orderStatus together with the finer orderSecStatus, and most of them finish by
 * calling the inherited update().
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.applets.exception.ScenicAppletsOrderGoodsNotNullException;
import com.brivitra.domain.applets.exception.ScenicAppletsOrderStatusException;
import com.brivitra.domain.applets.exception.ScenicOrderRentTimeException;
import com.brivitra.domain.applets.util.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public class ScenicAppletsOrder extends Entity<ScenicAppletsOrderId> {

    private Long merchantId;

    private Long orderPayId;

    private String outOrderId;

    private String orderNum;

    /**
     * Moves from UN_RENT to RENTED_UN_RETURN on rent confirmation and to RENTED_RETURNED on return
     * confirmation. Payment paths and overtimeOrder branch on it.
     */
    private ScenicAppletsGoodsStatus goodsStatus;

    private ScenicAppletsPayStatus payStatus;

    /**
     * Coarse state; each transition that changes it also sets orderSecStatus, which records the
     * route taken into that state.
     */
    private ScenicAppletsOrderStatus orderStatus;

    private ScenicAppletsOrderSecStatus orderSecStatus;

    private ScenicAppletsOrderReturnType returnType;

    private Integer availableDays;

    /**
     * Set only by the creating constructor, at creation time plus the configured auto-close delay.
     */
    private java.util.Date autoCloseTime;

    /**
     * Final deadline. orderPaidSuccess compares the payment time with it to choose between FINISH
     * and OVERTIME.
     */
    private java.util.Date maxLimitTime;

    /**
     * Derived by computePreReturnTime when renting is confirmed. orderPaidSuccess reads it, so it
     * must be set before a payment succeeds.
     */
    private java.util.Date preReturnTime;

    private java.util.Date paidTime;

    private java.util.Date finishTime;

    private java.util.Date closeTime;

    private Long createStoreId;

    private Date rentGoodsTime;

    private Long rentStoreId;

    private Long rentMerchantUserId;

    private Date returnGoodsTime;

    private Long returnStoreId;

    private Long returnMerchantUserId;

    private ScenicAppletsOrderCloseType closeType;

    private Long closeMerchantUserId;

    private Integer totalGoodsNum;

    /**
     * Sum of each goods line's guarantee amount times its quantity. Several settlement methods
     * copy it into totalRentAmount.
     */
    private BigDecimal totalGuaranteeAmount;

    /**
     * Starts empty, and the rehydrating constructor leaves it empty, so computePreReturnTime on
     * such an instance finds no goods and throws.
     */
    private List<ScenicAppletsOrderGoods> orderGoodsList = new ArrayList<>();

    private BigDecimal totalRentAmount;

    private BigDecimal damageAmount;

    private BigDecimal paidAmount;

    private BigDecimal freezeAmount;

    private BigDecimal freeAmount;

    private String fundType;

    private String aliUserId;

    private String formId;

    private Date remindReturnTime;

    /**
     * Incremented by remindReturn through unboxing, so it must be non-null before that call.
     */
    private Integer remindReturnCount;

    private String remark;

    private String tagLists;

    private BigDecimal confirmRentAmount;

    private Byte confirmType;

    private String alipayCode;


    /**
     * Rebuilds an order from stored values without validating them or recomputing anything. Note
     * that aliUserId comes before fundType here, the reverse of the field order, so positional
     * callers must follow this signature.
     */
    public ScenicAppletsOrder(ScenicAppletsOrderId orderId, Timestamp timestamp, Long merchantId, Long orderPayId, String outOrderId, String orderNum, ScenicAppletsGoodsStatus goodsStatus, ScenicAppletsPayStatus payStatus, ScenicAppletsOrderStatus orderStatus, ScenicAppletsOrderSecStatus orderSecStatus, ScenicAppletsOrderReturnType returnType, Integer availableDays, java.util.Date autoCloseTime, java.util.Date maxLimitTime, java.util.Date preReturnTime, java.util.Date paidTime, java.util.Date finishTime, java.util.Date closeTime, Long createStoreId, Date rentGoodsTime, Long rentStoreId, Long rentMerchantUserId, Date returnGoodsTime, Long returnStoreId, Long returnMerchantUserId, ScenicAppletsOrderCloseType closeType, Long closeMerchantUserId, Integer totalGoodsNum, BigDecimal totalGuaranteeAmount, BigDecimal totalRentAmount, BigDecimal damageAmount, BigDecimal paidAmount, BigDecimal freezeAmount, BigDecimal freeAmount, String aliUserId, String fundType, String formId, Date remindReturnTime, Integer remindReturnCount, String remark, String tagLists, BigDecimal confirmRentAmount, Byte confirmType, String aliPayCode) {
        this.setId(orderId);
        this.setTimestamp(timestamp);
        this.merchantId = merchantId;
        this.orderPayId = orderPayId;
        this.outOrderId = outOrderId;
        this.orderNum = orderNum;
        this.goodsStatus = goodsStatus;
        this.payStatus = payStatus;
        this.orderStatus = orderStatus;
        this.orderSecStatus = orderSecStatus;
        this.returnType = returnType;
        this.availableDays = availableDays;
        this.autoCloseTime = autoCloseTime;
        this.maxLimitTime = maxLimitTime;
        this.preReturnTime = preReturnTime;
        this.paidTime = paidTime;
        this.finishTime = finishTime;
        this.closeTime = closeTime;
        this.createStoreId = createStoreId;
        this.rentGoodsTime = rentGoodsTime;
        this.rentStoreId = rentStoreId;
        this.rentMerchantUserId = rentMerchantUserId;
        this.returnGoodsTime = returnGoodsTime;
        this.returnStoreId = returnStoreId;
        this.returnMerchantUserId = returnMerchantUserId;
        this.closeType = closeType;
        this.closeMerchantUserId = closeMerchantUserId;
        this.totalGoodsNum = totalGoodsNum;
        this.totalGuaranteeAmount = totalGuaranteeAmount;
        this.totalRentAmount = totalRentAmount;
        this.damageAmount = damageAmount;
        this.paidAmount = paidAmount;
        this.freezeAmount = freezeAmount;
        this.freeAmount = freeAmount;
        this.aliUserId = aliUserId;
        this.fundType = fundType;
        this.formId = formId;
        this.remindReturnTime = remindReturnTime;
        this.remindReturnCount = remindReturnCount;
        this.remark = remark;
        this.tagLists = tagLists;
        this.confirmRentAmount = confirmRentAmount;
        this.confirmType = confirmType;
        this.alipayCode = aliPayCode;

    }


    /**
     * Creates a new order from at least one goods line, starting it as UN_RENT, UN_PAY and INIT
     * with a fresh Timestamp. autoClose is a number of hours, turned into minutes and truncated by
     * the int cast: 0.5 gives 30 minutes, while 0.01 gives 0.6, which truncates to 0.
     */
    public ScenicAppletsOrder(double autoClose, Integer maxAllowDays, Date limitPoint, Integer goodsLimitMinutes, Long merchantId, Long orderPayId, String orderNum, Long createStoreId, String aliUserId, List<ScenicAppletsOrderGoods> orderGoodsList) {
        // A null list fails here with NullPointerException, and an empty one fails on the next
        // check.
        Objects.requireNonNull(orderGoodsList);
        if(orderGoodsList.size() == 0) {
            throw new ScenicAppletsOrderGoodsNotNullException();
        }
        this.merchantId = merchantId;
        this.orderPayId = orderPayId;
        this.orderNum = orderNum;
        this.createStoreId = createStoreId;
        this.aliUserId = aliUserId;
        this.goodsStatus = ScenicAppletsGoodsStatus.UN_RENT;
        this.payStatus = ScenicAppletsPayStatus.UN_PAY;
        this.orderStatus = ScenicAppletsOrderStatus.INIT;
        this.orderSecStatus = ScenicAppletsOrderSecStatus.INIT;
        this.orderGoodsList = orderGoodsList;
        // Example: lines of 2 at 50 and 1 at 30 reduce to 130. Since the list cannot be empty at
        // this point, the reduce always has a value and the zero fallback below is not reached.
        Optional<BigDecimal> reduce = orderGoodsList.stream().map(orderGood -> orderGood.getGuaranteeAmount().multiply(BigDecimal.valueOf(orderGood.getGoodsNum()))).reduce(BigDecimal::add);
        this.totalGuaranteeAmount = reduce.orElse(new BigDecimal("0"));
        this.totalGoodsNum = orderGoodsList.stream().mapToInt(ScenicAppletsOrderGoods::getGoodsNum).sum();
        // The timestamp must exist before autoCloseTime, because that time is built from its
        // create time.
        this.setTimestamp(new Timestamp());
        this.autoCloseTime = DateUtils.addMinutes(this.getTimestamp().getCreateTime(), (int) (60 * autoClose));
        // Example: created 10:00 with autoClose 0.5 gives autoCloseTime 10:30, and
        // goodsLimitMinutes 120 moves that to 12:30. If limitPoint is 18:00, this test is false
        // and maxLimitTime becomes 18:00 plus maxAllowDays days.
        if (DateUtils.addMinutes(this.autoCloseTime, goodsLimitMinutes).after(limitPoint)) {
            // If limitPoint is 12:00 instead, 12:30 is after it. Then 10:30 plus (120 − 1440)
            // minutes gives 12:30 the previous day, adding maxAllowDays 2 lands on 12:30 the next
            // day, and that date is passed to DateUtil.getThisDayEndTime.
            this.maxLimitTime = DateUtil.getThisDayEndTime(DateUtils.addDays(DateUtils.addMinutes(this.autoCloseTime, goodsLimitMinutes - (1440)), maxAllowDays));
        } else {
            this.maxLimitTime = DateUtils.addDays(limitPoint, maxAllowDays);
        }
    }

    //订单提交
    public void orderCommit(String outOrderId, String formId) {


        // outOrderId and formId are stored whatever the state. Only an order still in INIT changes
        // status, so a repeated commit keeps the current status.
        this.outOrderId = outOrderId;
        if (this.orderStatus == ScenicAppletsOrderStatus.INIT) {
            this.orderStatus = ScenicAppletsOrderStatus.BE_RENT;
            this.orderSecStatus = ScenicAppletsOrderSecStatus.BE_RENT;
        }
        this.formId = formId;
        this.update();
    }

    /**
     * Same INIT-to-BE_RENT step as orderCommit, plus the fund split. For PREAUTH the whole
     * guarantee is frozen and nothing is free. For WITHHOLD nothing is frozen and the given amount
     * is free. Any other fundType leaves both amounts as they were.
     */
    public void orderConfirm(String fundType, Double amount, String outOrderId) {
        this.fundType = fundType;
        this.outOrderId = outOrderId;
        if (this.orderStatus == ScenicAppletsOrderStatus.INIT) {
            this.orderStatus = ScenicAppletsOrderStatus.BE_RENT;
            this.orderSecStatus = ScenicAppletsOrderSecStatus.BE_RENT;
        }
        if (StringUtils.equals(fundType, AliOrderFundType.PREAUTH.code)) {
            this.freezeAmount = this.totalGuaranteeAmount;
            this.freeAmount = new BigDecimal(0);
        }
        if (StringUtils.equals(fundType, AliOrderFundType.WITHHOLD.code)) {
            this.freezeAmount = new BigDecimal(0);
            // BigDecimal.valueOf(double) uses the double's canonical string form, so 0.1 stays
            // 0.1. A null amount throws
            // here.
            this.freeAmount = BigDecimal.valueOf(amount);
        }
        this.update();

    }

    /**
     * Rejects an order that is already CLOSE, and allows any other state. closeTime and finishTime
     * are both set to the current time.
     */
    public void merchantCancelOrder(Long closeMerchantUserId) {
        if (this.orderStatus == ScenicAppletsOrderStatus.CLOSE) {
            throw new ScenicAppletsOrderStatusException("订单已取消");
        }
        this.orderStatus = ScenicAppletsOrderStatus.CLOSE;
        this.orderSecStatus = ScenicAppletsOrderSecStatus.CLOSE_MERCHANT;
        this.closeType = ScenicAppletsOrderCloseType.MERCHANT_CLOSE;
        this.closeMerchantUserId = closeMerchantUserId;
        this.closeTime = new java.util.Date();
        this.finishTime = new java.util.Date();
        this.update();
    }


    //订单作废
    public void merchantAnnulOrder(Long closeMerchantUserId) {
        // Unlike the cancel methods, this has no status check, and it also resets goodsStatus to
        // UN_RENT.
        this.orderStatus = ScenicAppletsOrderStatus.CLOSE;
        this.orderSecStatus = ScenicAppletsOrderSecStatus.ANNUL_MERCHANT;
        this.closeType = ScenicAppletsOrderCloseType.ANNUL_CLOSE;
        this.goodsStatus = ScenicAppletsGoodsStatus.UN_RENT;
        this.closeMerchantUserId = closeMerchantUserId;
        this.closeTime = new java.util.Date();
        this.finishTime = new java.util.Date();
        this.update();
    }


    /**
     * Customer-initiated close. It has the same CLOSE guard as merchantCancelOrder but records no
     * merchant user.
     */
    public void aliUserCancelOrder() {
        if (this.orderStatus == ScenicAppletsOrderStatus.CLOSE) {
            throw new ScenicAppletsOrderStatusException("订单已取消");
        }
        this.orderStatus = ScenicAppletsOrderStatus.CLOSE;
        this.orderSecStatus = ScenicAppletsOrderSecStatus.CLOSE_USER;
        this.closeType = ScenicAppletsOrderCloseType.CUSTOMER_CLOSE;
        this.closeTime = new java.util.Date();
        this.finishTime = new java.util.Date();
        this.update();
    }

    /**
     * System-initiated close, with the same CLOSE guard as the other cancel methods.
     */
    public void autoCancelOrder() {
        if (this.orderStatus == ScenicAppletsOrderStatus.CLOSE) {
            throw new ScenicAppletsOrderStatusException("订单已取消");
        }
        this.orderStatus = ScenicAppletsOrderStatus.CLOSE;
        this.orderSecStatus = ScenicAppletsOrderSecStatus.CLOSE_AUTO;
        this.closeType = ScenicAppletsOrderCloseType.AUTO_CLOSE;
        this.closeTime = new java.util.Date();
        this.finishTime = new java.util.Date();
        this.update();


    }


    /**
     * Settles an order as OVERTIME whatever the payment result. Only the exact string
     * "PAY_SUCCESS" counts as paid, and any other value, including null, maps to UN_PAY. The rent
     * charged equals the whole guarantee, with no damage.
     */
    public void overtimeOrder(String payStatus, java.util.Date payTime, BigDecimal paidAmount, Long orderPayId) {
        this.totalRentAmount = this.totalGuaranteeAmount;
        this.damageAmount = new BigDecimal("0");
        this.paidTime = payTime;
        this.paidAmount = paidAmount;
        this.orderPayId = orderPayId;
        this.orderStatus = ScenicAppletsOrderStatus.OVERTIME;
        this.payStatus = "PAY_SUCCESS".equals(payStatus) ? ScenicAppletsPayStatus.PAY_SUCCESS : ScenicAppletsPayStatus.UN_PAY;
        // The sub-status depends on whether the goods came back. Any goodsStatus other than the
        // two rented values throws, and the assignments above have already been made by then.
        switch (goodsStatus) {
            case RENTED_UN_RETURN:
                this.orderSecStatus = this.payStatus == ScenicAppletsPayStatus.PAY_SUCCESS ? ScenicAppletsOrderSecStatus.OVERTIME_FINISH_UN_BACKED_PAID : ScenicAppletsOrderSecStatus.OVERTIME_UN_BACK;
                break;
            case RENTED_RETURNED:
                this.orderSecStatus = this.payStatus == ScenicAppletsPayStatus.PAY_SUCCESS ? ScenicAppletsOrderSecStatus.OVERTIME_FINISH_BACKED_PAID : ScenicAppletsOrderSecStatus.OVERTIME_BACKED_UN_PAID;
                break;
            default:
                throw new IllegalStateException("订单状态异常");
        }
        // finishTime is set only on a successful payment, so an unpaid overtime order stays open
        // for a later payment.
        if (this.payStatus == ScenicAppletsPayStatus.PAY_SUCCESS) {
            this.finishTime = new java.util.Date();
        }
        this.update();
    }

    /**
     * Settles a returned order at the full guarantee. "PAY_SUCCESS" yields FINISH with
     * FINISH_SUCCESS, and anything else leaves it BE_PAID awaiting payment. alipayCode is set to
     * "T" or "F" to match.
     */
    public void waitePayOrder(String payStatus, java.util.Date payTime, BigDecimal paidAmount, Long orderPayId) {
        this.totalRentAmount = this.totalGuaranteeAmount;
        this.damageAmount = new BigDecimal("0");
        this.paidTime = payTime;
        this.paidAmount = paidAmount;
        this.orderPayId = orderPayId;
        this.orderStatus = "PAY_SUCCESS".equals(payStatus) ? ScenicAppletsOrderStatus.FINISH : ScenicAppletsOrderStatus.BE_PAID;
        this.payStatus = "PAY_SUCCESS".equals(payStatus) ? ScenicAppletsPayStatus.PAY_SUCCESS : ScenicAppletsPayStatus.UN_PAY;
        this.orderSecStatus = this.payStatus == ScenicAppletsPayStatus.PAY_SUCCESS ? ScenicAppletsOrderSecStatus.FINISH_SUCCESS : ScenicAppletsOrderSecStatus.BE_PAID_RETURNED_UN_PAY;
        this.alipayCode = "PAY_SUCCESS".equals(payStatus) ? "T" : "F";
        if (this.payStatus == ScenicAppletsPayStatus.PAY_SUCCESS) {
            this.finishTime = new java.util.Date();
        }
        this.update();
    }

    /**
     * Records payment details and finishes the order without touching any status field or
     * inspecting the payment result.
     */
    public void waiteOrPayOrder(String payStatus, java.util.Date payTime, BigDecimal paidAmount, Long orderPayId) {
        this.totalRentAmount = this.totalGuaranteeAmount;
        this.damageAmount = new BigDecimal("0");
        this.paidTime = payTime;
        this.paidAmount = paidAmount;
        this.orderPayId = orderPayId;
        this.alipayCode = "T";
        this.finishTime = new java.util.Date();
        this.update();
    }



    /**
     * Must run before confirmRentGoods, because computePreReturnTime reads rentGoodsTime.
     */
    public void rentGoods() {
        this.rentGoodsTime = new java.util.Date();
        this.update();
    }

    /**
     * Statuses are assigned before the deadline is computed, and computePreReturnTime can throw
     * afterwards, leaving this instance with the new statuses but without preReturnTime, remark or
     * tags.
     */
    public void confirmRentGoods(Long storeId, Long rentMerchantUserId, String tagLists, String remark) {
        this.goodsStatus = ScenicAppletsGoodsStatus.RENTED_UN_RETURN;
        this.orderStatus = ScenicAppletsOrderStatus.BE_RETURN;
        this.orderSecStatus = ScenicAppletsOrderSecStatus.BE_RETURN_UN_BACK;
        this.rentStoreId = storeId;
        this.rentMerchantUserId = rentMerchantUserId;

        this.preReturnTime = computePreReturnTime();
        this.remark = remark;
        this.tagLists = tagLists;
        this.update();
    }

    /**
     * Finds the latest return deadline over all goods lines, using the rent time as the base. A
     * TODAY line uses its limit time-of-day on the rent date, and a MORE_DAYS line adds its limit
     * days through DateUtil.addNativeDays. Lines of any other limit type are ignored. Example:
     * rented at 09:15 with a TODAY line limited to 17:30 and a MORE_DAYS line of 2 gives the rent
     * time plus 2 days, since that is later.
     */
    public Date computePreReturnTime() {
        Date maxReturnTime = null;
        if (this.orderGoodsList != null && !this.orderGoodsList.isEmpty()) {
            for (ScenicAppletsOrderGoods orderGoods : this.orderGoodsList) {
                if (orderGoods.getLimitType() == ScenicGoodsLimitType.TODAY) {
                    int hours = DateUtil.getHour(orderGoods.getLimitTimePoint());
                    int minute = DateUtil.getMinute(orderGoods.getLimitTimePoint());
                    Date time = this.rentGoodsTime;
                    // DateUtils.setHours rejects a null date, so a missing rentGoodsTime fails
                    // here.
                    time = DateUtils.setHours(time, hours);
                    time = DateUtils.setMinutes(time, minute);
                    time = DateUtils.setSeconds(time, 0);
                    if (maxReturnTime == null) {
                        maxReturnTime = time;
                    } else {
                        if (maxReturnTime.before(time)) {
                            maxReturnTime = time;
                        }
                    }
                } else if (orderGoods.getLimitType() == ScenicGoodsLimitType.MORE_DAYS) {
                    Date time = DateUtil.addNativeDays(this.rentGoodsTime, orderGoods.getLimitTime());
                    if (maxReturnTime == null) {
                        maxReturnTime = time;
                    } else {
                        if (maxReturnTime.before(time)) {
                            maxReturnTime = time;
                        }
                    }
                }
            }
        }
        // Fails both when no line produced a deadline and when the latest deadline is already
        // past, so renting cannot be confirmed too late.
        if (maxReturnTime == null) {
            throw new ScenicOrderRentTimeException();
        } else if (new java.util.Date().after(maxReturnTime)) {
            throw new ScenicOrderRentTimeException();
        }
        return maxReturnTime;
    }


    /**
     * Null arguments leave the existing values in place; goods and order statuses are unchanged
     * here.
     */
    public void returnGoods(Date returnGoodsTime, BigDecimal totalRentAmount) {
        if (returnGoodsTime != null) {
            this.returnGoodsTime = returnGoodsTime;
        }
        if (totalRentAmount != null) {
            this.totalRentAmount = totalRentAmount;
        }
        this.update();
    }

    /**
     * Marks the goods returned and the order awaiting payment, and records the return store, staff
     * member, damage and return type.
     */
    public void confirmReturnGoods(Long storeId, Long storeUserId, BigDecimal damageAmount, ScenicAppletsOrderReturnType returnType, Long orderPayId, String tagLists, String remark) {
        this.orderPayId = orderPayId;
        this.goodsStatus = ScenicAppletsGoodsStatus.RENTED_RETURNED;
        this.orderStatus = ScenicAppletsOrderStatus.BE_PAID;
        this.orderSecStatus = ScenicAppletsOrderSecStatus.BE_PAID_RETURNED_UN_PAY;
        this.returnStoreId = storeId;
        this.returnMerchantUserId = storeUserId;
        this.damageAmount = damageAmount;
        this.returnType = returnType;
        this.tagLists = tagLists;
        this.remark = remark;
        this.update();
    }

    public void updateAliPayCode(String aliPayCode) {
        this.alipayCode = aliPayCode;
        this.update();
    }

    /**
     * Only an order already in BE_PAID is rejected. Otherwise the full guarantee becomes the rent,
     * no damage is recorded, and the return time is set to now.
     */
    public void userBuyInsteadOfReturn() {
        if (this.orderStatus == ScenicAppletsOrderStatus.BE_PAID) {
            throw new ScenicAppletsOrderStatusException();
        }
        this.orderStatus = ScenicAppletsOrderStatus.BE_PAID;
        this.orderSecStatus = ScenicAppletsOrderSecStatus.BE_PAID_BUY_UN_PAY;
        this.returnType = ScenicAppletsOrderReturnType.BUY_TO_RETURN;
        this.totalRentAmount = this.totalGuaranteeAmount;
        this.damageAmount = new BigDecimal("0");
        this.returnGoodsTime = new Date();
        this.update();

    }

    /**
     * Classifies the order by when payment arrives. Before preReturnTime, the goods count as
     * returned and the order is FINISH_SUCCESS. Before maxLimitTime, the order is FINISH, as
     * FINISH_BUY if the goods are still out or FINISH_DELAY otherwise. After maxLimitTime, it is
     * OVERTIME. preReturnTime and maxLimitTime must both be non-null.
     */
    public void orderPaidSuccess(BigDecimal paidAmount) {
        this.payStatus = ScenicAppletsPayStatus.PAY_SUCCESS;
        this.paidTime = new java.util.Date();
        this.paidAmount = paidAmount;

        // The same moment serves as both the finish time and the point compared against the
        // deadlines; paidTime is taken separately, just before.
        this.finishTime = new java.util.Date();
        if (this.finishTime.before(this.preReturnTime)) {
            this.goodsStatus = ScenicAppletsGoodsStatus.RENTED_RETURNED;
            this.orderStatus = ScenicAppletsOrderStatus.FINISH;
            this.orderSecStatus = ScenicAppletsOrderSecStatus.FINISH_SUCCESS;
            this.alipayCode = "T";
        } else if (this.finishTime.before(this.maxLimitTime)) {
            this.orderStatus = ScenicAppletsOrderStatus.FINISH;
            if (this.goodsStatus == ScenicAppletsGoodsStatus.RENTED_UN_RETURN) {
                this.orderSecStatus = ScenicAppletsOrderSecStatus.FINISH_BUY;
            } else {
                this.orderSecStatus = ScenicAppletsOrderSecStatus.FINISH_DELAY;
            }
        } else if (this.finishTime.after(this.maxLimitTime)) {
            this.orderStatus = ScenicAppletsOrderStatus.OVERTIME;
            if (this.goodsStatus == ScenicAppletsGoodsStatus.RENTED_UN_RETURN) {
                this.orderSecStatus = ScenicAppletsOrderSecStatus.OVERTIME_FINISH_UN_BACKED_PAID;
            } else if (this.goodsStatus == ScenicAppletsGoodsStatus.RENTED_RETURNED) {
                this.orderSecStatus = ScenicAppletsOrderSecStatus.OVERTIME_FINISH_BACKED_PAID;

            }
        }
        this.update();
    }

    /**
     * Stores the payment record id first, then runs the same settlement as the single-argument
     * form.
     */
    public void orderPaidSuccess(BigDecimal paidAmount, Long orderPayId) {
        this.orderPayId = orderPayId;
        this.orderPaidSuccess(paidAmount);

    }


    /**
     * Unlike most mutators, this does not call update().
     */
    public void confirmRentAmount(BigDecimal confirmRentAmount) {
        this.confirmRentAmount = confirmRentAmount;
        this.confirmType = ConfirmType.HAVE.code;
    }

    public void updateOrderPayId(Long orderPayId) {
        this.orderPayId = orderPayId;
    }

    /**
     * Any status other than "PAY_SUCCESS" is ignored silently. On success the amount string is
     * parsed exactly by new BigDecimal, which throws for a malformed or null value.
     */
    public void orderPay(String aliPayStatus, String aliPaidAmount) {
        if (!"PAY_SUCCESS".equals(aliPayStatus)) {
            return;
        }
        this.orderPaidSuccess(new BigDecimal(aliPaidAmount));
    }

    /**
     * Stamps the reminder time and counts reminders; it does not change any order status.
     */
    public void remindReturn() {
        this.remindReturnTime = new Date();
        this.remindReturnCount = this.remindReturnCount + 1;
        this.update();

    }

    /**
     * Allowed only from BE_RETURN_UN_BACK, and it changes only the sub-status, so orderStatus
     * stays BE_RETURN.
     */
    public void delay() {
        if (!ScenicAppletsOrderSecStatus.BE_RETURN_UN_BACK.equals(getOrderSecStatus())) {
            throw new ScenicAppletsOrderStatusException();
        }
        this.orderSecStatus = ScenicAppletsOrderSecStatus.BE_RETURN_OVERTIME;
        this.update();
    }


    public Long getMerchantId() {
        return merchantId;
    }

    public Long getOrderPayId() {
        return orderPayId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public ScenicAppletsGoodsStatus getGoodsStatus() {
        return goodsStatus;
    }

    public ScenicAppletsPayStatus getPayStatus() {
        return payStatus;
    }

    public ScenicAppletsOrderStatus getOrderStatus() {
        return orderStatus;
    }

    public ScenicAppletsOrderSecStatus getOrderSecStatus() {
        return orderSecStatus;
    }

    public ScenicAppletsOrderReturnType getReturnType() {
        return returnType;
    }

    public Integer getAvailableDays() {
        return availableDays;
    }

    public java.util.Date getAutoCloseTime() {
        return autoCloseTime;
    }

    public java.util.Date getMaxLimitTime() {
        return maxLimitTime;
    }

    public java.util.Date getPreReturnTime() {
        return preReturnTime;
    }

    public java.util.Date getPaidTime() {
        return paidTime;
    }

    public java.util.Date getFinishTime() {
        return finishTime;
    }

    public java.util.Date getCloseTime() {
        return closeTime;
    }

    public Long getCreateStoreId() {
        return createStoreId;
    }

    public Date getRentGoodsTime() {
        return rentGoodsTime;
    }

    public Long getRentStoreId() {
        return rentStoreId;
    }

    public Long getRentMerchantUserId() {
        return rentMerchantUserId;
    }

    public Date getReturnGoodsTime() {
        return returnGoodsTime;
    }

    public Long getReturnStoreId() {
        return returnStoreId;
    }

    public Long getReturnMerchantUserId() {
        return returnMerchantUserId;
    }

    public ScenicAppletsOrderCloseType getCloseType() {
        return closeType;
    }

    public Long getCloseMerchantUserId() {
        return closeMerchantUserId;
    }

    public Integer getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public BigDecimal getTotalGuaranteeAmount() {
        return totalGuaranteeAmount;
    }

    /**
     * Returns the internal list itself, so changes made by callers affect this order's goods.
     */
    public List<ScenicAppletsOrderGoods> getOrderGoodsList() {
        return orderGoodsList;
    }

    public BigDecimal getTotalRentAmount() {
        return totalRentAmount;
    }

    public BigDecimal getDamageAmount() {
        return damageAmount;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    public BigDecimal getFreeAmount() {
        return freeAmount;
    }

    public String getFundType() {
        return fundType;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public String getFormId() {
        return formId;
    }

    public Date getRemindReturnTime() {
        return remindReturnTime;
    }

    public Integer getRemindReturnCount() {
        return remindReturnCount;
    }

    public String getRemark() {
        return remark;
    }

    public String getTagLists() {
        return tagLists;
    }

    public BigDecimal getConfirmRentAmount() {
        return confirmRentAmount;
    }

    public Byte getConfirmType() {
        return confirmType;
    }

    public String getAlipayCode() {
        return alipayCode;
    }
}
