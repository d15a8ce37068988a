/*
 * Maps Notice aggregates to and from InNoticeWithBLOBs rows through InNoticeMapper, splitting
 * NoticeContent into title, content and attachment fields and storing each enum as its code.
 */
package com.brivitra.domain.publish.model;

import com.brivitra.publish.domain.model.NoticeContent;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.partner.platform.dao.InNoticeMapper;
import com.brivitra.partner.platform.model.InNoticeWithBLOBs;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NoticeRepository implements Repository<Notice, NoticeId> {

    @Autowired
    private InNoticeMapper inNoticeMapper;

    /**
     * 根据ID获取公告
     */
    @Override
    public Notice fromId(NoticeId noticeId) {
        final InNoticeWithBLOBs inNotice = inNoticeMapper.selectByPrimaryKey(noticeId.getId());
        if(null == inNotice){
            return null;
        }

        // The id is rebuilt from the row rather than reusing the argument, and status, type and
        // platform codes go back to enums through their getByCode lookups, bypassing the code
        // checks in Notice's short constructor.
        Notice notice = new Notice(
                new NoticeId(inNotice.getId().longValue()),
                new NoticeContent(
                        inNotice.getTitle(),
                        inNotice.getContent(),
                        inNotice.getAttachment()
                ),
                new ManagerId(inNotice.getCreator().longValue()),
                PublishStatus.getStatusByCode(inNotice.getPublished()),
                NoticeType.getTypeByCode(inNotice.getType()),
                PlatType.getTypeByCode(inNotice.getPlat()),
                inNotice.getReleaseTime(),
                inNotice.getCreateTime(),
                inNotice.getUpdateTime());

        return notice;
    }

    @Override
    public void update(Notice notice) {
        final InNoticeWithBLOBs inNotice = transform(notice);
        // Update and save share transform, so both write the same field set taken from the
        // aggregate.
        inNoticeMapper.updateByPrimaryKeyWithBLOBs(inNotice);
    }

    @Override
    public void save(Notice notice) {
        final InNoticeWithBLOBs inNotice = transform(notice);
        // The generated key is read back from inNotice after the insert, so the insert must fill
        // it in for the notice to receive its id.
        inNoticeMapper.insertSelective(inNotice);
        notice.setId(new NoticeId(inNotice.getId()));

    }

    /**
     * 删除公告
     */
    public void delete(Notice notice) {
        // Unsaved notices, with a null id, are ignored.
        if (null != notice.getId()) {
            inNoticeMapper.deleteByPrimaryKey(notice.getId().getId());
        }
    }

    /**
     * 转换公告对象为公告数据对象
     *
     * @param notice 公告对象
     * @return   公告数据对象
     */
    private InNoticeWithBLOBs transform(Notice notice) {

        InNoticeWithBLOBs inNotice = new InNoticeWithBLOBs();

        // Each value object is unpacked only when present, and a missing one leaves its fields
        // null; a notice never published, for example, has a null publish status, so the published
        // field stays null.
        if (notice.getId() != null) {
            inNotice.setId(notice.getId().getId());
        }

        if (null != notice.getNoticeContent()) {
            inNotice.setTitle(notice.getNoticeContent().getTitle());
            inNotice.setContent(notice.getNoticeContent().getContent());
            inNotice.setAttachment(notice.getNoticeContent().getAttachment());
        }

        if (null != notice.getManagerId()) {
            inNotice.setCreator(notice.getManagerId().getId());
        }
        if(null != notice.getPublishStatus()){
            inNotice.setPublished(notice.getPublishStatus().getCode());
        }
        if(null != notice.getNoticeType()){
            inNotice.setType(notice.getNoticeType().getCode());
        }
        if(null != notice.getPlatType()){
            inNotice.setPlat(notice.getPlatType().getCode());
        }
        // Dates are copied as they are, nulls included.
        inNotice.setReleaseTime(notice.getReleaseTime());
        inNotice.setCreateTime(notice.getCreateTime());
        inNotice.setUpdateTime(notice.getUpdateTime());
        return inNotice;
    }

}
