/*
 * Entity for one WeChat material stored locally: its media id, owning account, last update time
 * and an isUpdate flag string. The three-argument constructor and editWxPublicMaterial stamp
 * updateTime with the current time. The four-argument constructor restores a stored time when the
 * repository rebuilds a row.
 */
package com.brivitra.domain.wxPublicMaterial.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;

import java.util.Date;

public class WxPublicMaterial extends Entity<WxPublicMaterialId> {
    //素材id
    private String mediaId;
    //公众号对应系统商家信息id
    private WxPublicUserInfoId publicUserId;
    //更新时间
    private Date updateTime;
    //是否拉取详细数据
    private String isUpdate;
    public WxPublicMaterial(String mediaId,WxPublicUserInfoId publicUserId,String isUpdate) {
        this.mediaId=mediaId;
        this.publicUserId=publicUserId;
        // isUpdate is kept as a string; the refresh service passes "1" for newly created
        // materials.
        this.isUpdate=isUpdate;
        this.updateTime=new Date();
    }
    public void editWxPublicMaterial(String mediaId,WxPublicUserInfoId publicUserId,String isUpdate){
        this.mediaId=mediaId;
        this.publicUserId=publicUserId;
        this.isUpdate=isUpdate;
        this.updateTime=new Date();
    }

    public String getMediaId() {
        return mediaId;
    }

    public WxPublicUserInfoId getPublicUserId() {
        return publicUserId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public WxPublicMaterial(String mediaId,WxPublicUserInfoId publicUserId,Date updateTime,String isUpdate){
        this.mediaId=mediaId;
        this.publicUserId=publicUserId;
        this.updateTime=updateTime;
        this.isUpdate=isUpdate;
    }
}
