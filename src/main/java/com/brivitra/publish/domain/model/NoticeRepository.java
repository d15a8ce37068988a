/*
 * Maps Notice entities to and from InNoticeWithBLOBs rows through InNoticeMapper. fromId rebuilds
 * through the unchecked storage constructor; a stored code with no matching enum becomes null
 * instead of throwing. save inserts and copies the generated key back onto the entity. update
 * writes by key with the content columns included. delete removes by key and skips entities that
 * have no id. transform builds the row for both save and update.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InNoticeMapper;
import com.brivitra.partner.platform.model.InNoticeWithBLOBs;
import com.brivitra.promote.domain.manager.model.ManagerId;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NoticeRepository implements Repository<Notice, NoticeId> {

    @Autowired
    private InNoticeMapper inNoticeMapper;

    @Override
    public Notice fromId(NoticeId noticeId) {
        InNoticeWithBLOBs inNotice = inNoticeMapper.selectByPrimaryKey(noticeId.getId());
        if (inNotice == null) {
            return null;
        }
        // getStatusByCode and the two getTypeByCode lookups return null for codes they do not
        // know. The entity then carries nulls, and transform later leaves those columns unset on
        // the row.
        Notice notice = new Notice(new NoticeId(inNotice.getId()),new NoticeContent(inNotice.getTitle(),inNotice.getContent(),inNotice.getAttachment()),new ManagerId(inNotice.getCreator()),PublishStatus.getStatusByCode(inNotice.getPublished()),NoticeType.getTypeByCode(inNotice.getType()),PlatType.getTypeByCode(inNotice.getPlat()),inNotice.getReleaseTime(),inNotice.getCreateTime(),inNotice.getUpdateTime());
        return notice;
    }

    @Override
    public void update(Notice notice) {
        InNoticeWithBLOBs inNotice = transform(notice);
        // The row from transform carries every entity field, createTime and releaseTime included,
        // so loading first and then updating keeps those values.
        inNoticeMapper.updateByPrimaryKeyWithBLOBs(inNotice);
    }

    @Override
    public void save(Notice notice) {
        InNoticeWithBLOBs inNotice = transform(notice);
        inNoticeMapper.insertSelective(inNotice);
        // Reads the key the insert placed on the row, so it relies on the mapper filling it in.
        notice.setId(new NoticeId(inNotice.getId()));
    }

    public void delete(Notice notice) {
        if (notice.getId() != null) {
            inNoticeMapper.deleteByPrimaryKey(notice.getId().getId());
        }
    }

    /**
     * Wrapped values are unpacked only when present; missing ones stay null on the row. The three
     * times are copied as they are.
     */
    private InNoticeWithBLOBs transform(Notice notice) {
        InNoticeWithBLOBs inNotice = new InNoticeWithBLOBs();
        if (notice.getId() != null) {
            inNotice.setId(notice.getId().getId());
        }
        if (notice.getNoticeContent() != null) {
            inNotice.setTitle(notice.getNoticeContent().getTitle());
            inNotice.setContent(notice.getNoticeContent().getContent());
            inNotice.setAttachment(notice.getNoticeContent().getAttachment());
        }
        if (notice.getManagerId() != null) {
            inNotice.setCreator(notice.getManagerId().getId());
        }
        if (notice.getPublishStatus() != null) {
            // For example, PUBLISHED is stored as 1 and NOT_PUBLISH as 0.
            inNotice.setPublished(notice.getPublishStatus().getCode());
        }
        if (notice.getNoticeType() != null) {
            inNotice.setType(notice.getNoticeType().getCode());
        }
        if (notice.getPlatType() != null) {
            inNotice.setPlat(notice.getPlatType().getCode());
        }
        inNotice.setReleaseTime(notice.getReleaseTime());
        inNotice.setCreateTime(notice.getCreateTime());
        inNotice.setUpdateTime(notice.getUpdateTime());
        return inNotice;
    }

}
