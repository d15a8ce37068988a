/*
 * MyBatis mapper for client token records that finds one by mac code and user id or by cid, and
 * deletes one by mac code and token.
 */
package com.brivitra.privileges.olddao.mapper;

import com.brivinia.partner.platform.model.AgentClientToken;

import org.apache.ibatis.annotations.Param;

public interface AgentClientTokenComMapper {
    AgentClientToken getTokenByMacCodeAndUserId(@Param("macCode") String macCode, @Param("userId") Long userId);

    AgentClientToken getTokenByCid(String cid);

    /**删除设备记录*/
    void  deleteToken(@Param("macCode") String macCode, @Param("token") String token);
}
