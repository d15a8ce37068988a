/*
 * Converts between WxIsv entities and InWXIsv rows through InWXIsvMapper. fromId copies a row into
 * a new entity, while save and update build a row with converToIn. save copies the key produced by
 * the insert back into the entity, and update writes by primary key.
 */
package com.brivitra.promote.domain.wxisv.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InWXIsvMapper;
import com.brivitra.partner.platform.model.InWXIsv;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WxIsvRepository implements Repository<WxIsv, WxIsvId> {

    @Autowired
    private InWXIsvMapper inWXIsvMapper;

    @Override
    public WxIsv fromId(WxIsvId wxIsvId) {
        // A missing key returns null; a row whose free-coupon byte is null or unmatched makes
        // getType throw.
        InWXIsv inWXIsv = inWXIsvMapper.selectByPrimaryKey(wxIsvId.getId());
        if(inWXIsv != null){
            WxIsv wxIsv = new WxIsv(inWXIsv.getName(),
                    inWXIsv.getMchId(),
                    inWXIsv.getAppId(),
                    inWXIsv.getThisProrata(),
                    inWXIsv.getNewProrata(),
                    inWXIsv.getEffectTime(),
                    inWXIsv.getAppSecret(),
                    inWXIsv.getAppKey(),
                    inWXIsv.getCertLocalPath(),
                    inWXIsv.getCertPassword(),
                    WxIsv.FreeChargeCoupon.getType(inWXIsv.getFreeChargeCoupon()));
            wxIsv.setId(wxIsvId);
            return wxIsv;
        }
        return null;
    }

    @Override
    public void update(WxIsv wxIsv) {
        InWXIsv inWXIsv = converToIn(wxIsv);
        inWXIsv.setId(wxIsv.getId().getId());
        // Selective update skips null fields of the converted row, so the matching columns keep
        // their stored values.
        inWXIsvMapper.updateByPrimaryKeySelective(inWXIsv);
    }

    @Override
    public void save(WxIsv wxIsv) {
        InWXIsv inWXIsv = converToIn(wxIsv);
        inWXIsvMapper.insertSelective(inWXIsv);
        // Reads the key that the insert placed in inWXIsv, so wxIsv.getId() is usable after save.
        wxIsv.setId(new WxIsvId(inWXIsv.getId()));
    }

    /**
     * Copies every field except the id, which update sets afterwards and save leaves to the
     * insert.
     */
    public InWXIsv converToIn(WxIsv wxIsv){
        InWXIsv inWXIsv = new InWXIsv();
        inWXIsv.setAppId(wxIsv.getAppId());
        inWXIsv.setAppKey(wxIsv.getAppKey());
        inWXIsv.setAppSecret(wxIsv.getAppSecret());
        inWXIsv.setCertLocalPath(wxIsv.getCertLocalPath());
        inWXIsv.setCertPassword(wxIsv.getCertPassword());
        inWXIsv.setEffectTime(wxIsv.getEffectTime());
        // Requires a non-null freeChargeCoupon; the enum is stored as its byte value.
        inWXIsv.setFreeChargeCoupon(wxIsv.getFreeChargeCoupon().value);
        inWXIsv.setMchId(wxIsv.getMchId());
        inWXIsv.setName(wxIsv.getName());
        inWXIsv.setNewProrata(wxIsv.getNewProrata());
        inWXIsv.setThisProrata(wxIsv.getThisProrata());
        return inWXIsv;
    }
}
