/*
 * Maps SignBestMerchantMerchantConfig to and from InBestpayMerchantModeConfig rows through the
 * injected mapper. The read methods build the domain object with the stored times, then set its id
 * from the row id. The write methods copy same-named bean properties with Spring BeanUtils. They
 * then set the raw merchant id by hand, because the domain object holds a MerchantId wrapper.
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
        // Looks the row up by the raw value inside the id; stored create and update times are
        // carried over unchanged.
        InBestpayMerchantModeConfig in = inBestpayMerchantModeConfigMapper.selectByPrimaryKey(signBestMerchantMerchantConfigId.getId());
        SignBestMerchantMerchantConfig domian = new SignBestMerchantMerchantConfig(new MerchantId(in.getMerchantId()), in.getMerchantNumber(), in.getDataKey(), in.getTransactionKey(), in.getCreateTime(), in.getUpdateTime());
        domian.setId(new SignBestMerchantMerchantConfigId(in.getId()));
        return domian;
    }

    public SignBestMerchantMerchantConfig fromMerchantId(MerchantId merchantId){
        InBestpayMerchantModeConfigExample example = new InBestpayMerchantModeConfigExample();
        // Filters on the raw merchant id. If several rows match, only the first one the mapper
        // returns is used; no match returns null.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InBestpayMerchantModeConfig> list =  inBestpayMerchantModeConfigMapper.selectByExample(example);
        if (list.isEmpty()) {
            return  null;
        }
        InBestpayMerchantModeConfig in = list.get(0);
        SignBestMerchantMerchantConfig domian = new SignBestMerchantMerchantConfig(new MerchantId(in.getMerchantId()), in.getMerchantNumber(), in.getDataKey(), in.getTransactionKey(), in.getCreateTime(), in.getUpdateTime());
        domian.setId(new SignBestMerchantMerchantConfigId(in.getId()));
        return domian;
    }

    public List<SignBestMerchantMerchantConfig> fromMerchantNumber(String merchantNumber){
        InBestpayMerchantModeConfigExample example = new InBestpayMerchantModeConfigExample();
        // Returns every row with this merchant number, not just the first. No match returns null
        // rather than an empty list, so callers must check for null.
        example.createCriteria().andMerchantNumberEqualTo(merchantNumber);
        List<InBestpayMerchantModeConfig> list =  inBestpayMerchantModeConfigMapper.selectByExample(example);
        if (list.isEmpty()) {
            return  null;
        }
        List<SignBestMerchantMerchantConfig> domainList =  new ArrayList<SignBestMerchantMerchantConfig>();
        for (InBestpayMerchantModeConfig in : list){
            SignBestMerchantMerchantConfig domian = new SignBestMerchantMerchantConfig(new MerchantId(in.getMerchantId()), in.getMerchantNumber(), in.getDataKey(), in.getTransactionKey(), in.getCreateTime(), in.getUpdateTime());
            domian.setId(new SignBestMerchantMerchantConfigId(in.getId()));
            domainList.add(domian);
        }
        return domainList;
    }

    @Override
    public void update(SignBestMerchantMerchantConfig signBestMerchantMerchantConfig) {
        InBestpayMerchantModeConfig in = new InBestpayMerchantModeConfig();
        // After the property copy, merchantId and id are set by hand from the raw values inside
        // their wrappers.
        BeanUtils.copyProperties(signBestMerchantMerchantConfig,in);
        in.setMerchantId(signBestMerchantMerchantConfig.getMerchantId().getId());
        in.setId(signBestMerchantMerchantConfig.getId().getId());
        // A selective update writes only non-null fields, so a null value in the domain object
        // leaves the stored column unchanged.
        inBestpayMerchantModeConfigMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(SignBestMerchantMerchantConfig signBestMerchantMerchantConfig) {
        InBestpayMerchantModeConfig in = new InBestpayMerchantModeConfig();
        BeanUtils.copyProperties(signBestMerchantMerchantConfig,in);
        in.setMerchantId(signBestMerchantMerchantConfig.getMerchantId().getId());
        // A selective insert leaves out null fields.
        inBestpayMerchantModeConfigMapper.insertSelective(in);
    }
}
