/*
 * Maps merchant fee-rate settings between domain objects and table rows through
 * InMerchantFeeRateSettingMapper. Reads pass through convert, which rebuilds the Pay value, the
 * current and new FeeRate, both enable flags and the effective time from a row. Save writes a full
 * row, while update writes only the pending values. Settings can be looked up by primary key, by
 * merchant id, or by merchant plus the channel, entry and type of a Pay; the service uses the last
 * one to find an existing row before inserting.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.partner.platform.dao.InMerchantFeeRateSettingMapper;
import com.brivitra.partner.platform.model.InMerchantFeeRateSetting;
import com.brivitra.partner.platform.model.InMerchantFeeRateSettingExample;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.BooleanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantFeeRateSettingRepository implements Repository<MerchantFeeRateSetting,MerchantFeeRateSettingId> {

    private final InMerchantFeeRateSettingMapper inMerchantFeeRateSettingMapper;

    @Autowired
    public MerchantFeeRateSettingRepository(InMerchantFeeRateSettingMapper inMerchantFeeRateSettingMapper) {
        this.inMerchantFeeRateSettingMapper = inMerchantFeeRateSettingMapper;
    }

    @Override
    public MerchantFeeRateSetting fromId(MerchantFeeRateSettingId id) {
        InMerchantFeeRateSetting inSetting = inMerchantFeeRateSettingMapper.selectByPrimaryKey(id.getId());
        return inSetting == null ? null : convert(inSetting);
    }

    @Override
    public void update(MerchantFeeRateSetting entry) {
        InMerchantFeeRateSetting inSetting = new InMerchantFeeRateSetting();
        inSetting.setId(entry.getId().getId());
        FeeRate feeRate = entry.getNewFeeRate();
        inSetting.setNewFeeRate(feeRate.getFeeRate());
        inSetting.setNewPayFeeRate(feeRate.getPayFeeRate());
        inSetting.setNewCommissionRate(feeRate.getCommissionRate());
        // A null flag leaves the stored column as it is; true is stored as 1 and false as 0.
        if(entry.getNewEnableSetting()!=null){
            inSetting.setNewEnableSetting((byte)(entry.getNewEnableSetting()?1:0));
        }
        inSetting.setEffectiveTime(entry.getEffectiveTime());
        // Selective update writes only non-null fields. The current fee rate and pay info are
        // never changed here.
        inMerchantFeeRateSettingMapper.updateByPrimaryKeySelective(inSetting);
    }

    @Override
    public void save(MerchantFeeRateSetting entry) {
        InMerchantFeeRateSetting inSetting = new InMerchantFeeRateSetting();
        inSetting.setMerchantId(entry.getMerchantId().getId());
        inSetting.setPayChannelId((int)entry.getPay().getPayChannelId().getId());
        inSetting.setPayEntry(entry.getPay().getPayEntry().value);
        // A missing pay type is stored as a null column, which fromByIsvIdAndPayInfo later matches
        // with IS NULL.
        inSetting.setPayType(entry.getPay().getPayType()==null?null:entry.getPay().getPayType().value);
        FeeRate feeRate = entry.getFeeRate();
        inSetting.setFeeRate(feeRate.getFeeRate());
        inSetting.setPayFeeRate(feeRate.getPayFeeRate());
        inSetting.setCommissionRate(feeRate.getCommissionRate());
        FeeRate newFeeRate = entry.getNewFeeRate();
        inSetting.setNewFeeRate(newFeeRate.getFeeRate());
        inSetting.setNewPayFeeRate(newFeeRate.getPayFeeRate());
        inSetting.setNewCommissionRate(newFeeRate.getCommissionRate());
        inSetting.setEnableSetting((byte)BooleanUtils.toInteger(entry.getEnableSetting()));
        inSetting.setNewEnableSetting((byte)BooleanUtils.toInteger(entry.getNewEnableSetting()));
        inSetting.setEffectiveTime(entry.getEffectiveTime());
        inMerchantFeeRateSettingMapper.insertSelective(inSetting);
    }

    /**
     * Null input gives null, which lets fromByIsvIdAndPayInfo pass its empty-result case straight
     * through.
     */
    private MerchantFeeRateSetting convert(InMerchantFeeRateSetting inSetting){
        if(inSetting==null){
            return null;
        }
        // A null pay-type column stays null, but channel and entry must be present because the Pay
        // constructor rejects nulls.
        Pay pay = new Pay(
                new PayChannelId(inSetting.getPayChannelId()),
                PayEntry.getPayEntry(inSetting.getPayEntry().intValue()),
                inSetting.getPayType()==null?null:PayType.getPayType(inSetting.getPayType()));
        FeeRate feeRate =new FeeRate(
                inSetting.getFeeRate(),
                inSetting.getPayFeeRate(),
                inSetting.getCommissionRate()
                );
        FeeRate newFeeRate =new FeeRate(
                inSetting.getNewFeeRate(),
                inSetting.getNewPayFeeRate(),
                inSetting.getNewCommissionRate()
        );
        // Both enable flags are passed on as the stored bytes, so the MerchantFeeRateSetting
        // constructor decides how to read them.
        return new MerchantFeeRateSetting(
                new MerchantFeeRateSettingId(inSetting.getId()),
                new MerchantId(inSetting.getMerchantId()),
                pay,
                feeRate,
                newFeeRate,
                inSetting.getEnableSetting(),
                inSetting.getNewEnableSetting()
                ,inSetting.getEffectiveTime());
    }

    /**
     * Returns every setting of the merchant, or an empty list when there are none.
     */
    public List<MerchantFeeRateSetting> fromMerchantId(MerchantId merchantId) {
        InMerchantFeeRateSettingExample example = new InMerchantFeeRateSettingExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InMerchantFeeRateSetting> inSetting = inMerchantFeeRateSettingMapper.selectByExample(example);
        return inSetting.stream().map(this::convert).collect(Collectors.toList());
    }

    /**
     * Finds the stored setting with the same merchant, pay channel, entry and pay type as the
     * given one, ignoring its id and rates, and returns the first match or null.
     */
    public MerchantFeeRateSetting fromByIsvIdAndPayInfo(MerchantFeeRateSetting setting) {
        InMerchantFeeRateSettingExample example = new InMerchantFeeRateSettingExample();
        InMerchantFeeRateSettingExample.Criteria criteria = example.createCriteria();
        criteria.andMerchantIdEqualTo(setting.getMerchantId().getId())
                .andPayChannelIdEqualTo((int)setting.getPay().getPayChannelId().getId())
                .andPayEntryEqualTo(setting.getPay().getPayEntry().value);
        // SQL equality never matches NULL, so a missing pay type must be searched with IS NULL;
        // otherwise settings without a pay type would never be found, and create would insert
        // another row.
        if(setting.getPay().getPayType()!=null){
            criteria.andPayTypeEqualTo(setting.getPay().getPayType().value);
        }else{
            criteria.andPayTypeIsNull();
        }
        List<InMerchantFeeRateSetting> settingList = inMerchantFeeRateSettingMapper.selectByExample(example);
        InMerchantFeeRateSetting inSetting = settingList.isEmpty()?null:settingList.get(0);
        return convert(inSetting);
    }
}
