/*
 * Spring-managed repository that persists MerchantApplication entities through
 * InMerchantApplicationMapper, translating between the row type and the domain entity. fromId
 * loads a row and rebuilds the entity, turning the raw merchant id, status and display codes into
 * their typed forms. save and update both flatten the entity through converToIn. save then copies
 * the generated id back onto the entity, and update stamps the row with the current time before
 * writing.
 */
package com.brivitra.domain.merchantapplication.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InMerchantApplicationMapper;
import com.brivitra.partner.platform.model.InMerchantApplication;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * InMerchantApplication 仓储实体
 */
@Service
public class MerchantApplicationRepository implements Repository<MerchantApplication, MerchantApplicationId> {

    @Autowired
    private InMerchantApplicationMapper inMerchantApplicationMapper;

    @Override
    public MerchantApplication fromId(MerchantApplicationId merchantApplicationId) {
        // Returns null when no row has this key. Otherwise the status and isShow codes are decoded
        // through the enums, so an unknown code throws IllegalArgumentException and no entity is
        // returned.
        InMerchantApplication inMerchantApplication = inMerchantApplicationMapper.selectByPrimaryKey(merchantApplicationId.getId());
        if(inMerchantApplication != null){
            MerchantApplication merchantApplication = new MerchantApplication(inMerchantApplication.getAppid(),
                    inMerchantApplication.getAppsecret(),
                    inMerchantApplication.getApplicationName(),
                    inMerchantApplication.getApplicationPicture(),
                    new MerchantId(inMerchantApplication.getMerchantId()),
                    inMerchantApplication.getCreateTime(),
                    inMerchantApplication.getUpdateTime(),
                    MerchantApplication.Status.getStatus(inMerchantApplication.getStatus().byteValue()),
                    MerchantApplication.IsShow.getIsShow(inMerchantApplication.getIsShow()),
                    inMerchantApplication.getFirstUrl());
            // The constructor has no id parameter, so the row's key is attached here.
            merchantApplication.setId(new MerchantApplicationId(inMerchantApplication.getId()));
            return merchantApplication;
        }
        return null;
    }

    @Override
    public void update(MerchantApplication merchantApplication) {
        InMerchantApplication inMerchantApplication = converToIn(merchantApplication);
        // converToIn leaves the id unset, so it is copied from the entity. The entity must already
        // carry an id, for example one set by fromId or save.
        inMerchantApplication.setId(merchantApplication.getId().getId());
        // Overrides the updateTime that converToIn copied from the entity, so the stored value is
        // the time of this write and not whatever the caller set.
        inMerchantApplication.setUpdateTime(new Date());
        inMerchantApplicationMapper.updateByPrimaryKeySelective(inMerchantApplication);
    }

    @Override
    public void save(MerchantApplication merchantApplication) {
        InMerchantApplication inMerchantApplication = converToIn(merchantApplication);
        inMerchantApplicationMapper.insertSelective(inMerchantApplication);
        // The id is read from the same row object passed to insertSelective, so the insert must
        // write the generated key onto it for the entity to receive its id.
        merchantApplication.setId(new MerchantApplicationId(inMerchantApplication.getId()));
    }

    /**
     * Copies every field except id. merchantId, status and isShow are dereferenced, so each must
     * be non-null on the entity.
     */
    private InMerchantApplication converToIn(MerchantApplication merchantApplication){
        InMerchantApplication inMerchantApplication = new InMerchantApplication();
        inMerchantApplication.setAppid(merchantApplication.getAppid());
        inMerchantApplication.setAppsecret(merchantApplication.getAppsecret());
        inMerchantApplication.setApplicationName(merchantApplication.getApplicationName());
        inMerchantApplication.setApplicationPicture(merchantApplication.getApplicationPicture());
        inMerchantApplication.setMerchantId(merchantApplication.getMerchantId().getId());
        inMerchantApplication.setCreateTime(merchantApplication.getCreateTime());
        inMerchantApplication.setUpdateTime(merchantApplication.getUpdateTime());
        inMerchantApplication.setStatus(merchantApplication.getStatus().value);
        inMerchantApplication.setIsShow(merchantApplication.getIsShow().value);
        inMerchantApplication.setFirstUrl(merchantApplication.getFirstUrl());
        return inMerchantApplication;
    }
}
