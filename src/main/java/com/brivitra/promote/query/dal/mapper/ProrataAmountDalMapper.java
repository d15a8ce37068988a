/*
 * Declares the queries over prorata amount records, with separate agent and merchant versions.
 * Counts, searches and downloads all take the same list condition, find and findList take a
 * statistic condition, and two methods take no argument and return year-month strings.
 */
package com.brivitra.promote.query.dal.mapper;

import com.brivitra.promote.query.condition.ProrataAmountListQueryCondition;
import com.brivitra.promote.query.condition.ProrataAmountStatisticQueryCondition;
import com.brivitra.promote.query.dto.ProrataAmountDTO;

import java.util.List;

public interface ProrataAmountDalMapper {

    List<String> searchInputYearMonth();

    List<String> searchCalculateYearMonth();

    /**
     * Returns Integer rather than int, so a caller must handle a null result before unboxing it.
     */
    Integer countAgent(ProrataAmountListQueryCondition prorataAmountListQueryCondition);

    Integer countMerchant(ProrataAmountListQueryCondition prorataAmountListQueryCondition);

    List<ProrataAmountDTO> searchMerchant(ProrataAmountListQueryCondition prorataAmountListQueryCondition);

    List<ProrataAmountDTO> searchAgent(ProrataAmountListQueryCondition prorataAmountListQueryCondition);

    /**
     * Takes the same condition type as searchMerchant, so one condition object can drive both
     * calls.
     */
    List<ProrataAmountDTO> downloadMerchant(ProrataAmountListQueryCondition prorataAmountListQueryCondition);

    List<ProrataAmountDTO> downloadAgent(ProrataAmountListQueryCondition prorataAmountListQueryCondition);

    /**
     * 根据分润月统计信息查询
     */
    ProrataAmountDTO find(ProrataAmountStatisticQueryCondition prorataAmountStatisticQueryCondition);

    /**
     * Unlike find, returns the matches for the statistic condition as a list rather than as a
     * single record.
     */
    List<ProrataAmountDTO> findList(ProrataAmountStatisticQueryCondition prorataAmountStatisticQueryCondition);
}
