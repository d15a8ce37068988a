/*
 * Models an in-site message between two managers and keeps their raw numeric ids. After creation,
 * only the read flag can change. New messages come from the public constructor, unread and stamped
 * with the current time. MessageRepository rebuilds stored messages through the package-private
 * constructor.
 */
package com.brivitra.publicmodule.domain.message.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.LongIdentity;

import java.util.Date;

/**
 * 管理员之间的站内消息
 */
public class Message extends Entity<MessageId> {

    private final Long senderId;

    private final Long receiverId;

    private final String content;

    private boolean read;

    private final Date createTime;

    /**
     * 新消息，未读
     *
     * @param sender   发送管理员
     * @param receiver 接收管理员
     */
    public Message(LongIdentity sender, LongIdentity receiver, String content) {
        // The id stays null until MessageRepository.save assigns the generated key.
        this(null, sender.getId(), receiver.getId(), content, false, new Date());
    }

    Message(MessageId id, Long senderId, Long receiverId, String content, boolean read, Date createTime) {
        setId(id);
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.content = content;
        this.read = read;
        this.createTime = createTime;
    }

    /**
     * 标记为已读
     */
    public void readMark() {
        // Marking twice has no further effect; MessageRepository.update persists the flag.
        this.read = true;
    }

    public Long getSenderId() {
        return senderId;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
