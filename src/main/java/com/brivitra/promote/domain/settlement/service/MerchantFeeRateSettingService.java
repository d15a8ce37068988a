/*
 * Creates or updates merchant fee rate settings and logs each change, following the same flow as
 * the ISV service but without a cache. saveFeeRateSetting inserts when no id is given and no
 * stored row matches the merchant and pay info; otherwise it reloads the stored setting and
 * applies only the new fee rate. The senior-setting toggles change, store and log every setting of
 * a merchant.
 */
package com.brivitra.promote.domain.settlement.service;

import com.brivitra.dddbase.DomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.promote.domain.settlement.model.FeeRateSettingLog;
import com.brivitra.promote.domain.settlement.model.FeeRateSettingLogRepository;
import com.brivitra.promote.domain.settlement.model.MerchantFeeRateSetting;
import com.brivitra.promote.domain.settlement.model.MerchantFeeRateSettingRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantFeeRateSettingService implements DomainService {

    private final MerchantFeeRateSettingRepository merchantFeeRateSettingRepository;
    private final FeeRateSettingLogRepository feeRateSettingLogRepository;

    @Autowired
    public MerchantFeeRateSettingService(MerchantFeeRateSettingRepository merchantFeeRateSettingRepository,
                                         FeeRateSettingLogRepository feeRateSettingLogRepository) {
        this.merchantFeeRateSettingRepository = merchantFeeRateSettingRepository;
        this.feeRateSettingLogRepository = feeRateSettingLogRepository;
    }

    /**
     * The log entry is keyed by merchant and records the pending rate, the pending enable flag and
     * the effective time.
     */
    private void saveLog(MerchantFeeRateSetting setting) {
        FeeRateSettingLog log = new FeeRateSettingLog(setting.getMerchantId(), setting.getPay(),
                setting.getNewFeeRate(), setting.getNewEnableSetting(), setting.getEffectiveTime());
        feeRateSettingLogRepository.save(log);
    }

    public void saveFeeRateSetting(MerchantFeeRateSetting setting) {
        if (setting.getId() == null) {
            createFeeRateSetting(setting);
        } else {
            updateFeeRateSetting(setting);
        }
    }

    /**
     * The stored setting is the base for the change, so other fields of the input are ignored; the
     * id must belong to an existing row.
     */
    private void updateFeeRateSetting(MerchantFeeRateSetting setting) {
        MerchantFeeRateSetting dbSetting = merchantFeeRateSettingRepository.fromId(setting.getId());
        dbSetting.updateFeeRate(setting.getNewFeeRate());
        merchantFeeRateSettingRepository.update(dbSetting);
        saveLog(dbSetting);
    }

    private void createFeeRateSetting(MerchantFeeRateSetting setting) {
        // Matches on merchant, channel, entry and pay type, so a second create for the same pay
        // info updates the existing row instead of inserting a duplicate.
        MerchantFeeRateSetting dbSetting = merchantFeeRateSettingRepository.fromByIsvIdAndPayInfo(setting);
        if (dbSetting != null) {
            // Sets the found id on the caller's object so that the update path can reload that
            // row.
            setting.setId(dbSetting.getId());
            updateFeeRateSetting(setting);
        } else {
            // Only the merchant, the pay info and the new rate are carried into the new setting.
            MerchantFeeRateSetting newSetting = new MerchantFeeRateSetting(setting.getMerchantId(), setting.getPay(),
                    setting.getNewFeeRate());
            merchantFeeRateSettingRepository.save(newSetting);
            saveLog(newSetting);
        }
    }

    public void enableSeniorSetting(MerchantId merchantId) {
        List<MerchantFeeRateSetting> settingList = merchantFeeRateSettingRepository.fromMerchantId(merchantId);
        // A merchant with no settings causes no writes; otherwise each row is updated and logged
        // one at a time.
        settingList.forEach(setting -> {
            setting.enableSeniorSetting();
            merchantFeeRateSettingRepository.update(setting);
            saveLog(setting);
        });
    }

    public void disableSeniorSetting(MerchantId merchantId) {
        List<MerchantFeeRateSetting> settingList = merchantFeeRateSettingRepository.fromMerchantId(merchantId);
        settingList.forEach(setting -> {
            setting.disableSeniorSetting();
            merchantFeeRateSettingRepository.update(setting);
            saveLog(setting);
        });
    }
}
