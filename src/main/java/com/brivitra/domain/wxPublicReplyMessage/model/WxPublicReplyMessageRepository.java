/*
 * Turns reply-message rows read through InWXPublicReplyMessageMapper into WxPublicReplyMessage
 * entities. fromId reads one row by primary key. infoByIsInUse builds a criteria example from a
 * probe entity and takes the first matching row. Both read paths pass the same seven row fields to
 * the full constructor.
 */
package com.brivitra.domain.wxPublicReplyMessage.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.partner.platform.dao.InWXPublicReplyMessageMapper;
import com.brivitra.partner.platform.model.InWXPublicReplyMessage;
import com.brivitra.partner.platform.model.InWXPublicReplyMessageExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class WxPublicReplyMessageRepository implements Repository<WxPublicReplyMessage, WxPublicReplyMessageId> {
    @Autowired
    private InWXPublicReplyMessageMapper inWXPublicReplyMessageMapper;

    @Override
    public WxPublicReplyMessage fromId(WxPublicReplyMessageId wxPublicReplyMessageId) {
        // Returns null when no row has this key; otherwise the row's fields are copied into a new
        // entity.
        InWXPublicReplyMessage inWXPublicReplyMessage = inWXPublicReplyMessageMapper.selectByPrimaryKey(wxPublicReplyMessageId.getId());
        return inWXPublicReplyMessage==null?null:new WxPublicReplyMessage(new WxPublicUserInfoId(inWXPublicReplyMessage.getPublicUserId()), new MerchantId(inWXPublicReplyMessage.getMerchantId()),
                inWXPublicReplyMessage.getType(),inWXPublicReplyMessage.getContent(),inWXPublicReplyMessage.getIsInUse(),
                inWXPublicReplyMessage.getCreateTime(),inWXPublicReplyMessage.getUpdateTime());
    }

    @Override
    public void update(WxPublicReplyMessage wxPublicReplyMessage) {

    }

    @Override
    public void save(WxPublicReplyMessage wxPublicReplyMessage) {

    }


    /**
     * Returns the first row that matches the probe's in-use flag, merchant id and public-account
     * id, or null when none match. The probe's merchant and public-user ids must be non-null,
     * because getId is called on both. If several rows match, only the first one in the mapper's
     * order is used.
     */
    public WxPublicReplyMessage infoByIsInUse(WxPublicReplyMessage wxPublicReplyMessage){
        InWXPublicReplyMessageExample inWXPublicReplyMessageExample = new InWXPublicReplyMessageExample();
        // The three conditions sit in one criteria object, so a row must satisfy all of them. For
        // example, a probe from the short constructor matches only rows flagged "1" for that
        // merchant and account.
        inWXPublicReplyMessageExample.createCriteria().andIsInUseEqualTo(wxPublicReplyMessage.getIsInUse())
                .andMerchantIdEqualTo(wxPublicReplyMessage.getMerchantId().getId())
                .andPublicUserIdEqualTo(wxPublicReplyMessage.getPublicUserId().getId());
        List<InWXPublicReplyMessage> inWXPublicReplyMessages = inWXPublicReplyMessageMapper.selectByExample(inWXPublicReplyMessageExample);
        // Checks for a null result as well as an empty list before get(0) is reached.
        if(inWXPublicReplyMessages!=null&&inWXPublicReplyMessages.size()>0){
            InWXPublicReplyMessage inWXPublicReplyMessage=inWXPublicReplyMessages.get(0);
            // The parameter is reassigned, so the caller's probe object is left unchanged and a
            // new entity is returned.
            wxPublicReplyMessage = new WxPublicReplyMessage(new WxPublicUserInfoId(inWXPublicReplyMessage.getPublicUserId()), new MerchantId(inWXPublicReplyMessage.getMerchantId()),
                    inWXPublicReplyMessage.getType(),inWXPublicReplyMessage.getContent(),inWXPublicReplyMessage.getIsInUse(),
                    inWXPublicReplyMessage.getCreateTime(),inWXPublicReplyMessage.getUpdateTime());
            // Copies the row's id onto the entity so that callers can refer back to the stored
            // row.
            wxPublicReplyMessage.setId(new WxPublicReplyMessageId(inWXPublicReplyMessage.getId()));
            return  wxPublicReplyMessage;
        }
        return null;
    }
}
