/*
 * Maps WxIsv entities to and from InWXIsv rows through InWXIsvMapper. fromId rebuilds the entity
 * from a row and sets the requested id on it. save inserts the row and then copies the id from the
 * row object onto the entity. update writes the entity's fields under its existing id. save and
 * update share converToIn for building the row.
 */
package com.brivitra.domain.wxisv.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InWXIsvMapper;
import com.brivitra.partner.platform.model.InWXIsv;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WxIsvRepository implements Repository<WxIsv,WxIsvId> {

    @Autowired
    private InWXIsvMapper inWXIsvMapper;

    @Override
    public WxIsv fromId(WxIsvId wxIsvId) {
        // A missing row returns null instead of throwing. A stored coupon flag that is null or
        // unmatched makes getType throw while the entity is built.
        InWXIsv inWXIsv = inWXIsvMapper.selectByPrimaryKey(wxIsvId.getId());
        if(inWXIsv != null) {
            WxIsv wxIsv = new WxIsv(
                    inWXIsv.getName(),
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
        } else {
            return null;
        }
    }

    @Override
    public void update(WxIsv wxIsv) {
        InWXIsv inWXIsv = converToIn(wxIsv);
        // converToIn leaves the row id unset, so it must be copied from the entity before the
        // update by primary key.
        inWXIsv.setId(wxIsv.getId().getId());
        inWXIsvMapper.updateByPrimaryKeySelective(inWXIsv);
    }

    @Override
    public void save(WxIsv wxIsv) {
        InWXIsv inWXIsv = converToIn(wxIsv);
        inWXIsvMapper.insertSelective(inWXIsv);
        // The entity's id comes from the row object after insertSelective, so it is only as
        // reliable as the mapper's filling of that id.
        wxIsv.setId(new WxIsvId(inWXIsv.getId()));
    }

    /** 转换 */
    public InWXIsv converToIn(WxIsv wxIsv){
        InWXIsv inWXIsv = new InWXIsv();
        inWXIsv.setAppId(wxIsv.getAppId());
        inWXIsv.setAppKey(wxIsv.getAppKey());
        inWXIsv.setAppSecret(wxIsv.getAppSecret());
        inWXIsv.setCertLocalPath(wxIsv.getCertLocalPath());
        inWXIsv.setCertPassword(wxIsv.getCertPassword());
        inWXIsv.setEffectTime(wxIsv.getEffectTime());
        // Throws NullPointerException if the entity's coupon flag is null.
        inWXIsv.setFreeChargeCoupon(wxIsv.getFreeChargeCoupon().value);
        inWXIsv.setMchId(wxIsv.getMchId());
        inWXIsv.setName(wxIsv.getName());
        inWXIsv.setNewProrata(wxIsv.getNewProrata());
        inWXIsv.setThisProrata(wxIsv.getThisProrata());
        return inWXIsv;
    }

}
