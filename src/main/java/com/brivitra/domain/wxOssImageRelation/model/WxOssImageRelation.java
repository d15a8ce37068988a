/*
 * Links a cover image, known to WeChat by its media id within one official account, to the id of
 * its copy in OSS, with create and update times.
 */
package com.brivitra.domain.wxOssImageRelation.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;

import java.util.Date;

public class WxOssImageRelation extends Entity<WxOssImageRelationId> {
    //系统商家微信公众号id
    private WxPublicUserInfoId publicUserId;
    //微信素材id
    private String mediaId;
    //oss图片id
    private String ossImageId;
    private Date createTime;
    private Date updateTime;
    /**
     * Builds a lookup probe: only the account and media id are set, and ossImageId and both times
     * stay null. The repository's search reads only those two fields.
     */
    public WxOssImageRelation(WxPublicUserInfoId publicUserId,String mediaId) {
        this.publicUserId=publicUserId;
        this.mediaId=mediaId;
    }
    public WxOssImageRelation(WxPublicUserInfoId publicUserId,String mediaId,String ossImageId) {
        this.publicUserId=publicUserId;
        this.mediaId=mediaId;
        this.ossImageId=ossImageId;
        // A new relation starts both timestamps at the current time.
        this.createTime=new Date();
        this.updateTime=new Date();

    }
    public void editWxOssImageRelation(WxPublicUserInfoId publicUserId,String mediaId,String ossImageId){
        this.publicUserId=publicUserId;
        this.mediaId=mediaId;
        this.ossImageId=ossImageId;
        // Editing refreshes updateTime only; createTime keeps its first value.
        this.updateTime=new Date();
    }

    public WxPublicUserInfoId getPublicUserId() {
        return publicUserId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getOssImageId() {
        return ossImageId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
    /**
     * Rebuilds a stored row with its saved times, without reading the clock.
     */
    public  WxOssImageRelation(WxPublicUserInfoId publicUserId,String mediaId,String ossImageId,Date createTime,Date updateTime){
        this.publicUserId=publicUserId;
        this.mediaId=mediaId;
        this.ossImageId=ossImageId;
        this.createTime=createTime;
        this.updateTime=updateTime;
    }
}
