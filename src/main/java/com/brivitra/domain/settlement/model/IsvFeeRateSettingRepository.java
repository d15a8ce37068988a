/*
 * Maps IsvFeeRateSetting entities to and from InIsvFeeRateSetting rows through the mapper. save
 * inserts the whole row with both current and pending values. update changes only the pending
 * values, matched by primary key. fromId, fromIsvId and fromByIsvIdAndPayInfo build selects and
 * pass each row through convert. convert turns the stored channel, entry and type codes back into
 * a Pay, builds two FeeRate values and turns the byte flags into booleans.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.partner.platform.dao.InIsvFeeRateSettingMapper;
import com.brivitra.partner.platform.model.InIsvFeeRateSetting;
import com.brivitra.partner.platform.model.InIsvFeeRateSettingExample;
import com.brivitra.domain.PayChannelId;
import com.brivitra.domain.isv.model.IsvId;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.BooleanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IsvFeeRateSettingRepository implements Repository<IsvFeeRateSetting, IsvFeeRateSettingId> {

    private final InIsvFeeRateSettingMapper inIsvFeeRateSettingMapper;

    @Autowired
    public IsvFeeRateSettingRepository(InIsvFeeRateSettingMapper inIsvFeeRateSettingMapper) {
        this.inIsvFeeRateSettingMapper = inIsvFeeRateSettingMapper;
    }

    @Override
    public IsvFeeRateSetting fromId(IsvFeeRateSettingId id) {
        // A missing row gives null rather than an exception; id itself must be non-null.
        InIsvFeeRateSetting inSetting = inIsvFeeRateSettingMapper.selectByPrimaryKey(id.getId());
        return inSetting == null ? null : convert(inSetting);
    }

    @Override
    public void update(IsvFeeRateSetting entry) {
        // Writes only the pending rates, newEnableSetting and effectiveTime, matched by id. Current
        // rates and the current flag stay as stored.
        InIsvFeeRateSetting inSetting = new InIsvFeeRateSetting();
        // The entity must already carry an id, as entities loaded here or built with the id-taking
        // constructors do.
        inSetting.setId(entry.getId().getId());

        // newFeeRate must be non-null; its three rates go to the new-rate columns only.
        FeeRate feeRate = entry.getNewFeeRate();
        inSetting.setNewFeeRate(feeRate.getFeeRate());
        inSetting.setNewPayFeeRate(feeRate.getPayFeeRate());
        inSetting.setNewCommissionRate(feeRate.getCommissionRate());

        // A null pending flag, as left by the id-plus-newFeeRate constructor, stays out of the
        // update because updateByPrimaryKeySelective skips null fields.
        if (entry.getNewEnableSetting() != null) {
            inSetting.setNewEnableSetting((byte) (entry.getNewEnableSetting() ? 1 : 0));
        }
        inSetting.setEffectiveTime(entry.getEffectiveTime());
        inIsvFeeRateSettingMapper.updateByPrimaryKeySelective(inSetting);
    }

    @Override
    public void save(IsvFeeRateSetting entry) {
        InIsvFeeRateSetting inSetting = new InIsvFeeRateSetting();
        // The ISV id, the pay, its channel id and its entry are required here; only the pay type
        // may be null.
        inSetting.setIsvId(entry.getIsvId().getId());
        inSetting.setPayChannelId((int) entry.getPay().getPayChannelId().getId());
        inSetting.setPayEntry(entry.getPay().getPayEntry().value);
        inSetting.setPayType(entry.getPay().getPayType() == null ? null : entry.getPay().getPayType().value);

        // Both the current and the pending FeeRate must be non-null, since each of their getters
        // is called.
        FeeRate feeRate = entry.getFeeRate();
        inSetting.setFeeRate(feeRate.getFeeRate());
        inSetting.setPayFeeRate(feeRate.getPayFeeRate());
        inSetting.setCommissionRate(feeRate.getCommissionRate());

        FeeRate newFeeRate = entry.getNewFeeRate();
        inSetting.setNewFeeRate(newFeeRate.getFeeRate());
        inSetting.setNewPayFeeRate(newFeeRate.getPayFeeRate());
        inSetting.setNewCommissionRate(newFeeRate.getCommissionRate());

        // BooleanUtils.toInteger takes a primitive, so both Boolean flags must be non-null; true
        // becomes 1 and false 0.
        inSetting.setEnableSetting((byte)BooleanUtils.toInteger(entry.getEnableSetting()));
        inSetting.setNewEnableSetting((byte)BooleanUtils.toInteger(entry.getNewEnableSetting()));
        inSetting.setEffectiveTime(entry.getEffectiveTime());
        inIsvFeeRateSettingMapper.insertSelective(inSetting);
    }

    /**
     * 根据服务商ID, 查询所有费率设置
     * @param isvId 服务商ID
     * @return 所有配置
     */
    public List<IsvFeeRateSetting> fromIsvId(IsvId isvId) {
        // Returns every row for the ISV as entities, or an empty list when there are none.
        InIsvFeeRateSettingExample example = new InIsvFeeRateSettingExample();
        example.createCriteria().andIsvIdEqualTo(isvId.getId());
        List<InIsvFeeRateSetting> inSettingList = inIsvFeeRateSettingMapper.selectByExample(example);
        return inSettingList.stream().map(this::convert).collect(Collectors.toList());
    }

    private IsvFeeRateSetting convert(InIsvFeeRateSetting inSetting) {
        if (inSetting == null) {
            return null;
        }

        // Stored codes go back through Integer.valueOf and the enum lookups; a null pay type stays
        // null, matching how save writes it.
        Pay pay = new Pay(new PayChannelId(inSetting.getPayChannelId()),
                PayEntry.getPayEntry(Integer.valueOf(inSetting.getPayEntry())),
                inSetting.getPayType() == null ? null : PayType.getPayType(Integer.valueOf(inSetting.getPayType())));

        // Current and pending rates always become two separate FeeRate objects, even when their
        // values are equal.
        FeeRate feeRate = new FeeRate(inSetting.getFeeRate(),
                inSetting.getPayFeeRate(), inSetting.getCommissionRate());

        FeeRate newFeeRate = new FeeRate(inSetting.getNewFeeRate(),
                inSetting.getNewPayFeeRate(), inSetting.getNewCommissionRate());

        // The flags are passed as raw bytes, and the entity constructor maps each positive value
        // to true.
        return new IsvFeeRateSetting(new IsvFeeRateSettingId(inSetting.getId()), new IsvId(inSetting.getIsvId()),
                pay, feeRate, newFeeRate,
                inSetting.getEnableSetting(), inSetting.getNewEnableSetting(), inSetting.getEffectiveTime());
    }

    /**
     * 根据ISV_ID和支付渠道信息，查询配置信息
     */
    public IsvFeeRateSetting fromByIsvIdAndPayInfo(IsvFeeRateSetting setting) {
        InIsvFeeRateSettingExample example = new InIsvFeeRateSettingExample();
        InIsvFeeRateSettingExample.Criteria criteria = example.createCriteria();
        // Matches ISV, channel and entry exactly, in the same form that save stores them.
        criteria.andIsvIdEqualTo(setting.getIsvId().getId())
                .andPayChannelIdEqualTo((int)setting.getPay().getPayChannelId().getId())
                .andPayEntryEqualTo(setting.getPay().getPayEntry().value);

        // A null pay type must be matched with IS NULL, because an SQL equality test against NULL
        // never matches a row.
        if (setting.getPay().getPayType() != null) {
            criteria.andPayTypeEqualTo(setting.getPay().getPayType().value);
        } else {
            criteria.andPayTypeIsNull();
        }
        List<InIsvFeeRateSetting> settingList = inIsvFeeRateSettingMapper.selectByExample(example);
        // When several rows match, the first one the mapper returns is used, and no ordering is
        // set. When none match, convert receives null and returns null.
        InIsvFeeRateSetting inSetting = settingList.isEmpty() ? null : settingList.get(0);
        return convert(inSetting);
    }
}
