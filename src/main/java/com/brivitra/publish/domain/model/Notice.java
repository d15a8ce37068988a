/*
 * Notice aggregate: content, creator, publish status, type, platform and release/create/update
 * times. The storage constructor takes already-converted enums without checks. The creation
 * constructor turns raw codes into enums, throws a mismatch exception for unknown codes, and
 * leaves publish status null. publish and cancelPublish are the only status transitions; each
 * refuses to repeat the current state and stamps updateTime, and a null status passes both guards.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.Date;

public class Notice extends Entity<NoticeId> {

    /**
     * 公告内容
     */
    private NoticeContent noticeContent;

    /**
     * 创建者ID
     */
    private ManagerId managerId;

    /**
     * 发布状态
     */
    private PublishStatus publishStatus;

    /**
     * 类型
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
     * 创建时间
     */
    private Date createTime;

    /**
     * 最后修改时间
     */
    private Date updateTime;

    /**
     * 用于从数据库实体转为领域模型
     * @param noticeId
     * @param noticeContent
     * @param managerId
     * @param publishStatus
     * @param noticeType
     * @param platType
     * @param releaseTime
     * @param createTime
     * @param updateTime
     */
    public Notice(NoticeId noticeId,NoticeContent noticeContent, ManagerId managerId, PublishStatus publishStatus, NoticeType noticeType, PlatType platType, Date releaseTime, Date createTime, Date updateTime) {
        // No validation here, so a stored code that matched no enum reaches these fields as null.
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
     * Id, publish status, release time and update time all start null.
     */
    public Notice(NoticeContent noticeContent, ManagerId managerId, Integer noticeType, Byte platType, Date createTime) {
        this.noticeContent = noticeContent;
        this.managerId = managerId;
        // For example, noticeType 1 gives NEWS, while 5 or null gives null and throws. Likewise
        // platType (byte)0 gives AGENT.
        NoticeType nt = NoticeType.getTypeByCode(noticeType);
        if (nt == null) {
            throw new NoticeTypeNotMatchException();
        } else {
            this.noticeType = nt;
        }

        PlatType pt = PlatType.getTypeByCode(platType);
        if (pt == null) {
            throw new PlatTypeNotMatchException();
        } else {
            this.platType = pt;
        }
        this.createTime = createTime;
    }

    /**
     * Content and creator are assigned before the codes are checked. A bad code therefore throws
     * after those two fields have already changed on this object.
     */
    public void updateNotice(NoticeContent noticeContent, ManagerId managerId, Integer noticeType, Byte platType) {
        this.noticeContent = noticeContent;
        this.managerId = managerId;
        NoticeType nt = NoticeType.getTypeByCode(noticeType);
        if (nt == null) {
            throw new NoticeTypeNotMatchException();
        } else {
            this.noticeType = nt;
        }

        PlatType pt = PlatType.getTypeByCode(platType);
        if (pt == null) {
            throw new PlatTypeNotMatchException();
        } else {
            this.platType = pt;
        }
        // Only updateTime is stamped; status and releaseTime are unchanged.
        this.updateTime = new Date();
    }

    public PublishStatus publish() {
        // Codes are compared rather than constants. A null status, as on a fresh or unmatched
        // notice, passes, while PUBLISHED (code 1) throws.
        if (this.getPublishStatus() != null && PublishStatus.PUBLISHED.getCode().equals(this.getPublishStatus().getCode())) {
            throw new NoticePublishedException();
        }
        this.publishStatus = PublishStatus.PUBLISHED;
        // The release time moves to now on every publish, so withdrawing and republishing pushes
        // it forward.
        this.releaseTime = new Date();
        this.updateTime = new Date();
        return this.getPublishStatus();
    }

    public PublishStatus cancelPublish() {
        // A null status or PUBLISHED passes; NOT_PUBLISH (code 0) throws.
        if (this.getPublishStatus() != null && PublishStatus.NOT_PUBLISH.getCode().equals(this.getPublishStatus().getCode())) {
            throw new NoticeNotPublishedException();
        }
        // releaseTime is deliberately kept, still holding the last publish time.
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
