package com.brivitra.domain.dal.mapper;

import org.apache.ibatis.annotations.Param;

/**
 * Read-only count lookup for LaCara devices, keyed by device code.
 */
public interface LaCaraDeviceDalDomainMapper {

    /**
     * 统计设备编码对应的拉卡拉设备数量
     * @param deviceCode 设备编码
     * @return 设备数量
     */
    Integer countLaCaraDeviceBydeviceCode(@Param("deviceCode") String deviceCode);

}
