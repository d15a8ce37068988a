/*
 * Maps LaCaraDevice entities to and from InLaCaraDevice rows through the generated mapper. A read
 * by primary key throws LaCaraDeviceNotExistException when no row exists. Otherwise it rebuilds
 * the entity and attaches the id separately, because the constructor takes none. An update
 * requires an id and writes only non-null columns. A save copies properties by name and inserts
 * the row.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.mobilepay.signed.lacara.service.LaCaraDeviceNotExistException;
import com.brivitra.partner.platform.dao.InLaCaraDeviceMapper;
import com.brivitra.partner.platform.model.InLaCaraDevice;
import com.google.common.base.Preconditions;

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

    @Override
    public LaCaraDevice fromId(LaCaraDeviceId laCaraDeviceId) {
        Preconditions.checkNotNull(laCaraDeviceId, "拉卡拉设备id不能为空");
        InLaCaraDevice inLaCaraDevice = inLaCaraDeviceMapper.selectByPrimaryKey(laCaraDeviceId.getId());
        if (inLaCaraDevice == null) {
            throw new LaCaraDeviceNotExistException();
        }
        LaCaraDevice laCaraDevice = convertToDomain(inLaCaraDevice);
        // The id comes from the argument because convertToDomain leaves it unset.
        laCaraDevice.setId(laCaraDeviceId);
        return laCaraDevice;
    }

    @Override
    public void update(LaCaraDevice laCaraDevice) {
        InLaCaraDevice inLaCaraDevice = convertToInEntity(laCaraDevice);
        inLaCaraDeviceMapper.updateByPrimaryKeySelective(inLaCaraDevice);
    }

    @Override
    public void save(LaCaraDevice laCaraDevice) {
        InLaCaraDevice inLaCaraDevice = new InLaCaraDevice();
        // BeanUtils copies only matching, assignable properties. The entity's id is a
        // LaCaraDeviceId object, so no Long key is copied here.
        BeanUtils.copyProperties(laCaraDevice, inLaCaraDevice);
        inLaCaraDeviceMapper.insert(inLaCaraDevice);
    }

    /**
     * Takes a raw Long key, unlike fromId, and does not check that the row exists.
     */
    public void delete(Long id) {
        inLaCaraDeviceMapper.deleteByPrimaryKey(id);
    }

    private LaCaraDevice convertToDomain(InLaCaraDevice inLaCaraDevice) {
        return new LaCaraDevice(
                inLaCaraDevice.getMerchantId(),
                inLaCaraDevice.getSignLaCaraId(),
                inLaCaraDevice.getDeviceCode(),
                inLaCaraDevice.getCreateTime(),
                inLaCaraDevice.getUpdateTime()
        );
    }

    private InLaCaraDevice convertToInEntity(LaCaraDevice laCaraDevice) {
        // An entity without an id cannot be updated. copyProperties fills the other columns, and
        // the key is then set from the id's Long value.
        Preconditions.checkNotNull(laCaraDevice.getId());
        InLaCaraDevice inLaCaraDevice = new InLaCaraDevice();
        BeanUtils.copyProperties(laCaraDevice, inLaCaraDevice);
        inLaCaraDevice.setId(laCaraDevice.getId().getId());
        return inLaCaraDevice;
    }
}
