/*
 * Manages device codes attached to a signing record. Adding a device checks that the record exists
 * and that the code is not counted on any device yet, then saves a device that carries the
 * record's merchant id. Updating repeats the code count before changing a loaded device. Deleting
 * looks the device up first. Entities are read and written through the repositories, while code
 * uniqueness is counted through the DAL mapper.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.domain.dal.mapper.LaCaraDeviceDalDomainMapper;
import com.brivitra.domain.mobilepay.signed.lacara.model.LaCaraDevice;
import com.brivitra.domain.mobilepay.signed.lacara.model.LaCaraDeviceId;
import com.brivitra.domain.mobilepay.signed.lacara.model.LaCaraDeviceRepository;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCara;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraId;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraRepository;

import java.util.Date;

import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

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
     * Throws SignLaCaraNotExistException when no record has this id, and
     * LaCaraDeviceExistedException when the code is already counted one or more times; both checks
     * run before anything is saved.
     */
    public void addDevice(String deviceCode, Long laCaraId){
        Validate.notNull(deviceCode);
        Validate.notNull(laCaraId);

        SignLaCara signLaCara = signLaCaraRepository.fromId(new SignLaCaraId(laCaraId));
        if (signLaCara == null) {
            throw new SignLaCaraNotExistException();
        }

        Integer num = laCaraDeviceDalDomainMapper.countLaCaraDeviceBydeviceCode(deviceCode);
        if (num > 0) {
            throw new LaCaraDeviceExistedException();
        }

        // The merchant id is copied from the signing record, so the device belongs to that
        // record's merchant; both date arguments get the current time.
        LaCaraDevice laCaraDevice = new LaCaraDevice(signLaCara.getMerchantId(), laCaraId, deviceCode,  new Date(), new Date());
        laCaraDeviceRepository.save(laCaraDevice);
    }

    public void updataDevice(Long deviceId, String deviceCode){
        Validate.notNull(deviceId);
        Validate.notNull(deviceCode);

        // The uniqueness check runs before the device is read, so a code already in use is
        // rejected without loading the device.
        Integer num = laCaraDeviceDalDomainMapper.countLaCaraDeviceBydeviceCode(deviceCode);
        if (num > 0) {
            throw new LaCaraDeviceExistedException();
        }

        LaCaraDevice laCaraDevice = laCaraDeviceRepository.fromId(new LaCaraDeviceId(deviceId));
        laCaraDevice.updateDevice(deviceCode);
        laCaraDeviceRepository.update(laCaraDevice);
    }

    /**
     * A missing id becomes LaCaraDeviceNotExistException; the delete itself is issued by the raw
     * id rather than by the loaded entity.
     */
    public void deleteDevice(Long deviceId){
        Validate.notNull(deviceId);
        LaCaraDevice laCaraDevice = laCaraDeviceRepository.fromId(new LaCaraDeviceId(deviceId));
        if (laCaraDevice == null) {
            throw new LaCaraDeviceNotExistException();
        }
        laCaraDeviceRepository.delete(deviceId);
    }
}
