/*
 * Holds an order's detail with its goods list and works out the order's rent.
 * computeTotalRentAmount walks the goods, and goodsRentAmount picks a strategy for each one by its
 * rentStatus: a time strategy for RENT_RECH, a period strategy for RENT_MULTI_STAG_SUBSEC, or a
 * chain of time strategies for RENT_MULTI_STAG_TIME, each wrapped in
 * ScenicRentAmountStrategyContext. Both methods read rentGoodsTime, returnGoodsTime and
 * maxLimitTime from this object, so the goods and times must be loaded before the calculation
 * runs.
 */
package com.brivitra.applets.dal.model;

import com.brivitra.domain.applets.model.GoodsRentStatus;
import com.brivitra.domain.applets.service.strategy.PeriodRentAmountStrategy;
import com.brivitra.domain.applets.service.strategy.RentAmountStrategy;
import com.brivitra.domain.applets.service.strategy.ScenicRentAmountStrategyContext;
import com.brivitra.domain.applets.service.strategy.TimeRentAmountStrategy;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import lombok.Data;

/**
 * 订单详情（扫码领取、归还）
 */
@Data
public class ScenicOrderDetail {

    private Long id;

    private String orderNum;

    private Byte orderStatus;

    private Byte orderSecStatus;

    private Date autoCloseTime;

    private Date maxLimitTime;

    private Date preReturnTime;

    private Date rentGoodsTime;

    private Date returnGoodsTime;

    private Integer totalGoodsNum;

    private BigDecimal totalGuaranteeAmount;

    private BigDecimal totalRentAmount;

    private BigDecimal damageAmount;

    private String tagLists;

    private String remark;

    private Byte confirmType;

    private BigDecimal confirmRentAmount;

    private List<ScenicOrderGoods> orderGoodsList;

    /**
     * 按各商品的计费方式计算从领取到归还（未归还取当前时间）的租金，乘以数量后累加，并记入 totalRentAmount
     */
    public BigDecimal computeTotalRentAmount() {
        BigDecimal total = BigDecimal.ZERO;
        // An order not yet returned is priced up to this moment, so two calls on the same open
        // order can give different totals.
        Date returnTime = returnGoodsTime == null ? new Date() : returnGoodsTime;
        // Without goods or a rent time the loop is skipped, and totalRentAmount is overwritten
        // with zero rather than left as it was.
        if (orderGoodsList != null && rentGoodsTime != null) {
            for (ScenicOrderGoods goods : orderGoodsList) {
                BigDecimal amount = goodsRentAmount(goods, returnTime);
                // Per-unit rent times quantity: 3 units at 8 each add 24.
                total = total.add(amount.multiply(BigDecimal.valueOf(goods.getGoodsNum())));
            }
        }
        this.totalRentAmount = total;
        return total;
    }

    private BigDecimal goodsRentAmount(ScenicOrderGoods goods, Date returnTime) {
        if (goods.getRentStatus() == null) {
            return BigDecimal.ZERO;
        }
        // A missing computeRule reaches the strategies as 0.
        byte rounding = goods.getComputeRule() == null ? 0 : goods.getComputeRule();
        byte status = goods.getRentStatus();
        if (status == GoodsRentStatus.RENT_RECH.getStatus()) {
            // Going through toString keeps the Float's printed value, so 0.1f becomes 0.1, whereas
            // new BigDecimal(0.1f) would carry the long binary expansion.
            return new ScenicRentAmountStrategyContext(new TimeRentAmountStrategy(new BigDecimal(goods.getRentUnit().toString()),
                    goods.getRentAmount(), rounding)).getRentAmount(rentGoodsTime, returnTime);
        }
        List<ScenicOrderGoodsPeriod> periods = goods.getPeriodList();
        // Both period-based kinds need periods; without them the goods costs zero instead of
        // failing.
        if (periods == null || periods.isEmpty()) {
            return BigDecimal.ZERO;
        }
        if (status == GoodsRentStatus.RENT_MULTI_STAG_SUBSEC.getStatus()) {
            PeriodRentAmountStrategy.Period[] subsecs = periods.stream()
                    .map(p -> new PeriodRentAmountStrategy.Period(toLocalTime(p.getStartTime()), toLocalTime(p.getEndTime()), p.getRentAmount()))
                    .toArray(PeriodRentAmountStrategy.Period[]::new);
            return new ScenicRentAmountStrategyContext(new PeriodRentAmountStrategy(maxLimitTime, subsecs))
                    .getRentAmount(rentGoodsTime, returnTime);
        }
        if (status == GoodsRentStatus.RENT_MULTI_STAG_TIME.getStatus()) {
            // 多阶按时：依次按各阶时长(periodTime 分钟)计费，末阶计到归还
            BigDecimal amount = BigDecimal.ZERO;
            Date stageStart = rentGoodsTime;
            for (int i = 0; i < periods.size() && stageStart.before(returnTime); i++) {
                ScenicOrderGoodsPeriod p = periods.get(i);
                Date stageEnd = returnTime;
                // Example: stages of 60 and 120 minutes then a last stage, rented at 10:00 and
                // returned at 13:30, bill 10:00-11:00, 11:00-13:00 and 13:00-13:30. Returned at
                // 10:40, only 10:00-10:40 is billed and the loop stops. A non-last stage with a
                // null periodTime runs to the return time and leaves the later stages unbilled. If
                // the return time is not after the rent time, nothing is billed.
                if (i < periods.size() - 1 && p.getPeriodTime() != null) {
                    Date end = DateUtils.addMinutes(stageStart, p.getPeriodTime());
                    stageEnd = end.before(returnTime) ? end : returnTime;
                }
                RentAmountStrategy stage = new TimeRentAmountStrategy(BigDecimal.valueOf(p.getPeriodRentUnit()), p.getRentAmount(), rounding);
                amount = amount.add(new ScenicRentAmountStrategyContext(stage).getRentAmount(stageStart, stageEnd));
                stageStart = stageEnd;
            }
            return amount;
        }
        // Any other rentStatus value adds nothing to the total.
        return BigDecimal.ZERO;
    }

    private static LocalTime toLocalTime(Date date) {
        return com.brivitra.commons.DateUtils.toLocalTime(date);
    }
}
