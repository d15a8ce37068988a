/*
 * Creates or updates ISV fee rate settings and writes a log entry for each change.
 * saveFeeRateSetting routes on the id: with no id, a lookup by ISV and pay info turns an existing
 * match into an update, and otherwise a new setting is inserted. An update reloads the stored
 * setting, applies only the new fee rate, persists it and logs it. Only a fresh insert writes the
 * pending rate as JSON into a Redis hash. The senior-setting toggles apply to every setting of one
 * ISV.
 */
package com.brivitra.promote.domain.settlement.service;

import com.brivitra.dddbase.DomainService;
import com.brivitra.promote.domain.isv.model.IsvId;
import com.brivitra.promote.domain.settlement.model.FeeRateSettingLog;
import com.brivitra.promote.domain.settlement.model.FeeRateSettingLogRepository;
import com.brivitra.promote.domain.settlement.model.IsvFeeRateSetting;
import com.brivitra.promote.domain.settlement.model.IsvFeeRateSettingRepository;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.BoundHashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class IsvFeeRateSettingService implements DomainService {

    private final IsvFeeRateSettingRepository isvFeeRateSettingRepository;
    private final FeeRateSettingLogRepository feeRateSettingLogRepository;
    private final ObjectMapper objectMapper;

    /**
     * Bound to the hash "FeeRateSetting:Isv"; its fields are the keys built in
     * createFeeRateSetting.
     */
    private BoundHashOperations<String, String, String> feeRateHashRedis;

    @Autowired
    public IsvFeeRateSettingService(IsvFeeRateSettingRepository isvFeeRateSettingRepository, FeeRateSettingLogRepository feeRateSettingLogRepository, RedisTemplate<String, String> redisTemplate, ObjectMapper objectMapper) {
        this.isvFeeRateSettingRepository = isvFeeRateSettingRepository;
        this.feeRateSettingLogRepository = feeRateSettingLogRepository;
        this.feeRateHashRedis = redisTemplate.boundHashOps("FeeRateSetting:Isv");
        this.objectMapper = objectMapper;
    }

    /**
     * The log records the pending values, meaning the new rate, the new enable flag and the
     * effective time, not the current ones.
     */
    private void saveLog(IsvFeeRateSetting setting) {
        FeeRateSettingLog log = new FeeRateSettingLog(setting.getIsvId(), setting.getPay(),
                setting.getNewFeeRate(), setting.getNewEnableSetting(), setting.getEffectiveTime());
        feeRateSettingLogRepository.save(log);
    }

    /**
     * The checked exception can only come from JSON serialization on the insert path.
     */
    public void saveFeeRateSetting(IsvFeeRateSetting setting) throws Exception {
        if (setting.getId() == null) {
            createFeeRateSetting(setting);
        } else {
            updateFeeRateSetting(setting);
        }
    }

    private void updateFeeRateSetting(IsvFeeRateSetting setting) {
        // The stored setting is the base for the change, so only the input's new fee rate is
        // applied and its other fields are ignored.
        IsvFeeRateSetting dbSetting = isvFeeRateSettingRepository.fromId(setting.getId());
        dbSetting.updateFeeRate(setting.getNewFeeRate());
        isvFeeRateSettingRepository.update(dbSetting);
        saveLog(dbSetting);
    }

    private void createFeeRateSetting(IsvFeeRateSetting setting) throws Exception {
        IsvFeeRateSetting dbSetting = isvFeeRateSettingRepository.fromByIsvIdAndPayInfo(setting);
        if (dbSetting != null) {
            // Copies the found id onto the caller's object so that the update path loads that row;
            // the argument is changed as a side effect.
            setting.setId(dbSetting.getId());
            updateFeeRateSetting(setting);
        } else {
            // Only the ISV, the pay info and the new rate are carried into the new setting.
            IsvFeeRateSetting newSetting = new IsvFeeRateSetting(setting.getIsvId(), setting.getPay(),
                    setting.getNewFeeRate());
            isvFeeRateSettingRepository.save(newSetting);
            saveLog(newSetting);

            // The key has the form isv_channel_entry_type, with a literal "null" when there is no
            // pay type; for example, ISV 7, channel 3 and entry 1 give "7_3_1_null".
            StringBuilder sb = new StringBuilder();
            sb.append(setting.getIsvId().getId())
                    .append("_").append(setting.getPay().getPayChannelId().getId())
                    .append("_").append(setting.getPay().getPayEntry().value)
                    .append("_").append(setting.getPay().getPayType() == null ? "null"
                            : setting.getPay().getPayType().value);
            // If serialization fails here, the row and the log entry are already saved and the
            // cache entry is not written.
            String feeRateStr = objectMapper.writeValueAsString(setting.getNewFeeRate());
            feeRateHashRedis.put(sb.toString(), feeRateStr);
        }
    }

    public void enableSeniorSetting(IsvId isvId) {
        List<IsvFeeRateSetting> settingList = isvFeeRateSettingRepository.fromIsvId(isvId);
        // Each setting is changed, stored and logged one at a time; an ISV with no settings causes
        // no writes.
        settingList.forEach(setting -> {
            setting.enableSeniorSetting();
            isvFeeRateSettingRepository.update(setting);
            saveLog(setting);
        });
    }

    public void disableSeniorSetting(IsvId isvId) {
        List<IsvFeeRateSetting> settingList = isvFeeRateSettingRepository.fromIsvId(isvId);
        settingList.forEach(setting -> {
            setting.disableSeniorSetting();
            isvFeeRateSettingRepository.update(setting);
            saveLog(setting);
        });
    }
}
