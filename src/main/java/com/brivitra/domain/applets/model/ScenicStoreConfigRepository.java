/*
 * Loads and stores ScenicStoreConfig records through the store config mapper, converting with
 * transformIn and transformOut. A read by primary key or by store id returns null when no row
 * matches, and selectByStoreId takes the first of possibly several rows. update skips the write
 * when given null.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicStoreConfigMapper;
import com.brivitra.applets.dao.model.InScenicStoreConfig;
import com.brivitra.applets.dao.model.InScenicStoreConfigExample;
import com.brivitra.dddbase.Repository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicStoreConfigRepository implements Repository<ScenicStoreConfig,ScenicStoreConfigId> {

    @Autowired
    private InScenicStoreConfigMapper inScenicStoreConfigMapper;

    @Override
    public ScenicStoreConfig fromId(ScenicStoreConfigId scenicStoreConfigId) {
        InScenicStoreConfig inStoreConfig = inScenicStoreConfigMapper.selectByPrimaryKey(scenicStoreConfigId.getId());
        return transformOut(inStoreConfig);
    }

    @Override
    public void update(ScenicStoreConfig scenicStoreConfig) {
        InScenicStoreConfig inStoreConfig = transformIn(scenicStoreConfig);
        // transformIn returns null only for a null config, so update(null) makes no mapper call.
        if (inStoreConfig != null) {
            // The update is selective, so a null status or other null field leaves the stored
            // column as it is; the id must be present.
            inScenicStoreConfigMapper.updateByPrimaryKeySelective(inStoreConfig);
        }
    }

    @Override
    public void save(ScenicStoreConfig scenicStoreConfig) {
        InScenicStoreConfig inStoreConfig = transformIn(scenicStoreConfig);
        // There is no null guard here, so save(null) passes null to insertSelective.
        inScenicStoreConfigMapper.insertSelective(inStoreConfig);
    }

    public ScenicStoreConfig selectByStoreId(Long storeId) {
        InScenicStoreConfigExample example = new InScenicStoreConfigExample();
        InScenicStoreConfigExample.Criteria criteria = example.createCriteria();
        criteria.andStoreIdEqualTo(storeId);
        List<InScenicStoreConfig> inStoreConfigs = inScenicStoreConfigMapper.selectByExample(example);
        if (inStoreConfigs != null && !inStoreConfigs.isEmpty()) {
            // No ordering is set, so with several rows for one store the one returned depends on
            // the database.
            return  transformOut(inStoreConfigs.get(0));
        }
        return null;
    }

    /**
     * 序列转换为持久化模型
     * @param config
     * @return
     */
    private InScenicStoreConfig transformIn(ScenicStoreConfig config) {
        InScenicStoreConfig inStoreConfig = null;
        if (config != null) {
            inStoreConfig = new InScenicStoreConfig();
            inStoreConfig.setClosingTime(config.getClosingTime());
            inStoreConfig.setCode(config.getCode());
            if (config.getId() != null) {
                inStoreConfig.setId(config.getId().getId());
            }
            inStoreConfig.setOpeningTime(config.getOpeningTime());
            // Status is optional; when absent the column is left null.
            if (config.getStatus() != null) {
                inStoreConfig.setStatus(config.getStatus().getStatus());
            }
            inStoreConfig.setStoreId(config.getStoreId());
            inStoreConfig.setStoreUserId(config.getStoreUserId());
        }
        return inStoreConfig;
    }

    /**
     * 持久化模型转换为序列
     * @param inStoreConfig
     * @return
     */
    private ScenicStoreConfig transformOut(InScenicStoreConfig inStoreConfig) {
        ScenicStoreConfig config = null;
        if (inStoreConfig != null) {
            // ScenicStoreStatus.getStoreStatus turns the stored status code back into the enum.
            ScenicStoreStatus storeStatus = ScenicStoreStatus.getStoreStatus(inStoreConfig.getStatus());
            config = new ScenicStoreConfig(inStoreConfig.getStoreId(), inStoreConfig.getOpeningTime(),
                        inStoreConfig.getClosingTime(), inStoreConfig.getCode(), storeStatus,
                        inStoreConfig.getStoreUserId());
            // The id is set after construction because the constructor takes none.
            config.setId(new ScenicStoreConfigId(inStoreConfig.getId()));
        }
        return config;
    }
}
