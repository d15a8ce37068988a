/*
 * MyBatis mapper for in_message: load by id, insert, and set read flags.
 */
package com.brivitra.publicmodule.domain.message.mapper;

public interface MessageMapper {

    InMessage selectByPrimaryKey(Long id);

    int insert(InMessage record);

    int updateRead(InMessage record);

    int updateReadByReceiverId(Long receiverId);
}
