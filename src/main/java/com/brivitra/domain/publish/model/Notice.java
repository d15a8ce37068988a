/*
 * Notice aggregate holding content, publisher, notice and platform types, publish status and
 * timestamps, with the rules for creating, editing, publishing and withdrawing a notice. Type and
 * platform arrive as raw codes and are resolved to NoticeType and PlatType, with unknown codes
 * rejected. Publish status starts null on a new notice and is then changed only by publish and
 * cancelPublish, which stamp the times. NoticeRepository rebuilds it through the full constructor
 * and stores it by reading the getters.
 */
package com.brivitra.domain.publish.model;

import com.brivitra.publish.domain.model.NoticeContent;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.manager.model.ManagerId;

import java.util.Date;

/**
 * 通知
 **/
public class Notice extends Entity<NoticeId> {

    /**
     * 公告内容
     * 标题
     * 活动内容
     * 附件
     */
    private NoticeContent noticeContent;

    /**
     * 发布者
     */
    private ManagerId managerId;

    /**
     * 发布状态
     * 发布或未发布
     */
    private PublishStatus publishStatus;


    /**
     * 通知类型
     */
    private NoticeType noticeType;

    /**
     * 平台类型
     */
    private PlatType platType;

    /**
     * 发布时间
     */
    private Date releaseTime;

    /**
     * 添加时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * Full constructor for rehydration; it takes already-resolved enums and does no checks.
     */
    public Notice(NoticeId noticeId, NoticeContent noticeContent, ManagerId managerId, PublishStatus publishStatus, NoticeType noticeType, PlatType platType, Date releaseTime, Date createTime, Date updateTime) {
        setId(noticeId);
        this.noticeContent = noticeContent;
        this.managerId = managerId;
        this.publishStatus = publishStatus;
        this.noticeType = noticeType;
        this.platType = platType;
        this.releaseTime = releaseTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Creates an unsaved notice: id, publish status, release time and update time all stay null.
     */
    public Notice(NoticeContent noticeContent, ManagerId managerId, Integer noticeType, Byte platType, Date createTime) {
        this.noticeContent = noticeContent;
        this.managerId = managerId;

        final NoticeType nt = NoticeType.getTypeByCode(noticeType);
        // An unknown type code and an unknown platform code both raise PlatTypeNotMatchException,
        // so the exception type alone does not tell which one failed.
        if(nt == null){
            throw new PlatTypeNotMatchException();
        }
        this.noticeType = nt;

        final PlatType pt = PlatType.getTypeByCode(platType);
        if(pt == null){
            throw new PlatTypeNotMatchException();
        }
        this.platType = pt;
        this.createTime = createTime;
    }

    /**
     * Edits content, publisher, type and platform with the same code checks as the constructor;
     * publish status and releaseTime are left as they are.
     */
    public void updateNotice(NoticeContent noticeContent, ManagerId managerId, Integer noticeType, Byte platType ) {
        this.noticeContent = noticeContent;
        this.managerId = managerId;

        final NoticeType nt = NoticeType.getTypeByCode(noticeType);
        if(nt == null){
            throw new PlatTypeNotMatchException();
        }
        this.noticeType = nt;

        final PlatType pt = PlatType.getTypeByCode(platType);
        if(pt == null){
            throw new PlatTypeNotMatchException();
        }
        this.platType = pt;
        this.updateTime = new Date();
    }

    /**
     * 发布
     */
    public PublishStatus publish(){
        // Codes are compared rather than references; a null status, as on a new notice, counts as
        // not published, so publishing it is allowed.
        if(this.getPublishStatus() != null && PublishStatus.PUBLISHED.getCode().equals(this.getPublishStatus().getCode())){
            throw new NoticePublishedException();
        }
        this.publishStatus = PublishStatus.PUBLISHED;
        // releaseTime and updateTime come from two separate Date instances and may differ by a
        // millisecond.
        this.releaseTime = new Date();
        this.updateTime = new Date();
        return this.getPublishStatus();
    }



    /**
     * 取消发布
     */
    public PublishStatus cancelPublish(){
        // Only an explicit NOT_PUBLISH status is rejected; a null status is accepted and becomes
        // NOT_PUBLISH. releaseTime keeps the last publish time.
        if(this.getPublishStatus() != null && PublishStatus.NOT_PUBLISH.getCode().equals(this.getPublishStatus().getCode())){
            throw new NoticeNotPublishedException();
        }
        this.publishStatus = PublishStatus.NOT_PUBLISH;
        this.updateTime = new Date();
        return this.getPublishStatus();
    }

    public NoticeContent getNoticeContent() {
        return noticeContent;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public PublishStatus getPublishStatus() {
        return publishStatus;
    }

    public NoticeType getNoticeType() {
        return noticeType;
    }

    public PlatType getPlatType() {
        return platType;
    }

    public Date getReleaseTime() {
        return releaseTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
