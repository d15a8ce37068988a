/*
 * Maps merchant fee rate settings between the domain model and database rows through a single
 * mapper. Every read passes through convert, which rebuilds the Pay value and two FeeRate values,
 * the current one and the pending one, from the row's columns. save inserts every field, while
 * update writes only the pending fields. fromByIsvIdAndPayInfo finds the row for a merchant plus
 * channel, entry and pay type, and treats a missing pay type as its own key.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InMerchantFeeRateSettingMapper;
import com.brivitra.partner.platform.model.InMerchantFeeRateSetting;
import com.brivitra.partner.platform.model.InMerchantFeeRateSettingExample;
import com.brivitra.promote.domain.PayChannelId;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.BooleanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户费率档位Repository
 */
@Component
public class MerchantFeeRateSettingRepository implements Repository<MerchantFeeRateSetting, MerchantFeeRateSettingId> {

    /**
     * All reads and writes in this class go through this mapper.
     */
    private final InMerchantFeeRateSettingMapper inMerchantFeeRateSettingMapper;

    @Autowired
    public MerchantFeeRateSettingRepository(InMerchantFeeRateSettingMapper inMerchantFeeRateSettingMapper) {
        this.inMerchantFeeRateSettingMapper = inMerchantFeeRateSettingMapper;
    }

    @Override
    public MerchantFeeRateSetting fromId(MerchantFeeRateSettingId id) {
        // The id must not be null, because its value is read here; a missing row yields null.
        InMerchantFeeRateSetting inSetting = inMerchantFeeRateSettingMapper.selectByPrimaryKey(id.getId());
        return inSetting == null ? null : convert(inSetting);
    }

    /**
     * Only the pending (new) rate fields, the pending enable flag and the effective time are
     * written. updateByPrimaryKeySelective skips null fields, so the current rate and pay info keep
     * their stored values.
     */
    @Override
    public void update(MerchantFeeRateSetting entry) {
        InMerchantFeeRateSetting inSetting = new InMerchantFeeRateSetting();
        inSetting.setId(entry.getId().getId());
        // The pending rate must be present, since all three of its parts are read without a check.
        FeeRate feeRate = entry.getNewFeeRate();
        inSetting.setNewFeeRate(feeRate.getFeeRate());
        inSetting.setNewPayFeeRate(feeRate.getPayFeeRate());
        inSetting.setNewCommissionRate(feeRate.getCommissionRate());
        // A null pending flag is left out of the row, so the stored flag stays as it is; true is
        // stored as 1 and false as 0.
        if (entry.getNewEnableSetting() != null) {
            inSetting.setNewEnableSetting((byte)(entry.getNewEnableSetting() ? 1 : 0));
        }
        inSetting.setEffectiveTime(entry.getEffectiveTime());
        inMerchantFeeRateSettingMapper.updateByPrimaryKeySelective(inSetting);
    }

    @Override
    public void save(MerchantFeeRateSetting entry) {
        InMerchantFeeRateSetting inSetting = new InMerchantFeeRateSetting();
        inSetting.setMerchantId(entry.getMerchantId().getId());
        // The channel id is cast to int to match the row's channel column.
        inSetting.setPayChannelId((int)entry.getPay().getPayChannelId().getId());
        inSetting.setPayEntry(entry.getPay().getPayEntry().value);
        // A pay type is optional and stays null in the row, which the IS NULL branch of
        // fromByIsvIdAndPayInfo relies on.
        inSetting.setPayType(entry.getPay().getPayType() == null ? null : entry.getPay().getPayType().value);
        FeeRate feeRate = entry.getFeeRate();
        inSetting.setFeeRate(feeRate.getFeeRate());
        inSetting.setPayFeeRate(feeRate.getPayFeeRate());
        inSetting.setCommissionRate(feeRate.getCommissionRate());
        FeeRate newFeeRate = entry.getNewFeeRate();
        inSetting.setNewFeeRate(newFeeRate.getFeeRate());
        inSetting.setNewPayFeeRate(newFeeRate.getPayFeeRate());
        inSetting.setNewCommissionRate(newFeeRate.getCommissionRate());
        // Enable flags are stored as bytes, with 1 for true and 0 for false.
        inSetting.setEnableSetting((byte) BooleanUtils.toInteger(entry.getEnableSetting()));
        inSetting.setNewEnableSetting((byte) BooleanUtils.toInteger(entry.getNewEnableSetting()));
        inSetting.setEffectiveTime(entry.getEffectiveTime());
        // No id is set on the inserted row, and the entry passed in is not given one here.
        inMerchantFeeRateSettingMapper.insertSelective(inSetting);
    }

    private MerchantFeeRateSetting convert(InMerchantFeeRateSetting inSetting) {
        if (inSetting == null) {
            return null;
        }

        // The pay entry column is unboxed, so it must not be null; Pay also rejects a null channel
        // or entry.
        Pay pay = new Pay(new PayChannelId(inSetting.getPayChannelId()), PayEntry.getPayEntry(inSetting.getPayEntry().intValue()),
                inSetting.getPayType() == null ?
                        null : PayType.getPayType(inSetting.getPayType()));
        FeeRate feeRate = new FeeRate(inSetting.getFeeRate(), inSetting.getPayFeeRate(), inSetting.getCommissionRate());
        FeeRate newFeeRate = new FeeRate(inSetting.getNewFeeRate(), inSetting.getNewPayFeeRate(), inSetting.getNewCommissionRate());
        // The enable flags are passed on as the row's raw byte values.
        return new MerchantFeeRateSetting(new MerchantFeeRateSettingId(inSetting.getId()),
                new MerchantId(inSetting.getMerchantId()), pay, feeRate, newFeeRate,
                inSetting.getEnableSetting(), inSetting.getNewEnableSetting(), inSetting.getEffectiveTime());
    }

    // 根据商户查询商户费率档位
    public List<MerchantFeeRateSetting> fromMerchantId(MerchantId merchantId) {
        InMerchantFeeRateSettingExample example = new InMerchantFeeRateSettingExample();
        // Matches every row of the merchant across all channels, entries and pay types; with no
        // rows the result is an empty list.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InMerchantFeeRateSetting> inSetting = inMerchantFeeRateSettingMapper.selectByExample(example);
        return inSetting.stream().map(this::convert).collect(Collectors.toList());
    }

    /**
     * Looks up the stored row with the same merchant id, channel, entry and pay type as the given
     * setting.
     */
    public MerchantFeeRateSetting fromByIsvIdAndPayInfo(MerchantFeeRateSetting setting) {
        InMerchantFeeRateSettingExample example = new InMerchantFeeRateSettingExample();
        InMerchantFeeRateSettingExample.Criteria criteria = example.createCriteria();
        criteria
                .andMerchantIdEqualTo(setting.getMerchantId().getId())
                .andPayChannelIdEqualTo((int)setting.getPay().getPayChannelId().getId())
                .andPayEntryEqualTo(setting.getPay().getPayEntry().value);
        if (setting.getPay().getPayType() != null) {
            criteria.andPayTypeEqualTo(setting.getPay().getPayType().value);
        } else {
            // A null pay type needs IS NULL, because an equality test against null matches no row.
            criteria.andPayTypeIsNull();
        }
        List<InMerchantFeeRateSetting> settingList = inMerchantFeeRateSettingMapper.selectByExample(example);
        // With several matches the first row is used; with none, null goes to convert, which
        // returns null.
        InMerchantFeeRateSetting inSetting = settingList.isEmpty() ? null : settingList.get(0);
        return convert(inSetting);
    }
}
