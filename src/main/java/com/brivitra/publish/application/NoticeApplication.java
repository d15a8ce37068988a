/*
 * Drives the notice lifecycle: create, edit, delete, publish and withdraw. Every command except
 * create loads the notice by id and throws NoticeNotExistException when the repository returns
 * null. It then lets Notice change its own state and writes the notice back with update, or
 * removes it. Type-code checks and the guards against publishing twice or withdrawing twice live
 * in Notice, so those errors come out of the entity calls here.
 */
package com.brivitra.publish.application;

import com.brivitra.dddbase.application.Application;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.publish.application.command.CancelPublishNoticeCommand;
import com.brivitra.publish.application.command.CreateNoticeCommand;
import com.brivitra.publish.application.command.DeleteNoticeCommand;
import com.brivitra.publish.application.command.PublishNoticeCommand;
import com.brivitra.publish.application.command.UpdateNoticeCommand;
import com.brivitra.publish.domain.model.Notice;
import com.brivitra.publish.domain.model.NoticeContent;
import com.brivitra.publish.domain.model.NoticeId;
import com.brivitra.publish.domain.model.NoticeNotExistException;
import com.brivitra.publish.domain.model.NoticeRepository;
import com.brivitra.publish.domain.model.PublishStatus;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class NoticeApplication implements Application {

    @Autowired
    private NoticeRepository noticeRepository;

    public void create(CreateNoticeCommand command) {
        Notice notice = new Notice(new NoticeContent(command.getTitle(),command.getContent(),command.getAttachment()),new ManagerId(command.getManagerId()),command.getNoticeType(),command.getPlatType(),new Date());
        // Only a command carrying the PUBLISHED code publishes. Any other value, null included,
        // takes cancelPublish. A fresh notice has no status yet, so neither call's guard can throw
        // here: one sets PUBLISHED with a release time, the other sets NOT_PUBLISH.
        if (PublishStatus.PUBLISHED.getCode().equals(command.getPublishStatus())) {
            notice.publish();
        } else {
            notice.cancelPublish();
        }
        // Saving after the status call means the inserted row already holds the status and, when
        // published, the release time.
        noticeRepository.save(notice);
    }

    public void update(UpdateNoticeCommand command) {
        Notice notice = noticeRepository.fromId(new NoticeId(command.getId()));
        if (notice == null) {
            throw new NoticeNotExistException();
        }
        // updateNotice replaces content, creator, type and platform and stamps updateTime. Publish
        // status and release time are left as loaded.
        notice.updateNotice(new NoticeContent(command.getTitle(),command.getContent(),command.getAttachment()),new ManagerId(command.getManagerId()),command.getNoticeType(),command.getPlatType());
        noticeRepository.update(notice);
    }

    public void delete(DeleteNoticeCommand command) {
        Notice notice = noticeRepository.fromId(new NoticeId(command.getId()));
        if (notice == null) {
            throw new NoticeNotExistException();
        }
        noticeRepository.delete(notice);
    }

    public void publish(PublishNoticeCommand command) {
        Notice notice = noticeRepository.fromId(new NoticeId(command.getId()));
        if (notice == null) {
            throw new NoticeNotExistException();
        }
        // Throws NoticePublishedException if the stored status is already PUBLISHED; otherwise it
        // moves the release time to now.
        notice.publish();
        noticeRepository.update(notice);
    }

    public void cancelPublish(CancelPublishNoticeCommand command) {
        Notice notice = noticeRepository.fromId(new NoticeId(command.getId()));
        if (notice == null) {
            throw new NoticeNotExistException();
        }
        // Throws NoticeNotPublishedException if already NOT_PUBLISH. The earlier release time is
        // kept on the entity.
        notice.cancelPublish();
        noticeRepository.update(notice);
    }
}
