/*
 * Converts between the WxRefreshApiTicket entity and InWXRefreshApiTicket rows through the
 * injected mapper. fromId and infoByPublicUser read a row and rebuild the entity with its stored
 * timestamps and id. save and update flatten the entity through wrap, then insert the row or
 * update it by primary key. update works with an entity that carries an id, such as one returned
 * by the two readers, while save inserts without setting any id.
 */
package com.brivitra.domain.wxRefreshApiTicket.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.partner.platform.dao.InWXRefreshApiTicketMapper;
import com.brivitra.partner.platform.model.InWXRefreshApiTicket;
import com.brivitra.partner.platform.model.InWXRefreshApiTicketExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Defines the Java domainModel for WxRefreshApiTicketRepository
 */
@Component
@Service
public class WxRefreshApiTicketRepository implements Repository<WxRefreshApiTicket,WxRefreshApiTicketId> {

    @Autowired
    private InWXRefreshApiTicketMapper inWXRefreshApiTicketMapper;

    @Override
    public WxRefreshApiTicket fromId(WxRefreshApiTicketId wxRefreshApiTicketId) {
        // When no row has this key, the method returns null rather than throwing.
        InWXRefreshApiTicket inWXRefreshApiTicket = inWXRefreshApiTicketMapper.selectByPrimaryKey(wxRefreshApiTicketId.getId());
        if (inWXRefreshApiTicket == null) {
            return null;
        }
        // The constructor takes no id, so the id is attached afterwards from the argument.
        WxRefreshApiTicket refreshApiTicket = new WxRefreshApiTicket(new WxPublicUserInfoId(inWXRefreshApiTicket.getPublicUserId()), inWXRefreshApiTicket.getApiTicket(), inWXRefreshApiTicket.getExpiresIn(),inWXRefreshApiTicket.getCreateTime(),inWXRefreshApiTicket.getUpdateTime());
        refreshApiTicket.setId(wxRefreshApiTicketId);
        return refreshApiTicket;
    }

    @Override
    public void update(WxRefreshApiTicket wxRefreshApiTicket) {
        // wrap sets no createTime, so the record passed to the selective update carries no
        // creation time.
        InWXRefreshApiTicket inWXRefreshApiTicket = wrap(wxRefreshApiTicket);
        // The id read here is the one set by fromId or infoByPublicUser through setId, so their
        // results can be passed to update.
        inWXRefreshApiTicket.setId(wxRefreshApiTicket.getId().getId());
        inWXRefreshApiTicket.setUpdateTime(wxRefreshApiTicket.getUpdateTime());
        inWXRefreshApiTicketMapper.updateByPrimaryKeySelective(inWXRefreshApiTicket);
    }

    @Override
    public void save(WxRefreshApiTicket wxRefreshApiTicket) {
        // No id is set for the insert. Both timestamps come from the entity, so a ticket built
        // with the three-argument constructor stores the moment it was constructed.
        InWXRefreshApiTicket inWXRefreshApiTicket = wrap(wxRefreshApiTicket);
        inWXRefreshApiTicket.setUpdateTime(wxRefreshApiTicket.getUpdateTime());
        inWXRefreshApiTicket.setCreateTime(wxRefreshApiTicket.getCreateTime());
        inWXRefreshApiTicketMapper.insertSelective(inWXRefreshApiTicket);
    }

    /**
     * Copies the ticket, public account id and expiry. publicUserId must be non-null because its
     * getId() is dereferenced.
     */
    private InWXRefreshApiTicket wrap(WxRefreshApiTicket wxRefreshApiTicket){
        InWXRefreshApiTicket inWXRefreshApiTicket = new InWXRefreshApiTicket();
        inWXRefreshApiTicket.setApiTicket(wxRefreshApiTicket.getApiTicket());
        inWXRefreshApiTicket.setPublicUserId(wxRefreshApiTicket.getPublicUserId().getId());
        inWXRefreshApiTicket.setExpiresIn(wxRefreshApiTicket.getExpiresIn());
        inWXRefreshApiTicket.setUpdateTime(wxRefreshApiTicket.getUpdateTime());
        return inWXRefreshApiTicket;
    }

    /**
     * Only the argument's publicUserId is read, so a probe built with the one-argument constructor
     * is enough.
     */
    public  WxRefreshApiTicket infoByPublicUser(WxRefreshApiTicket wxRefreshApiTicket){
        InWXRefreshApiTicketExample inWXRefreshApiTicketExample = new InWXRefreshApiTicketExample();
        inWXRefreshApiTicketExample.createCriteria().andPublicUserIdEqualTo(wxRefreshApiTicket.getPublicUserId().getId());
        // No ordering is set on the example. If one account has several rows, which one comes
        // first depends on the row order the query returns.
        List<InWXRefreshApiTicket> inWXRefreshApiTickets = inWXRefreshApiTicketMapper.selectByExample(inWXRefreshApiTicketExample);
        if(inWXRefreshApiTickets!=null&&inWXRefreshApiTickets.size()>0){
            InWXRefreshApiTicket inWXRefreshApiTicket = inWXRefreshApiTickets.get(0);
            WxRefreshApiTicket refreshApiTicket = new WxRefreshApiTicket(new WxPublicUserInfoId(inWXRefreshApiTicket.getPublicUserId()), inWXRefreshApiTicket.getApiTicket(), inWXRefreshApiTicket.getExpiresIn(),inWXRefreshApiTicket.getCreateTime(),inWXRefreshApiTicket.getUpdateTime());
            // Unlike fromId, which reuses its argument, this takes the id from the row's own key.
            refreshApiTicket.setId(new WxRefreshApiTicketId(inWXRefreshApiTicket.getId()));
            return refreshApiTicket;
        }else {
            // Both a null list and an empty list end here.
            return null;
        }
    }

}
