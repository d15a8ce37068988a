/*
 * Validates a good's billing-period list against the good's rent mode and deposit, then saves it
 * or replaces the stored list. Both public methods validate before any repository call, so a
 * rejected list changes nothing. The rent mode picks the rule set: one set for multi-stage timed
 * billing and one for time-of-day segments. Other modes go to storage unchecked. Errors are raised
 * as ParamsFormatException with a message naming the rule, and in timed mode also the stage label.
 */
package com.brivitra.domain.applets.service;

import com.brivitra.domain.applets.exception.ParamsFormatException;
import com.brivitra.domain.applets.model.PeriodType;
import com.brivitra.domain.applets.model.ScenicGoods;
import com.brivitra.domain.applets.model.ScenicGoodsPeriod;
import com.brivitra.domain.applets.model.ScenicGoodsPeriodRepository;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicGoodsPeriodDomainService {

    @Autowired
    private ScenicGoodsPeriodRepository scenicGoodsPeriodRepository;

    /**
     * Labels are picked by list position: index 0 is the starting stage and 1 to 10 are stages one
     * to ten. Timed mode caps the list at 11, which keeps the index inside these 11 labels.
     */
    private String[] periodNum = new String[]{"起步阶段", "阶段一", "阶段二", "阶段三", "阶段四",
        "阶段五", "阶段六", "阶段七", "阶段八", "阶段九", "阶段十"};

    /**
     * 保存计费表数据
     *
     * @param goods
     * @param goodsPeriodList
     */
    public void saveGoodsPeriodList(ScenicGoods goods, List<ScenicGoodsPeriod> goodsPeriodList) {
        verifyGoodsPeriodList(goods, goodsPeriodList);
        scenicGoodsPeriodRepository.saveList(goodsPeriodList);
    }

    /**
     * 更新计费表数据
     *
     * @param goods
     * @param goodsPeriodList
     */
    public void updateGoodsPeriodList(ScenicGoods goods, List<ScenicGoodsPeriod> goodsPeriodList) {
        // Validation runs before the delete, so an invalid list leaves the stored periods in
        // place.
        verifyGoodsPeriodList(goods, goodsPeriodList);
        // All periods of the good are removed and the new list is written, so this is a full
        // replacement, not a merge.
        scenicGoodsPeriodRepository.deleteList(goods.getId());
        scenicGoodsPeriodRepository.saveList(goodsPeriodList);
    }

    /**
     * 验证计费表合法性
     *
     * @param goods
     * @param goodsPeriodList
     */
    private void verifyGoodsPeriodList(ScenicGoods goods, List<ScenicGoodsPeriod> goodsPeriodList) {

        // A null rent status makes the enum switch throw NullPointerException. Modes other than
        // the two cases are saved without checks.
        switch (goods.getRentStatus()) {
            case RENT_MULTI_STAG_TIME:
                verifyMultiStagGoodsPeriod(goods, goodsPeriodList);
                break;
            case RENT_MULTI_STAG_SUBSEC:
                verifyMultiSubsecGoodsPeriod(goods, goodsPeriodList);
                break;
            default:
                break;
        }

    }



    /**
     * 验证多阶分时计费表合法性
     *
     * @param goods
     * @param goodsPeriodList
     */
    private void verifyMultiStagGoodsPeriod(ScenicGoods goods, List<ScenicGoodsPeriod> goodsPeriodList) {

        // The list must hold 2 to 11 entries. A list of 1 or 12 is rejected before any per-entry
        // check.
        if (goodsPeriodList.size() > 11 || goodsPeriodList.size() < 2) {
            throw new ParamsFormatException("多阶分时计费段数不能超过10个不得少于1个");
        }

        for (int index = 0; index < goodsPeriodList.size(); index++) {
            ScenicGoodsPeriod goodsPeriod = goodsPeriodList.get(index);

            // Checks depend on each entry's PeriodType, not on its position; the index only
            // chooses the label. compareTo on BigDecimal returns -1, 0 or 1, so == 1 means greater
            // and == -1 means less.
            if (goodsPeriod.getPeriodType() == PeriodType.HEAD) {
                //第一个

                if (goodsPeriod.getPeriodTime() == null || goodsPeriod.getPeriodTime() <= 0) {
                    throw new ParamsFormatException(periodNum[index] + "中本段时长不能为0");
                }
                // A head entry may cost 0 but must not exceed the deposit. With deposit 50,
                // amounts 0 and 50 pass and 50.01 fails.
                if (goodsPeriod.getRentAmount().compareTo(goods.getDeposit()) == 1) {
                    throw new ParamsFormatException(periodNum[index] + "计费金额不可超过押金金额");
                }
                if (goodsPeriod.getRentAmount().compareTo(BigDecimal.ZERO) == -1) {
                    throw new ParamsFormatException(periodNum[index] + "计费金额不可小于0");
                }

            }
            if (goodsPeriod.getPeriodType() == PeriodType.MIDDLE) {
                //中间的
                if (goodsPeriod.getPeriodTime() == null || goodsPeriod.getPeriodTime() <= 0) {
                    throw new ParamsFormatException(periodNum[index] + "中本段时长不能为0");
                }
                if (goodsPeriod.getRentAmount().compareTo(goods.getDeposit()) == 1) {
                    throw new ParamsFormatException(periodNum[index] + "计费金额不可超过押金金额");
                }
                // Middle and end entries need an amount strictly above 0, so 0 is rejected here,
                // unlike for the head.
                if (goodsPeriod.getRentAmount().compareTo(BigDecimal.ZERO) != 1) {
                    throw new ParamsFormatException(periodNum[index] + "计费金额不可为0");
                }
                if (goodsPeriod.getPeriodRentUnit() == null) {
                    throw new ParamsFormatException(periodNum[index] + "计费时长不可为0");
                }
            }
            // An end entry gets no check on its period time, only on amount and rent unit.
            if (goodsPeriod.getPeriodType() == PeriodType.END) {
                //结尾的
                if (goodsPeriod.getRentAmount().compareTo(goods.getDeposit()) == 1) {
                    throw new ParamsFormatException(periodNum[index] + "计费金额不可超过押金金额");
                }
                if (goodsPeriod.getRentAmount().compareTo(BigDecimal.ZERO) != 1) {
                    throw new ParamsFormatException(periodNum[index] + "计费金额不可为0");
                }
                if (goodsPeriod.getPeriodRentUnit() == null) {
                    throw new ParamsFormatException(periodNum[index] + "计费时长不可为0");
                }
            }
        }
    }

    /**
     * 验证多阶分段计费合法性
     *
     * @param goods
     * @param goodsPeriodList
     */
    private void verifyMultiSubsecGoodsPeriod(ScenicGoods goods, List<ScenicGoodsPeriod> goodsPeriodList) {
        // Segment mode allows 1 to 10 entries.
        if (goodsPeriodList.size() > 10 || goodsPeriodList.size() < 1) {
            throw new ParamsFormatException("分时段计费段数不能超过10个少于1个");
        }

        for (int index = 0; index < goodsPeriodList.size(); index++) {

            ScenicGoodsPeriod goodsPeriod = goodsPeriodList.get(index);

            if (goodsPeriod.getEndTime() == null || goodsPeriod.getStartTime() == null) {
                throw new ParamsFormatException("分时段计费不可为空");
            }

            // A start equal to the end passes; only a start after the end is rejected.
            if (goodsPeriod.getStartTime().after(goodsPeriod.getEndTime())) {
                throw new ParamsFormatException("开始计费时间不可大于结束计费时间");
            }

            if (goodsPeriod.getRentAmount().compareTo(goods.getDeposit()) == 1) {
                throw new ParamsFormatException("计费金额不可超过押金金额");
            }
            // Only negative amounts are rejected here, so 0 passes.
            if (goodsPeriod.getRentAmount().compareTo(BigDecimal.ZERO) == -1) {
                throw new ParamsFormatException("计费金额不可为0");
            }
            // Only neighbouring entries are compared, so the list must already be sorted by start
            // time. Touching segments pass: 08:00–10:00 then 10:00–12:00 is accepted, but a next
            // start of 09:30 fails.
            if (index != goodsPeriodList.size() - 1) {
                ScenicGoodsPeriod afterGoodsPeriod = goodsPeriodList.get(index + 1);
                if (goodsPeriod.getEndTime().after(afterGoodsPeriod.getStartTime())) {
                    throw new ParamsFormatException("租金设置中，后一个时段的开始时间，不可小于前一个时段的结束时间");
                }
            }
        }
    }
}
