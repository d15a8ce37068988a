/*
 * Holds one request that sets fee rates on many merchants at once: a merchant id list, one basic
 * setting and a list of senior settings.
 */
package com.brivitra.promote.application.command;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 批量设置商户费率：基础费率与高级费率
 */
@Data
public class BatchUpdateMerchantFeeRateCommand {

    private List<Long> merchantIdList;

    private FeeRateSetting basicFeeRateSetting;

    private List<FeeRateSetting> seniorSettingList;

    /**
     * The basic and senior settings share this shape: channel, entry and type codes plus three
     * BigDecimal rates.
     */
    @Data
    public static class FeeRateSetting {

        private Long id;

        private Integer payChannelId;

        private Integer payEntry;

        private Integer payType;

        private BigDecimal feeRate;

        private BigDecimal payFeeRate;

        private BigDecimal commissionRate;
    }
}
