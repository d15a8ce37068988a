/*
 * Saves merchant fee-rate settings and writes a fee-rate log entry after each change, using the
 * same create-or-update flow as the ISV service but with no cache. A setting without an id is
 * matched against a stored row with the same merchant and pay info. A match is updated in place;
 * otherwise a new row is inserted.
 */
package com.brivitra.domain.settlement.service;

import com.brivitra.dddbase.DomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.settlement.model.FeeRateSettingLog;
import com.brivitra.domain.settlement.model.FeeRateSettingLogRepository;
import com.brivitra.domain.settlement.model.MerchantFeeRateSetting;
import com.brivitra.domain.settlement.model.MerchantFeeRateSettingRepository;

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
     * The log holds the merchant id, the pay info and the pending rate, flag and effective time.
     */
    private void saveLog(MerchantFeeRateSetting setting) {
        FeeRateSettingLog log = new FeeRateSettingLog(setting.getMerchantId(),
                setting.getPay(),
                setting.getNewFeeRate(),
                setting.getNewEnableSetting(),
                setting.getEffectiveTime());
        feeRateSettingLogRepository.save(log);
    }

    public void saveFeeRateSetting(MerchantFeeRateSetting setting) {
        if(setting.getId()==null){
            createFeeRateSetting(setting);
        }else{
            updateFeeRateSetting(setting);
        }
    }

    /**
     * The id must belong to a stored row, since fromId returns null otherwise; only the incoming
     * new fee rate is applied to the loaded setting before it is written back.
     */
    private void updateFeeRateSetting(MerchantFeeRateSetting setting) {
        MerchantFeeRateSetting dbSetting = merchantFeeRateSettingRepository.fromId(setting.getId());
        dbSetting.updateFeeRate(setting.getNewFeeRate());
        merchantFeeRateSettingRepository.update(dbSetting);
        saveLog(dbSetting);
    }

    private void createFeeRateSetting(MerchantFeeRateSetting setting) {
        MerchantFeeRateSetting dbSetting = merchantFeeRateSettingRepository.fromByIsvIdAndPayInfo(setting);
        if(dbSetting!=null){
            setting.setId(dbSetting.getId());
            updateFeeRateSetting(setting);
        }else{
            // The new setting takes only the merchant, pay info and new fee rate from the request;
            // save inserts whatever the constructor fills in for the rest.
            MerchantFeeRateSetting newSetting = new MerchantFeeRateSetting(
                    setting.getMerchantId(),
                    setting.getPay(),
                    setting.getNewFeeRate()
            );
            merchantFeeRateSettingRepository.save(newSetting);
            saveLog(newSetting);
        }
    }

    /**
     * Each setting of the merchant is switched on and written back one at a time, each with its
     * own log entry; an empty list does nothing.
     */
    public void enableSeniorSetting(MerchantId merchantId){
        List<MerchantFeeRateSetting> settingList= merchantFeeRateSettingRepository.fromMerchantId(merchantId);
        settingList.forEach(setting -> {
            setting.enableSeniorSetting();
            merchantFeeRateSettingRepository.update(setting);
            saveLog(setting);
        });
    }

    public void disableSeniorSetting(MerchantId merchantId){
        List<MerchantFeeRateSetting> settingList= merchantFeeRateSettingRepository.fromMerchantId(merchantId);
        settingList.forEach(setting -> {
            setting.disableSeniorSetting();
            merchantFeeRateSettingRepository.update(setting);
            saveLog(setting);
        });
    }
}
