/*
 * Stores and loads client push-message registrations, each of which ties a merchant user to a
 * device token and a key called xid. The domain object and the row type are converted both ways:
 * every lookup goes through the mapper and then convertToDomain, while save and update go through
 * convertToIn. Single-result lookups return the first matching row or null. The merchant-user
 * lookup returns a list that may be empty.
 */
package com.brivitra.domain.payment.model.pushMessage;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.pushMessage.model.ClientPushMessageId;
import com.brivitra.partner.platform.dao.InClientPushMessageMapper;
import com.brivitra.partner.platform.model.InClientPushMessage;
import com.brivitra.partner.platform.model.InClientPushMessageExample;
import com.brivitra.domain.identityaccess.model.MerchantUserId;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class ClientPushMessageRepository implements Repository<ClientPushMessage, ClientPushMessageId> {

    /**
     * Injected through the constructor and final, so the repository cannot be built without a
     * mapper.
     */
    private final InClientPushMessageMapper inClientPushMessageMapper;

    @Autowired
    public ClientPushMessageRepository(InClientPushMessageMapper inClientPushMessageMapper) {
        this.inClientPushMessageMapper = inClientPushMessageMapper;
    }

    @Override
    public ClientPushMessage fromId(ClientPushMessageId clientPushMessageId) {
        // Spring's Assert throws IllegalArgumentException for a null id, while a missing row
        // instead yields null through convertToDomain.
        Assert.notNull(clientPushMessageId, "客户端-消息推送 id 不能为空");
        InClientPushMessage inClientPushMessage = inClientPushMessageMapper
                .selectByPrimaryKey(clientPushMessageId.getId());
        return convertToDomain(inClientPushMessage);
    }

    public ClientPushMessage fromXid(String xid) {
        // Null or empty keys return null without a query, so an empty xid never matches anything.
        if (xid == null || xid.equals("")) {
            return null;
        }
        InClientPushMessageExample example = new InClientPushMessageExample();
        example.createCriteria().andXidEqualTo(xid);
        List<InClientPushMessage> inClientPushMessages = inClientPushMessageMapper.selectByExample(example);
        if (inClientPushMessages != null && inClientPushMessages.size() > 0) {
            return convertToDomain(inClientPushMessages.get(0));
        }
        return null;
    }
    /**
     * Follows the same short-circuit and first-match rule as fromXid, keyed on the device token
     * instead.
     */
    public ClientPushMessage fromDeviceToken(String deviceToken) {
        if (deviceToken == null || deviceToken.equals("")) {
            return null;
        }
        InClientPushMessageExample example = new InClientPushMessageExample();
        example.createCriteria().andDeviceTokenEqualTo(deviceToken);
        List<InClientPushMessage> inClientPushMessages = inClientPushMessageMapper.selectByExample(example);
        if (inClientPushMessages != null && inClientPushMessages.size() > 0) {
            return convertToDomain(inClientPushMessages.get(0));
        }
        return null;
    }

    /**
     * Always returns a list, never null: it is empty when the user has no rows, and a null id
     * throws before any query runs.
     */
    public List<ClientPushMessage> fromMerchantUserId(MerchantUserId merchantUserId) {
        List<ClientPushMessage> clientPushMessageList = new ArrayList<>();
        Assert.notNull(merchantUserId, "merchantUserId 不能为空");
        InClientPushMessageExample example = new InClientPushMessageExample();
        example.createCriteria().andMerchantUserIdEqualTo(merchantUserId.getId());
        List<InClientPushMessage> inClientPushMessages = inClientPushMessageMapper.selectByExample(example);
        if (inClientPushMessages != null && inClientPushMessages.size() > 0) {
            inClientPushMessages.forEach(inClientPushMessage -> clientPushMessageList.add(convertToDomain(inClientPushMessage)));
        }
        return clientPushMessageList;
    }

    @Override
    public void update(ClientPushMessage clientPushMessage) {
        InClientPushMessage inClientPushMessage = convertToIn(clientPushMessage);
        // Unlike save, this writes every column, so null fields in the domain object overwrite the
        // stored values with null.
        inClientPushMessageMapper.updateByPrimaryKey(inClientPushMessage);
    }

    @Override
    public void save(ClientPushMessage clientPushMessage) {
        InClientPushMessage inClientPushMessage = convertToIn(clientPushMessage);
        // The selective insert leaves out fields that are null on the row object.
        inClientPushMessageMapper.insertSelective(inClientPushMessage);
    }

    private ClientPushMessage convertToDomain(InClientPushMessage inClientPushMessage) {
        if (inClientPushMessage == null) {
            return null;
        }
        // Device type and status are held as byte columns and widened to int here, with null kept
        // as null.
        ClientPushMessage clientPushMessage = new ClientPushMessage(
                new MerchantUserId(inClientPushMessage.getMerchantUserId()),
                inClientPushMessage.getXid(),
                inClientPushMessage.getDeviceToken(),
                inClientPushMessage.getDeviceType() == null ? null : inClientPushMessage.getDeviceType().intValue(),
                inClientPushMessage.getStatus() == null ? null : inClientPushMessage.getStatus().intValue(),
                inClientPushMessage.getCreateTime(),
                inClientPushMessage.getUpdateTime()
        );
        // The id is not a constructor argument, so it is set after construction.
        clientPushMessage.setId(new ClientPushMessageId(inClientPushMessage.getId()));
        return clientPushMessage;
    }

    /**
     * Public, unlike convertToDomain; each nullable id wrapper becomes a null column instead of
     * failing.
     */
    public InClientPushMessage convertToIn(ClientPushMessage clientPushMessage) {
        InClientPushMessage inClientPushMessage = new InClientPushMessage();
        inClientPushMessage.setId(clientPushMessage.getId() == null ? null : clientPushMessage.getId().getId());
        inClientPushMessage.setMerchantUserId(clientPushMessage.getMerchantUserId() == null ? null : clientPushMessage.getMerchantUserId().getId());
        inClientPushMessage.setXid(clientPushMessage.getXid());
        inClientPushMessage.setDeviceToken(clientPushMessage.getDeviceToken());
        // byteValue narrows silently: a device type of 200 is stored as -56. Codes must therefore
        // lie between -128 and 127 to round-trip, and status follows the same rule.
        inClientPushMessage.setDeviceType(clientPushMessage.getDeviceType() == null ? null : clientPushMessage.getDeviceType().byteValue());
        inClientPushMessage.setStatus(clientPushMessage.getStatus() == null ? null : clientPushMessage.getStatus().byteValue());
        inClientPushMessage.setCreateTime(clientPushMessage.getCreateTime());
        inClientPushMessage.setUpdateTime(clientPushMessage.getUpdateTime());
        return inClientPushMessage;
    }
}
