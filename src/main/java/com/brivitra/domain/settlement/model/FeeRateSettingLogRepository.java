/*
 * Writes fee-rate setting log entries by copying a FeeRateSettingLog, field by field, into an
 * InFeeRateSettingLog row and inserting it through the mapper. Only save works. fromId and update
 * throw UnsupportedOperationException, so this repository can neither load nor change an entry.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InFeeRateSettingLogMapper;
import com.brivitra.partner.platform.model.InFeeRateSettingLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FeeRateSettingLogRepository implements Repository<FeeRateSettingLog, FeeRateSettingLogId> {

    private final InFeeRateSettingLogMapper inFeeRateSettingLogMapper;

    @Autowired
    public FeeRateSettingLogRepository(InFeeRateSettingLogMapper inFeeRateSettingLogMapper) {
        this.inFeeRateSettingLogMapper = inFeeRateSettingLogMapper;
    }

    @Override
    public FeeRateSettingLog fromId(FeeRateSettingLogId id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void update(FeeRateSettingLog entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void save(FeeRateSettingLog entry) {
        InFeeRateSettingLog inLog = new InFeeRateSettingLog();
        // The isv id and the merchant id are each optional: an absent one is stored as a null
        // column instead of failing.
        inLog.setIsvId(entry.getIsvId() == null ? null : entry.getIsvId().getId());
        inLog.setMerchantId(entry.getMerchantId() == null ? null : entry.getMerchantId().getId());
        // Pay, its channel id and its entry must be non-null, or this throws NullPointerException;
        // a missing pay type is stored as null.
        inLog.setPayChannelId((int)entry.getPay().getPayChannelId().getId());
        inLog.setPayEntity(entry.getPay().getPayEntry().value);
        inLog.setPayType(entry.getPay().getPayType() == null ?  null : entry.getPay().getPayType().value);

        FeeRate feeRate = entry.getFeeRate();
        inLog.setFeeRate(feeRate.getFeeRate());
        inLog.setPayFeeRate(feeRate.getPayFeeRate());
        inLog.setCommissionRate(feeRate.getCommissionRate());

        // A null flag leaves the column null, so insertSelective omits it; true is stored as 1 and
        // false as 0.
        if (entry.getEnableSetting() != null) {
            inLog.setEnableSetting((byte) (entry.getEnableSetting() ? 1 : 0));
        }
        inLog.setEffectiveTime(entry.getEffectiveTime());
        inLog.setCreateTime(entry.getCreateTime());

        inFeeRateSettingLogMapper.insertSelective(inLog);
    }
}
