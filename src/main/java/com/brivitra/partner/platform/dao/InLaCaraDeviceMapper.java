/*
 * Id-keyed mapper for InLaCaraDevice: plain insert, fetch, selective update and delete, with no
 * example-based queries.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InLaCaraDevice;

public interface InLaCaraDeviceMapper {
    int deleteByPrimaryKey(Long id);

    int insert(InLaCaraDevice record);

    InLaCaraDevice selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InLaCaraDevice record);
}
