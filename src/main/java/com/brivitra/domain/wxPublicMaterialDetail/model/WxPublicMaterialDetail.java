/*
 * Holds one material item's media id, title and cover media id, plus an optional author, digest,
 * links, update flag, time and body. The class declares no setters, so its own fields are set only
 * by a constructor and read through getters.
 */
package com.brivitra.domain.wxPublicMaterialDetail.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

/**
 * 图文素材中的一篇文章
 */
public class WxPublicMaterialDetail extends Entity<WxPublicMaterialDetailId> {

    private String mediaId;
    private String title;
    private String thumbMediaId;
    /**
     * Boxed Integer, so it stays null when the three-argument constructor is used.
     */
    private Integer showCoverPic;
    private String author;
    private String digest;
    private String contentSourceUrl;
    private String url;
    private String thumbUrl;
    /**
     * Kept as a String; nothing here reads or converts its value.
     */
    private String isUpdate;
    private Date updateTime;
    private String content;

    /**
     * 查询条件:素材、标题、封面
     */
    public WxPublicMaterialDetail(String mediaId, String title, String thumbMediaId) {
        // Only these three fields are set here; the other nine stay null.
        this.mediaId = mediaId;
        this.title = title;
        this.thumbMediaId = thumbMediaId;
    }

    public WxPublicMaterialDetail(String mediaId, String title, String thumbMediaId, Integer showCoverPic, String author, String digest,
                                  String contentSourceUrl, String url, String thumbUrl, String isUpdate, Date updateTime, String content) {
        // Delegating first keeps the three shared assignments in one place, so the full
        // constructor sets only the remaining nine.
        this(mediaId, title, thumbMediaId);
        this.showCoverPic = showCoverPic;
        this.author = author;
        this.digest = digest;
        this.contentSourceUrl = contentSourceUrl;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.isUpdate = isUpdate;
        this.updateTime = updateTime;
        this.content = content;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbMediaId() {
        return thumbMediaId;
    }

    public Integer getShowCoverPic() {
        return showCoverPic;
    }

    public String getAuthor() {
        return author;
    }

    public String getDigest() {
        return digest;
    }

    public String getContentSourceUrl() {
        return contentSourceUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getContent() {
        return content;
    }
}
