/*
 * Manages devices tied to a signed record, each identified by a device code. Adding checks that
 * the record exists and that the code is unused, then saves a new device carrying the record's
 * merchant id. Updating rejects a code already in use, then loads, changes and saves the device.
 * Deleting checks that the device exists before removing it by id. The code-uniqueness rule is
 * kept here by a count query on the device code before every add and update, not by the
 * repository.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.domain.dal.mapper.LaCaraDeviceDalDomainMapper;
import com.brivitra.domain.mobilepay.signed.lacara.model.LaCaraDevice;
import com.brivitra.domain.mobilepay.signed.lacara.model.LaCaraDeviceId;
import com.brivitra.domain.mobilepay.signed.lacara.model.LaCaraDeviceRepository;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCara;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraId;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraRepository;
import com.google.common.base.Preconditions;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Func: 拉卡拉设备领域服务
 *
 */
@Component
public class LaCaraDeviceDomainService {

    private static final Logger log = LoggerFactory.getLogger(LaCaraDeviceDomainService.class);
    
    @Autowired
    private LaCaraDeviceRepository laCaraDeviceRepository;
    @Autowired
    private SignLaCaraRepository signLaCaraRepository;
    @Autowired
    private LaCaraDeviceDalDomainMapper laCaraDeviceDalDomainMapper;
    
    /**
     * Both arguments must be non-null. The record is checked before the code, so a missing record
     * reports SignLaCaraNotExistException even when the code is also taken.
     */
    public void addDevice(String deviceCode, Long laCaraId) {
                                                    
        Preconditions.checkNotNull(deviceCode);
        Preconditions.checkNotNull(laCaraId);
        // 1. 校验商户id存在不存在
        SignLaCara signLaCara = signLaCaraRepository.fromId(new SignLaCaraId(laCaraId));
        if (signLaCara == null) {
            throw new SignLaCaraNotExistException(); 
        }
        // 2. 校验设备码存不存在
        Integer num = laCaraDeviceDalDomainMapper.countLaCaraDeviceBydeviceCode(deviceCode);
        // Any count above zero means the code is already bound to a device, so a second device
        // with the same code is refused.
        if(num > 0){
            throw new LaCaraDeviceExistedException();
        }
        // 3. 添加设备码
        LaCaraDevice laCaraDevice = new LaCaraDevice(signLaCara.getMerchantId()
                    ,laCaraId, deviceCode, new Date(), new Date());
                        laCaraDeviceRepository.save(laCaraDevice);
        
    }
    
    /**
     * The conflict check runs before the device is loaded, so a taken code is reported even when
     * the device id does not exist.
     */
    public void updataDevice(Long deviceId, String deviceCode) {
        
        Preconditions.checkNotNull(deviceId);
        Preconditions.checkNotNull(deviceCode);
        // 1. 校验设备码有冲突
        Integer num = laCaraDeviceDalDomainMapper.countLaCaraDeviceBydeviceCode(deviceCode);
        if(num > 0){
            throw new LaCaraDeviceExistedException();
        }
        LaCaraDevice laCaraDevice = laCaraDeviceRepository.fromId(new LaCaraDeviceId(deviceId));
        // The change is made on the loaded domain object and then persisted as a whole through
        // update.
        laCaraDevice.updateDevice(deviceCode);
        laCaraDeviceRepository.update(laCaraDevice);
    }

    public void deleteDevice(Long deviceId) {
        
        Preconditions.checkNotNull(deviceId);
        LaCaraDevice laCaraDevice = laCaraDeviceRepository.fromId(new LaCaraDeviceId(deviceId));
        // Existence is checked first so that a missing id raises a domain error instead of a
        // silent no-op delete.
        if(laCaraDevice == null){
            throw new LaCaraDeviceNotExistException();
        }        
        // The repository delete takes the raw Long id, not the LaCaraDeviceId wrapper used for
        // lookup.
        laCaraDeviceRepository.delete(deviceId);
    }
}
