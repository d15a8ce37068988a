/*
 * Persists WxOssImageRelation entities through the InWXOssImageRelation mapper, converting between
 * the domain object and the table record. fromId and infoByMediaIdAndPublicUserId rebuild entities
 * with the five-argument constructor and then set the id. save and update both go through wrap,
 * which copies every field except the id and create time; each then adds the one field it needs.
 */
package com.brivitra.domain.wxOssImageRelation.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.partner.platform.dao.InWXOssImageRelationMapper;
import com.brivitra.partner.platform.model.InWXOssImageRelation;
import com.brivitra.partner.platform.model.InWXOssImageRelationExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class WxOssImageRelationRepository implements Repository<WxOssImageRelation,WxOssImageRelationId> {
    @Autowired
    private InWXOssImageRelationMapper inWXOssImageRelationMapper;
    @Override
    public WxOssImageRelation fromId(WxOssImageRelationId wxOssImageRelationId) {
        InWXOssImageRelation inWXOssImageRelation=inWXOssImageRelationMapper.selectByPrimaryKey(wxOssImageRelationId.getId());
        // A missing row yields null rather than an exception, so callers must check the result.
        if(inWXOssImageRelation==null) return null;
        WxOssImageRelation ossImageRelation=new WxOssImageRelation(new WxPublicUserInfoId(inWXOssImageRelation.getPublicUserId()),
                inWXOssImageRelation.getMediaId(),inWXOssImageRelation.getOssImageId(),inWXOssImageRelation.getCreateTime(),inWXOssImageRelation.getUpdateTime());
        // The id is assigned after construction because no constructor takes one.
        ossImageRelation.setId(new WxOssImageRelationId(inWXOssImageRelation.getId()));
        return ossImageRelation;
    }

    @Override
    public void update(WxOssImageRelation wxOssImageRelation) {
        InWXOssImageRelation inWXOssImageRelation=wrap(wxOssImageRelation);
        // wrap never copies createTime, so the record passed to the selective update has it null.
        // Only mediaId, ossImageId, the account id and updateTime are carried.
        inWXOssImageRelation.setId(wxOssImageRelation.getId().getId());
        inWXOssImageRelationMapper.updateByPrimaryKeySelective(inWXOssImageRelation);
    }

    @Override
    public void save(WxOssImageRelation wxOssImageRelation) {
        InWXOssImageRelation inWXOssImageRelation=wrap(wxOssImageRelation);
        // Create time is set only on this path, so inserts carry it and updates do not. The entity
        // is not given an id back from this insert.
        inWXOssImageRelation.setCreateTime(wxOssImageRelation.getCreateTime());
        inWXOssImageRelationMapper.insertSelective(inWXOssImageRelation);
    }
    private InWXOssImageRelation wrap(WxOssImageRelation wxOssImageRelation){
        InWXOssImageRelation inWXOssImageRelation=new InWXOssImageRelation();
        inWXOssImageRelation.setMediaId(wxOssImageRelation.getMediaId());
        inWXOssImageRelation.setOssImageId(wxOssImageRelation.getOssImageId());
        inWXOssImageRelation.setPublicUserId(wxOssImageRelation.getPublicUserId().getId());
        inWXOssImageRelation.setUpdateTime(wxOssImageRelation.getUpdateTime());
        return inWXOssImageRelation;
    }
    public WxOssImageRelation infoByMediaIdAndPublicUserId(WxOssImageRelation wxOssImageRelation){
        InWXOssImageRelationExample inWXOssImageRelationExample=new InWXOssImageRelationExample();
        // Only the argument's mediaId and account id are read, so a probe built with the
        // two-argument constructor is enough.
        inWXOssImageRelationExample.createCriteria().andMediaIdEqualTo(wxOssImageRelation.getMediaId()).andPublicUserIdEqualTo(wxOssImageRelation.getPublicUserId().getId());
        List<InWXOssImageRelation> inWXOssImageRelations=inWXOssImageRelationMapper.selectByExample(inWXOssImageRelationExample);
        if(inWXOssImageRelations!=null &&inWXOssImageRelations.size()>0) {
            // When several rows match, the first in the mapper's order is used. A null or empty
            // list falls through and returns null.
            InWXOssImageRelation inWXOssImageRelation = inWXOssImageRelations.get(0);
            WxOssImageRelation ossImageRelation= new WxOssImageRelation(new WxPublicUserInfoId(inWXOssImageRelation.getPublicUserId())
                    , inWXOssImageRelation.getMediaId(), inWXOssImageRelation.getOssImageId(),inWXOssImageRelation.getCreateTime(),inWXOssImageRelation.getUpdateTime());
            ossImageRelation.setId(new WxOssImageRelationId(inWXOssImageRelation.getId()));
            return ossImageRelation;
        }
        return  null;
    }
}
