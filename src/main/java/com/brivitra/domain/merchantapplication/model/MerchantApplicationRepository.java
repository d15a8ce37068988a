/*
 * Maps service-window entities to and from stored rows through a mapper. fromId reads a row by
 * primary key and rebuilds the entity, decoding the status and visibility codes through the enum
 * lookups. save and update both go through converToIn, which copies the entity fields into a new
 * row object without its id. save then reads the id back from that row, while update copies the
 * entity's id onto the row and stamps a fresh update time.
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
 * 服务窗仓库
 */
@Service
public class MerchantApplicationRepository  implements Repository<MerchantApplication,MerchantApplicationId> {

    @Autowired
    private InMerchantApplicationMapper inMerchantApplicationMapper;

    @Override
    public MerchantApplication fromId(MerchantApplicationId merchantApplicationId) {
        // The id must be non-null; a missing row is reported as null rather than an exception.
        InMerchantApplication inMerchantApplication = inMerchantApplicationMapper.selectByPrimaryKey(merchantApplicationId.getId());
        if(inMerchantApplication != null){
            MerchantApplication merchantApplication = new MerchantApplication(inMerchantApplication.getAppid(),
                    inMerchantApplication.getAppsecret(),inMerchantApplication.getApplicationName(),
                    inMerchantApplication.getApplicationPicture(),new MerchantId(inMerchantApplication.getMerchantId()),
                    inMerchantApplication.getCreateTime(),inMerchantApplication.getUpdateTime(),
                    MerchantApplication.Status.getStatus(inMerchantApplication.getStatus().byteValue()),
                    MerchantApplication.IsShow.getIsShow(inMerchantApplication.getIsShow()),inMerchantApplication.getFirstUrl()
                    );
            // The constructor takes no id, so it has to be attached after construction.
            merchantApplication.setId(new MerchantApplicationId(inMerchantApplication.getId()));
            return merchantApplication;
        } else {
            return null;
        }
    }

    @Override
    public void update(MerchantApplication merchantApplication) {
        InMerchantApplication inMerchantApplication = converToIn(merchantApplication);
        // converToIn leaves the id empty, so it is copied here to target the row; an entity with
        // no id fails with NullPointerException.
        inMerchantApplication.setId(merchantApplication.getId().getId());
        // The current time replaces whatever update time the entity held, so each update call
        // records when it ran.
        inMerchantApplication.setUpdateTime(new Date());
        inMerchantApplicationMapper.updateByPrimaryKeySelective(inMerchantApplication);
    }

    @Override
    public void save(MerchantApplication merchantApplication) {
        InMerchantApplication inMerchantApplication = converToIn(merchantApplication);
        inMerchantApplicationMapper.insertSelective(inMerchantApplication);
        // The id is read back from the row object after the insert, so the entity gets whatever id
        // the insert call filled in.
        merchantApplication.setId(new MerchantApplicationId(inMerchantApplication.getId()));
    }
    /**
     * Leaves the id unset for callers to handle, and dereferences merchantId, status and isShow,
     * so all three must be non-null.
     */
    private InMerchantApplication converToIn(MerchantApplication merchantApplication) {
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
