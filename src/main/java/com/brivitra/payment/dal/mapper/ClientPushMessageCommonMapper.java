/*
 * MyBatis mapper with two void statements, keyed by xid and by deviceToken respectively.
 */
package com.brivitra.payment.dal.mapper;

import org.apache.ibatis.annotations.Param;

public interface ClientPushMessageCommonMapper {

    void deleteByXid(@Param("xid") String xid);

    void deleteByDeviceToken(@Param("deviceToken") String deviceToken);
}
