/*
 * Maps WxRefreshJsapiTicket entities to InWXRefreshJsapiTicket records and back, using the
 * injected InWXRefreshJsapiTicketMapper. The readers, fromId and infoByPublicUser, rebuild
 * entities with their stored dates and attach an id. The writers, save and update, go through wrap
 * and then insert or update by primary key. update relies on the id that the readers attach,
 * whereas save inserts with no id set.
 */
package com.brivitra.domain.wxRefreshJsapiTicket.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.partner.platform.dao.InWXRefreshJsapiTicketMapper;
import com.brivitra.partner.platform.model.InWXRefreshJsapiTicket;
import com.brivitra.partner.platform.model.InWXRefreshJsapiTicketExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Defines the Java domainModel for WxRefreshJsapiTicketRepository
 */
@Component
@Service
public class WxRefreshJsapiTicketRepository implements Repository<WxRefreshJsapiTicket,WxRefreshJsapiTicketId> {

    @Autowired
    private InWXRefreshJsapiTicketMapper inWXRefreshJsapiTicketMapper;

    @Override
    public WxRefreshJsapiTicket fromId(WxRefreshJsapiTicketId wxRefreshJsapiTicketId) {
        // A missing key yields null instead of an exception.
        InWXRefreshJsapiTicket inWXRefreshJsapiTicket = inWXRefreshJsapiTicketMapper.selectByPrimaryKey(wxRefreshJsapiTicketId.getId());
        if (inWXRefreshJsapiTicket == null) {
            return null;
        }
        // The stored public account id is wrapped in a new WxPublicUserInfoId. The entity id is
        // then set from the argument, because no constructor accepts one.
        WxRefreshJsapiTicket refreshJsapiTicket = new WxRefreshJsapiTicket(new WxPublicUserInfoId(inWXRefreshJsapiTicket.getPublicUserId()), inWXRefreshJsapiTicket.getJsapiTicket(), inWXRefreshJsapiTicket.getExpiresIn(),inWXRefreshJsapiTicket.getCreateTime(),inWXRefreshJsapiTicket.getUpdateTime());
        refreshJsapiTicket.setId(wxRefreshJsapiTicketId);
        return refreshJsapiTicket;
    }

    @Override
    public void update(WxRefreshJsapiTicket wxRefreshJsapiTicket) {
        // wrap leaves createTime unset, so this selective update sends no creation date.
        InWXRefreshJsapiTicket inWXRefreshJsapiTicket = wrap(wxRefreshJsapiTicket);
        // The key comes from the id attached via setId in fromId or infoByPublicUser, so an entity
        // obtained from them can be updated here.
        inWXRefreshJsapiTicket.setId(wxRefreshJsapiTicket.getId().getId());
        inWXRefreshJsapiTicket.setUpdateTime(wxRefreshJsapiTicket.getUpdateTime());
        inWXRefreshJsapiTicketMapper.updateByPrimaryKeySelective(inWXRefreshJsapiTicket);
    }

    @Override
    public void save(WxRefreshJsapiTicket wxRefreshJsapiTicket) {
        // The inserted record has no id. Its dates come from the entity, so a fresh three-argument
        // ticket is stored with its construction time.
        InWXRefreshJsapiTicket inWXRefreshJsapiTicket = wrap(wxRefreshJsapiTicket);
        inWXRefreshJsapiTicket.setUpdateTime(wxRefreshJsapiTicket.getUpdateTime());
        inWXRefreshJsapiTicket.setCreateTime(wxRefreshJsapiTicket.getCreateTime());
        inWXRefreshJsapiTicketMapper.insertSelective(inWXRefreshJsapiTicket);
    }

    /**
     * Copies the ticket, account id and expiry into a new record. getPublicUserId() is
     * dereferenced, so it must not be null.
     */
    private InWXRefreshJsapiTicket wrap(WxRefreshJsapiTicket wxRefreshJsapiTicket){
        InWXRefreshJsapiTicket inWXRefreshJsapiTicket = new InWXRefreshJsapiTicket();
        inWXRefreshJsapiTicket.setJsapiTicket(wxRefreshJsapiTicket.getJsapiTicket());
        inWXRefreshJsapiTicket.setPublicUserId(wxRefreshJsapiTicket.getPublicUserId().getId());
        inWXRefreshJsapiTicket.setExpiresIn(wxRefreshJsapiTicket.getExpiresIn());
        inWXRefreshJsapiTicket.setUpdateTime(wxRefreshJsapiTicket.getUpdateTime());
        return inWXRefreshJsapiTicket;
    }

    /**
     * Reads nothing from the argument except publicUserId, so a one-argument instance works as the
     * query probe.
     */
    public  WxRefreshJsapiTicket infoByPublicUser(WxRefreshJsapiTicket wxRefreshJsapiTicket){
        InWXRefreshJsapiTicketExample inWXRefreshJsapiTicketExample = new InWXRefreshJsapiTicketExample();
        inWXRefreshJsapiTicketExample.createCriteria().andPublicUserIdEqualTo(wxRefreshJsapiTicket.getPublicUserId().getId());
        // The example sets no ordering. With several rows for one account, the entity returned is
        // whichever the query lists first.
        List<InWXRefreshJsapiTicket> inWXRefreshJsapiTickets = inWXRefreshJsapiTicketMapper.selectByExample(inWXRefreshJsapiTicketExample);
        if(inWXRefreshJsapiTickets!=null&&inWXRefreshJsapiTickets.size()>0){
            InWXRefreshJsapiTicket inWXRefreshJsapiTicket = inWXRefreshJsapiTickets.get(0);
            WxRefreshJsapiTicket refreshJsapiTicket = new WxRefreshJsapiTicket(new WxPublicUserInfoId(inWXRefreshJsapiTicket.getPublicUserId()), inWXRefreshJsapiTicket.getJsapiTicket(), inWXRefreshJsapiTicket.getExpiresIn(),inWXRefreshJsapiTicket.getCreateTime(),inWXRefreshJsapiTicket.getUpdateTime());
            // The id is taken from the row's key, whereas fromId reuses the id it was given.
            refreshJsapiTicket.setId(new WxRefreshJsapiTicketId(inWXRefreshJsapiTicket.getId()));
            return refreshJsapiTicket;
        }else {
            // Reached both when the mapper returns null and when it returns an empty list.
            return null;
        }
    }

}
