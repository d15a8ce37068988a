/*
 * Maps per-merchant configuration between the ScenicMerchantConfig domain object and its
 * persistent row, and reads or writes it through the mapper. fromId and selectByMerchantId load a
 * row and pass it to transformOut. update and save pass the domain object through transformIn
 * before writing. Neither write sets timestamps.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicMerchantConfigMapper;
import com.brivitra.applets.dao.model.InScenicMerchantConfig;
import com.brivitra.applets.dao.model.InScenicMerchantConfigExample;
import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicMerchantConfigRepository implements Repository<ScenicMerchantConfig,ScenicMerchantConfigId> {

    @Autowired
    private InScenicMerchantConfigMapper inScenicMerchantConfigMapper;

    @Override
    public ScenicMerchantConfig fromId(ScenicMerchantConfigId scenicMerchantConfigId) {
        // Null when no row has this key; a null id fails when its value is read.
        InScenicMerchantConfig inConfig = inScenicMerchantConfigMapper.selectByPrimaryKey(scenicMerchantConfigId.getId());
        return transformOut(inConfig);
    }

    @Override
    public void update(ScenicMerchantConfig scenicMerchantConfig) {
        InScenicMerchantConfig inConfig = transformIn(scenicMerchantConfig);
        // The update is selective, so any field that transformIn leaves null, such as an absent
        // optional flag, leaves the stored column unchanged. The id must be set for the row to be
        // found.
        inScenicMerchantConfigMapper.updateByPrimaryKeySelective(inConfig);
    }

    @Override
    public void save(ScenicMerchantConfig scenicMerchantConfig) {
        InScenicMerchantConfig inConfig = transformIn(scenicMerchantConfig);
        // insertSelective lists only non-null columns, so absent optional flags fall back to
        // column defaults; the generated id is not copied back to the domain object.
        inScenicMerchantConfigMapper.insertSelective(inConfig);
    }

    public ScenicMerchantConfig selectByMerchantId(MerchantId merchantId) {
        InScenicMerchantConfigExample example = new InScenicMerchantConfigExample();
        InScenicMerchantConfigExample.Criteria crieria = example.createCriteria();
        crieria.andMerchantIdEqualTo(merchantId.getId());
        // No ordering is set, so if a merchant has several rows the one returned depends on the
        // database; with none, the result is null.
        List<InScenicMerchantConfig> inConfigs = inScenicMerchantConfigMapper.selectByExample(example);
        if (inConfigs != null && !inConfigs.isEmpty()) {
            return transformOut(inConfigs.get(0));
        }
        return null;
    }

    /**
     * 序列装换为持久化模型
     * @param config
     * @return
     */
    private InScenicMerchantConfig transformIn(ScenicMerchantConfig config) {
        InScenicMerchantConfig inConfig = null;
        if (config != null) {
            inConfig = new InScenicMerchantConfig();
            inConfig.setAutoCloseTime(config.getAutoCloseTime());
            inConfig.setClosingTime(config.getClosingTime());
            inConfig.setContactMobile(config.getContactMobile());
            if (config.getId() != null) {
                inConfig.setId(config.getId().getId());
            }
            inConfig.setLimitTime(config.getLimitTime());
            // The merchant id is required. The id and the seven optional settings below are copied
            // only when present.
            inConfig.setMerchantId(config.getMerchantId().getId());
            inConfig.setOpeningTime(config.getOpeningTime());
            inConfig.setPostcode(config.getPostcode());
            inConfig.setReceiver(config.getReceiver());
            inConfig.setReceiverAddress(config.getReceiverAddress());
            if (config.getBuyInsteadReturn() != null) {
                inConfig.setBuyInsteadReturn(config.getBuyInsteadReturn());
            }
            if (config.getEmailReturn() != null) {
                inConfig.setEmailReturn(config.getEmailReturn());
            }
            if (config.getCancelOrder() != null) {
                inConfig.setCancelOrder(config.getCancelOrder());
            }
            if (config.getAllowCancelOrderTime() != null) {
                inConfig.setAllowCancelOrderTime(config.getAllowCancelOrderTime());
            }
            if (config.getConfirmRentAmount() != null) {
                inConfig.setConfirmRentAmount(config.getConfirmRentAmount());
            }
            if (config.getConfirmPassword() != null) {
                inConfig.setConfirmPassword(config.getConfirmPassword());
            }
            if (config.getPrinterVourher() != null) {
                inConfig.setPrinterVourher(config.getPrinterVourher());
            }
        }
        return inConfig;
    }

    /**
     * 持久化模型转换为序列
     * @param inConfig
     * @return
     */
    private ScenicMerchantConfig transformOut(InScenicMerchantConfig inConfig) {
        ScenicMerchantConfig config = null;
        if (inConfig != null) {
            // Constructor arguments are positional, so this order must match the
            // ScenicMerchantConfig constructor. The id is set afterwards because the constructor
            // takes none.
            config = new ScenicMerchantConfig(new MerchantId(inConfig.getMerchantId()), inConfig.getReceiver(),
                    inConfig.getContactMobile(), inConfig.getReceiverAddress(),
                    inConfig.getPostcode(), inConfig.getLimitTime(),
                    inConfig.getOpeningTime(), inConfig.getClosingTime(),
                    inConfig.getAutoCloseTime(), inConfig.getBuyInsteadReturn(),
                    inConfig.getEmailReturn(), inConfig.getCancelOrder(),
                    inConfig.getAllowCancelOrderTime(), inConfig.getConfirmRentAmount(),
                    inConfig.getConfirmPassword(), inConfig.getPrinterVourher());
            config.setId(new ScenicMerchantConfigId(inConfig.getId()));
        }
        return config;
    }
}
