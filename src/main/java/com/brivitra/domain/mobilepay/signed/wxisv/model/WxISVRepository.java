/*
 * Maps WxISV entities to and from InWXIsv rows through the mapper. fromId loads a row by key and
 * rebuilds the entity, and transform copies the five credential fields into a new row. update adds
 * the key to that row before writing, and save inserts the row without copying an id.
 */
package com.brivitra.domain.mobilepay.signed.wxisv.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InWXIsvMapper;
import com.brivitra.partner.platform.model.InWXIsv;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 微信服务商仓储
 */
@Component
public class WxISVRepository implements Repository<WxISV, WxISVId> {

    @Autowired
    private InWXIsvMapper inWXIsvMapper;

    @Override
    public WxISV fromId(WxISVId wxISVId) {
        InWXIsv in = inWXIsvMapper.selectByPrimaryKey(wxISVId.getId());
        // A missing row yields null rather than an exception, so callers have to check for null.
        if (in == null) {
            return null;
        }
        WxISV wxISV = new WxISV(in.getAppId(), in.getMchId(), in.getAppKey(), in.getCertLocalPath(), in.getCertPassword());
        // The constructor has no id parameter, so the caller's wxISVId object is attached
        // afterwards.
        wxISV.setId(wxISVId);
        return wxISV;
    }

    @Override
    public void update(WxISV wxISV) {
        InWXIsv in = transform(wxISV);
        // transform never copies the id, so update sets it here; an entity with no id makes
        // getId().getId() throw NullPointerException.
        in.setId(wxISV.getId().getId());
        inWXIsvMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(WxISV wxISV) {
        // The row carries no id from the entity, only the five credential fields.
        inWXIsvMapper.insertSelective(transform(wxISV));
    }

    private InWXIsv transform(WxISV wxISV) {
        InWXIsv in = new InWXIsv();
        in.setAppId(wxISV.getAppId());
        in.setMchId(wxISV.getMchId());
        in.setAppKey(wxISV.getAppKey());
        in.setCertLocalPath(wxISV.getCertLocalPath());
        in.setCertPassword(wxISV.getCertPassword());
        return in;
    }
}
