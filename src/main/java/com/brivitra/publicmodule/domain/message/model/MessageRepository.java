/*
 * Converts between Message entities and InMessage rows through MessageMapper. save inserts a row
 * and copies the generated key back onto the entity. update writes only the read flag. initialize
 * marks a receiver's whole inbox as read.
 */
package com.brivitra.publicmodule.domain.message.model;

import com.brivitra.dddbase.LongIdentity;
import com.brivitra.dddbase.Repository;
import com.brivitra.publicmodule.domain.message.mapper.InMessage;
import com.brivitra.publicmodule.domain.message.mapper.MessageMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 站内消息仓储
 */
@Component
public class MessageRepository implements Repository<Message, MessageId> {

    @Autowired
    private MessageMapper messageMapper;

    @Override
    public Message fromId(MessageId messageId) {
        InMessage in = messageMapper.selectByPrimaryKey(messageId.getId());
        if (in == null) {
            return null;
        }
        // A null isRead column is read as unread.
        return new Message(messageId, in.getSenderId(), in.getReceiverId(), in.getContent(),
                Boolean.TRUE.equals(in.getIsRead()), in.getCreateTime());
    }

    @Override
    public void save(Message message) {
        InMessage in = new InMessage();
        in.setSenderId(message.getSenderId());
        in.setReceiverId(message.getReceiverId());
        in.setContent(message.getContent());
        in.setIsRead(message.isRead());
        in.setCreateTime(message.getCreateTime());
        messageMapper.insert(in);
        // The mapper must fill in.getId() on insert; a null id there throws NullPointerException
        // when unboxed into MessageId.
        message.setId(new MessageId(in.getId()));
    }

    @Override
    public void update(Message message) {
        InMessage in = new InMessage();
        // Only the id and read flag are sent, so update cannot change sender, receiver or content;
        // a message with no id fails here.
        in.setId(message.getId().getId());
        in.setIsRead(message.isRead());
        messageMapper.updateRead(in);
    }

    /**
     * 初始化管理员的消息：其收到的消息全部置为已读
     */
    public void initialize(LongIdentity managerId) {
        messageMapper.updateReadByReceiverId(managerId.getId());
    }
}
