/*
 * Maps merchant-number configurations between the domain entity and InBestpayMerchantModeConfig
 * rows through the mapper. Reads rebuild the entity with its stored times and then set its id.
 * Writes copy matching bean properties and then set the merchant id and row id explicitly, because
 * the entity holds those as value objects.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InBestpayMerchantModeConfigMapper;
import com.brivitra.partner.platform.model.InBestpayMerchantModeConfig;
import com.brivitra.partner.platform.model.InBestpayMerchantModeConfigExample;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignBestMerchantMerchantConfigRepository implements Repository<SignBestMerchantMerchantConfig, SignBestMerchantMerchantConfigId> {
    @Autowired
    private InBestpayMerchantModeConfigMapper inBestpayMerchantModeConfigMapper;

    @Override
    public SignBestMerchantMerchantConfig fromId(SignBestMerchantMerchantConfigId signBestMerchantMerchantConfigId) {
        // Returns null when no row has this primary key. The id argument must be non-null.
        InBestpayMerchantModeConfig in = inBestpayMerchantModeConfigMapper.selectByPrimaryKey(signBestMerchantMerchantConfigId.getId());
        if (in == null) {
            return null;
        }
        SignBestMerchantMerchantConfig domian = new SignBestMerchantMerchantConfig(new MerchantId(in.getMerchantId()), in.getMerchantNumber(), in.getDataKey(), in.getTransactionKey(), in.getCreateTime(), in.getUpdateTime());
        domian.setId(new SignBestMerchantMerchantConfigId(in.getId()));
        return domian;
    }

    /**
     * Filters by the merchant's numeric id, so merchantId must be non-null. An empty result gives
     * null. With several matches, only the first row in the mapper's list order is returned.
     */
    public SignBestMerchantMerchantConfig fromMerchantId(MerchantId merchantId) {
        InBestpayMerchantModeConfigExample example = new InBestpayMerchantModeConfigExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InBestpayMerchantModeConfig> list = inBestpayMerchantModeConfigMapper.selectByExample(example);
        if (list.isEmpty()) {
            return null;
        }
        InBestpayMerchantModeConfig in = list.get(0);
        SignBestMerchantMerchantConfig domian = new SignBestMerchantMerchantConfig(new MerchantId(in.getMerchantId()), in.getMerchantNumber(), in.getDataKey(), in.getTransactionKey(), in.getCreateTime(), in.getUpdateTime());
        domian.setId(new SignBestMerchantMerchantConfigId(in.getId()));
        return domian;
    }

    /**
     * Returns null rather than an empty list when nothing matches, so callers must check for null
     * before iterating.
     */
    public List<SignBestMerchantMerchantConfig> fromMerchantNumber(String merchantNumber) {
        InBestpayMerchantModeConfigExample example = new InBestpayMerchantModeConfigExample();
        example.createCriteria().andMerchantNumberEqualTo(merchantNumber);
        List<InBestpayMerchantModeConfig> list = inBestpayMerchantModeConfigMapper.selectByExample(example);
        if (list.isEmpty()) {
            return null;
        }
        List<SignBestMerchantMerchantConfig> domainList = new ArrayList<>();
        for (InBestpayMerchantModeConfig  in :list) {
            SignBestMerchantMerchantConfig domian = new SignBestMerchantMerchantConfig(new MerchantId(in.getMerchantId()), in.getMerchantNumber(), in.getDataKey(), in.getTransactionKey(), in.getCreateTime(), in.getUpdateTime());
            domian.setId(new SignBestMerchantMerchantConfigId(in.getId()));
            domainList.add(domian);
        }
        return domainList;
    }

    @Override
    public void update(SignBestMerchantMerchantConfig signBestMerchantMerchantConfig) {
        InBestpayMerchantModeConfig in = new InBestpayMerchantModeConfig();
        // BeanUtils copies readable properties onto writable ones with the same name and an
        // assignable type. The value-object merchantId and id are therefore set by hand
        // afterwards.
        BeanUtils.copyProperties(signBestMerchantMerchantConfig, in);
        in.setMerchantId(signBestMerchantMerchantConfig.getMerchantId().getId());
        // The entity must already have an id, or getId() on it fails.
        in.setId(signBestMerchantMerchantConfig.getId().getId());
        // Uses the selective update, so null fields on the row object are not written.
        inBestpayMerchantModeConfigMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(SignBestMerchantMerchantConfig signBestMerchantMerchantConfig) {
        InBestpayMerchantModeConfig in = new InBestpayMerchantModeConfig();
        // The row id is not set here, and this method writes no id back to the entity after the
        // insert.
        BeanUtils.copyProperties(signBestMerchantMerchantConfig, in);
        in.setMerchantId(signBestMerchantMerchantConfig.getMerchantId().getId());
        inBestpayMerchantModeConfigMapper.insertSelective(in);
    }
}
