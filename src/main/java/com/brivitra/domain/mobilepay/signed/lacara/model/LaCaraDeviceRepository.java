/*
 * Maps LaCaraDevice domain objects to and from InLaCaraDevice rows through the generated mapper.
 * Reads build the domain object from row columns and attach the id separately. Writes copy
 * same-named bean properties, and update also sets the numeric key from the wrapped id.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.mobilepay.signed.lacara.service.LaCaraDeviceNotExistException;
import com.brivitra.partner.platform.dao.InLaCaraDeviceMapper;
import com.brivitra.partner.platform.model.InLaCaraDevice;

import org.apache.commons.lang3.Validate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LaCaraDeviceRepository implements Repository<LaCaraDevice, LaCaraDeviceId> {

    private InLaCaraDeviceMapper inLaCaraDeviceMapper;

    @Autowired
    public LaCaraDeviceRepository(InLaCaraDeviceMapper inLaCaraDeviceMapper) {
        this.inLaCaraDeviceMapper = inLaCaraDeviceMapper;
    }

    /**
     * A missing row raises LaCaraDeviceNotExistException rather than returning null.
     * convertToDomain carries no id, so the requested one is attached here.
     */
    @Override
    public LaCaraDevice fromId(LaCaraDeviceId laCaraDeviceId) {
        Validate.notNull(laCaraDeviceId, "拉卡拉设备id不能为空");

        InLaCaraDevice inLaCaraDevice = inLaCaraDeviceMapper.selectByPrimaryKey(laCaraDeviceId.getId());
        if (inLaCaraDevice == null){
            throw new LaCaraDeviceNotExistException();
        }
        LaCaraDevice laCaraDevice = convertToDomain(inLaCaraDevice);
        laCaraDevice.setId(laCaraDeviceId);
        return laCaraDevice;
    }

    /**
     * Needs the device's id, which convertToInEntity checks; the selective update leaves unchanged
     * any column whose copied value is null.
     */
    @Override
    public void update(LaCaraDevice laCaraDevice) {
        InLaCaraDevice inLaCaraDevice = convertToInEntity(laCaraDevice);
        inLaCaraDeviceMapper.updateByPrimaryKeySelective(inLaCaraDevice);
    }

    /**
     * Inserts a row from the copied properties; unlike update, it neither requires an id nor sets
     * the row key from a wrapped id.
     */
    @Override
    public void save(LaCaraDevice laCaraDevice) {
        InLaCaraDevice inLaCaraDevice = new InLaCaraDevice();
        BeanUtils.copyProperties(laCaraDevice, inLaCaraDevice);
        inLaCaraDeviceMapper.insert(inLaCaraDevice);
    }

    /**
     * Takes the raw numeric key rather than a LaCaraDeviceId.
     */
    public void delete(Long id) {
        inLaCaraDeviceMapper.deleteByPrimaryKey(id);
    }

    /**
     * Rebuilds a device from merchant, signing, code and timestamps only; the caller must set the
     * id.
     */
    private LaCaraDevice convertToDomain(InLaCaraDevice inLaCaraDevice){
        return new LaCaraDevice(
                inLaCaraDevice.getMerchantId(),
                inLaCaraDevice.getSignLaCaraId(),
                inLaCaraDevice.getDeviceCode(),
                inLaCaraDevice.getCreateTime(),
                inLaCaraDevice.getUpdateTime()
        );
    }

    /**
     * Fails on a device without an id, then sets the row key to the Long inside the wrapped id,
     * after the property copy.
     */
    private InLaCaraDevice convertToInEntity(LaCaraDevice laCaraDevice){
        Validate.notNull(laCaraDevice.getId());
        InLaCaraDevice inLaCaraDevice = new InLaCaraDevice();
        BeanUtils.copyProperties(laCaraDevice, inLaCaraDevice);
        inLaCaraDevice.setId(laCaraDevice.getId().getId());
        return inLaCaraDevice;
    }
}
