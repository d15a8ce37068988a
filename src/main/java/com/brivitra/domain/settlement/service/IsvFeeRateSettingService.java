/*
 * Saves ISV fee-rate settings through IsvFeeRateSettingRepository and records each change in the
 * fee-rate log. saveFeeRateSetting sends a setting without an id down the create path, which first
 * looks for a stored row with the same ISV and pay info and falls back to updating it if one
 * exists. Only a real insert also writes the new fee rate as JSON into the Redis hash
 * FeeRateSetting:Isv. Enabling or disabling the senior setting applies to every stored setting of
 * an ISV.
 */
package com.brivitra.domain.settlement.service;

import com.brivitra.dddbase.DomainService;
import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.settlement.model.FeeRateSettingLog;
import com.brivitra.domain.settlement.model.FeeRateSettingLogRepository;
import com.brivitra.domain.settlement.model.IsvFeeRateSetting;
import com.brivitra.domain.settlement.model.IsvFeeRateSettingRepository;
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
     * Bound once to a single Redis hash key, so each put writes one field inside that hash.
     */
    private BoundHashOperations<String,String,String> feeRateHashRedis;

    @Autowired
    public IsvFeeRateSettingService(IsvFeeRateSettingRepository isvFeeRateSettingRepository, FeeRateSettingLogRepository feeRateSettingLogRepository,
                                    RedisTemplate<String, String> redisTemplate,ObjectMapper objectMapper) {
        this.isvFeeRateSettingRepository = isvFeeRateSettingRepository;
        this.feeRateSettingLogRepository = feeRateSettingLogRepository;
        this.feeRateHashRedis=redisTemplate.boundHashOps("FeeRateSetting:Isv");
        this.objectMapper = objectMapper;
    }

    /**
     * Logs only the pending values, the new fee rate, new enable flag and effective time, together
     * with the ISV and pay info.
     */
    private void saveLog(IsvFeeRateSetting setting) {
        FeeRateSettingLog log = new FeeRateSettingLog(
                setting.getIsvId(),
                setting.getPay(),
                setting.getNewFeeRate(),
                setting.getNewEnableSetting(),
                setting.getEffectiveTime());
        feeRateSettingLogRepository.save(log);
    }

    /**
     * Throws Exception because turning the fee rate into JSON on the create path can fail.
     */
    public void saveFeeRateSetting(IsvFeeRateSetting setting) throws Exception{
        if(setting.getId()== null){
            createFeeRateSetting(setting);
        }else{
            updateFeeRateSetting(setting);
        }
    }

    /**
     * The id must belong to a stored row; only the new fee rate is taken from the incoming
     * setting, and its other fields are ignored.
     */
    private void updateFeeRateSetting(IsvFeeRateSetting setting) {
        IsvFeeRateSetting dbSetting = isvFeeRateSettingRepository.fromId(setting.getId());
        dbSetting.updateFeeRate(setting.getNewFeeRate());
        isvFeeRateSettingRepository.update(dbSetting);
        saveLog(dbSetting);
    }

    private void createFeeRateSetting(IsvFeeRateSetting setting) throws Exception {
        IsvFeeRateSetting dbSetting = isvFeeRateSettingRepository.fromByIsvIdAndPayInfo(setting);
        if(dbSetting!=null){
            // Adopting the stored id turns a repeated create into an update instead of inserting a
            // second row for the same ISV and pay info.
            setting.setId(dbSetting.getId());
            updateFeeRateSetting(setting);
        }else{
            IsvFeeRateSetting newSetting = new IsvFeeRateSetting(
                    setting.getIsvId(),
                    setting.getPay(),
                    setting.getNewFeeRate()
            );
            isvFeeRateSettingRepository.save(newSetting);
            saveLog(setting);
            // cache key: isvId_payChannelId_payEntry_payType
            StringBuilder sb = new StringBuilder();
            // For ISV 12, channel 3, entry value 1 and no pay type, the hash field is 12_3_1_null.
            sb.append(setting.getIsvId().getId())
                    .append("_")
                    .append(setting.getPay().getPayChannelId().getId())
                    .append("_")
                    .append(setting.getPay().getPayEntry().value)
                    .append("_")
                    .append(setting.getPay().getPayType()==null?"null":setting.getPay().getPayType().value);

            // If this serialisation fails, the row and the log entry are already saved but the
            // cache field is not written.
            String feeRateStr = objectMapper.writeValueAsString(setting.getNewFeeRate());

            feeRateHashRedis.put(sb.toString(), feeRateStr);

        }
    }

    /**
     * Switches the senior setting on for each stored setting of the ISV, with one update and one
     * log entry per row; an ISV with no settings changes nothing.
     */
    public void enableSeniorSetting(IsvId isvId){
        List<IsvFeeRateSetting> settingList= isvFeeRateSettingRepository.fromIsvId(isvId);
        settingList.forEach(setting -> {
            setting.enableSeniorSetting();
            isvFeeRateSettingRepository.update(setting);
            saveLog(setting);
        });
    }

    public void disableSeniorSetting(IsvId isvId){
        List<IsvFeeRateSetting> settingList= isvFeeRateSettingRepository.fromIsvId(isvId);
        settingList.forEach(setting -> {
            setting.disableSeniorSetting();
            isvFeeRateSettingRepository.update(setting);
            saveLog(setting);
        });
    }
}
