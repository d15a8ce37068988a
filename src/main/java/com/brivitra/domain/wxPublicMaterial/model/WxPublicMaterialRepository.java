/*
 * Stores WxPublicMaterial entities through the InWXPublicMaterial mapper. Reads turn a record into
 * an entity that keeps its stored update time. Writes go through wrap, which copies the media id,
 * account id, flag and update time. update then adds the primary key, and save reads back the id
 * left on the record by the insert.
 */
package com.brivitra.domain.wxPublicMaterial.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.partner.platform.dao.InWXPublicMaterialMapper;
import com.brivitra.partner.platform.model.InWXPublicMaterial;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class WxPublicMaterialRepository implements Repository<WxPublicMaterial,WxPublicMaterialId> {
    @Autowired
    private InWXPublicMaterialMapper inWXPublicMaterialMapper;
    @Override
    public WxPublicMaterial fromId(WxPublicMaterialId wxPublicMaterialId) {
        InWXPublicMaterial inWXPublicMaterial=inWXPublicMaterialMapper.selectByPrimaryKey(wxPublicMaterialId.getId());
        if(inWXPublicMaterial==null){
            return null;
        }
        WxPublicMaterial wxPublicMaterial=new WxPublicMaterial(inWXPublicMaterial.getMediaId(),new WxPublicUserInfoId(inWXPublicMaterial.getPublicUserId())
        ,inWXPublicMaterial.getUpdateTime(),inWXPublicMaterial.getIsUpdate());
        // The caller's id object is reused instead of building a new one from the record.
        wxPublicMaterial.setId(wxPublicMaterialId);
        return wxPublicMaterial;
    }

    @Override
    public void update(WxPublicMaterial wxPublicMaterial) {
        InWXPublicMaterial inWXPublicMaterial=wrap(wxPublicMaterial);
        // The primary key comes from the entity, so update applies only to an entity that was
        // loaded or saved first.
        inWXPublicMaterial.setId(wxPublicMaterial.getId().getId());
        inWXPublicMaterialMapper.updateByPrimaryKeySelective(inWXPublicMaterial);
    }

    @Override
    public void save(WxPublicMaterial wxPublicMaterial) {
        InWXPublicMaterial inWXPublicMaterial=wrap(wxPublicMaterial);
        inWXPublicMaterialMapper.insertSelective(inWXPublicMaterial);
        // Reads the id from the record after insertSelective so the entity can be updated later.
        // This relies on the insert leaving the generated key on the record.
        wxPublicMaterial.setId(new WxPublicMaterialId(inWXPublicMaterial.getId()));
    }
    private InWXPublicMaterial wrap(WxPublicMaterial wxPublicMaterial){
        InWXPublicMaterial inWXPublicMaterial=new InWXPublicMaterial();
        inWXPublicMaterial.setIsUpdate(wxPublicMaterial.getIsUpdate());
        inWXPublicMaterial.setMediaId(wxPublicMaterial.getMediaId());
        inWXPublicMaterial.setPublicUserId(wxPublicMaterial.getPublicUserId().getId());
        inWXPublicMaterial.setUpdateTime(wxPublicMaterial.getUpdateTime());
        return inWXPublicMaterial;
    }
}
