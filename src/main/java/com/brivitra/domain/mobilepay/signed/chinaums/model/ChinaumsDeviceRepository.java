/*
 * Maps ChinaumsDevice entities to and from InChinaumsDevice rows through the injected mapper.
 * Lookups by id or by device code turn a row into an entity with conventToDomain, which rebuilds
 * it with its stored timestamps and then sets its id. save and update go the other way through
 * conventToIn. A missing row, in a lookup or in delete, surfaces as
 * ChinaumsDeviceNotExistException.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.model;

import com.brivitra.domain.payment.chinaums.model.ChinaumsDeviceId;

import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InChinaumsDeviceMapper;
import com.brivitra.partner.platform.model.InChinaumsDevice;
import com.brivitra.partner.platform.model.InChinaumsDeviceExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ChinaumsDeviceRepository implements Repository<ChinaumsDevice, ChinaumsDeviceId> {

    /**
     * Field injection: Spring sets the mapper after construction, so a repository created with new
     * has no mapper.
     */
    @Autowired
    private InChinaumsDeviceMapper inChinaumsDeviceMapper;

    @Override
    public ChinaumsDevice fromId(ChinaumsDeviceId chinaumsDeviceId) {
        // The id wrapper is unwrapped without a null check, so a null ChinaumsDeviceId fails here
        // rather than throwing ChinaumsDeviceNotExistException.
        InChinaumsDevice inChinaumsDevice = inChinaumsDeviceMapper.selectByPrimaryKey(chinaumsDeviceId.getId());
        if(inChinaumsDevice==null){
            throw new ChinaumsDeviceNotExistException();
        }
        return conventToDomain(inChinaumsDevice);
    }

    /**
     * Device codes are treated as unique. Zero rows and more than one row both throw
     * ChinaumsDeviceNotExistException.
     */
    public ChinaumsDevice fromDeviceCode(String deviceCode) {
        InChinaumsDeviceExample inChinaumsDeviceExample = new InChinaumsDeviceExample();
        // Only the code is matched, so the same code stored under two merchants counts as a
        // duplicate and throws below.
        inChinaumsDeviceExample.createCriteria().andDeviceCodeEqualTo(deviceCode);
        List<InChinaumsDevice> list = inChinaumsDeviceMapper.selectByExample(inChinaumsDeviceExample);
        // The null check guards the mapper result. For example, two rows with the same code give
        // size 2 and fall through to the exception.
        if(list!=null && list.size()==1){
            return conventToDomain(list.get(0));
        }else {
            throw new ChinaumsDeviceNotExistException();
        }
    }

    @Override
    public void update(ChinaumsDevice chinaumsDevice) {
        // updateDevice leaves updateTime alone, so the row gets back whatever updateTime the
        // entity was loaded with.
        InChinaumsDevice inChinaumsDevice = conventToIn(chinaumsDevice);
        inChinaumsDeviceMapper.updateByPrimaryKeySelective(inChinaumsDevice);
    }

    @Override
    public void save(ChinaumsDevice chinaumsDevice) {
        InChinaumsDevice inChinaumsDevice = conventToIn(chinaumsDevice);
        // Uses the plain insert, unlike update, which goes through the selective form.
        inChinaumsDeviceMapper.insert(inChinaumsDevice);
    }

    /**
     * Checks first that the row exists, so a missing id throws instead of deleting nothing.
     */
    public void delete(ChinaumsDeviceId chinaumsDeviceId){
        InChinaumsDevice inChinaumsDevice = inChinaumsDeviceMapper.selectByPrimaryKey(chinaumsDeviceId.getId());
        if(inChinaumsDevice==null){
            throw new ChinaumsDeviceNotExistException();
        }
        // The existence check and the delete are two separate mapper calls.
        inChinaumsDeviceMapper.deleteByPrimaryKey(chinaumsDeviceId.getId());
    }

    /**
     * Uses the five-argument constructor so the stored timestamps survive instead of being reset
     * to the current time.
     */
    private ChinaumsDevice conventToDomain(InChinaumsDevice inChinaumsDevice){
        ChinaumsDevice chinaumsDevice = new ChinaumsDevice(new MerchantId(inChinaumsDevice.getMerchantId()),
                new SignChinaumsMerchantId(inChinaumsDevice.getSignChainumsMerchantId()),
                inChinaumsDevice.getDeviceCode(),
                inChinaumsDevice.getCreateTime(),
                inChinaumsDevice.getUpdateTime());
        // The constructor takes no id, so it is set afterwards. Without it, an entity read back
        // would carry a null id, and conventToIn would write a null key on update.
        chinaumsDevice.setId(new ChinaumsDeviceId(inChinaumsDevice.getId()));
        return chinaumsDevice;
    }

    private InChinaumsDevice conventToIn(ChinaumsDevice chinaumsDevice){
        InChinaumsDevice inChinaumsDevice = new InChinaumsDevice();
        // Each wrapper is unwrapped only when present, and a null wrapper becomes a null column.
        inChinaumsDevice.setId(chinaumsDevice.getId()==null?null:chinaumsDevice.getId().getId());
        inChinaumsDevice.setMerchantId(chinaumsDevice.getMerchantId()==null?null:chinaumsDevice.getMerchantId().getId());
        inChinaumsDevice.setSignChainumsMerchantId(chinaumsDevice.getSignChinaumsMerchantId()==null?null:chinaumsDevice.getSignChinaumsMerchantId().getId());
        inChinaumsDevice.setDeviceCode(chinaumsDevice.getDeviceCode());
        // A device made with the three-argument constructor holds its creation instant in both
        // createTime and updateTime, and both are stored as they are.
        inChinaumsDevice.setCreateTime(chinaumsDevice.getCreateTime());
        inChinaumsDevice.setUpdateTime(chinaumsDevice.getUpdateTime());
        return inChinaumsDevice;
    }
}
