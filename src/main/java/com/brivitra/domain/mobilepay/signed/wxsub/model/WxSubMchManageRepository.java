/*
 * Moves signing records between the domain entity and the flat InSignWXSubMchManage row through
 * the mapper. fromId rebuilds the Contact, Recipient and WxSubMerchantInfo value objects from
 * columns and decrypts two of them when the row's encrypted flag is 1. save, update and
 * updateSelective all pass through convertToIn, so every write stores ciphertext and sets that
 * flag. Deleting also goes through the pay channel repository, so a signing record and its
 * merchant channel are removed in one call.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelRepository;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignWXSubMchManageMapper;
import com.brivitra.partner.platform.model.InSignWXSubMchManage;
import com.brivinia.agent.common.RSAUtils;

import org.apache.commons.lang3.Validate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Maps WxSubMchManage to and from the InSignWXSubMchManage row. The recipient ID card number and
 * the contact mobile phone are stored RSA-encrypted.
 */
@Component
public class WxSubMchManageRepository implements Repository<WxSubMchManage,WxSubMchManageId> {

    @Autowired
    private InSignWXSubMchManageMapper inSignWXSubMchManageMapper;
    /**
     * Used only by deleteWxSubMchManage, to find and remove the merchant's channel.
     */
    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;

    /**
     * Returns null when no row has this id.
     */
    @Override
    public WxSubMchManage fromId(WxSubMchManageId id) {
        // id must be non-null, since id.getId() is read before the lookup.
        InSignWXSubMchManage inSignWXSubMchManage = inSignWXSubMchManageMapper.selectByPrimaryKey(id.getId());

        if (inSignWXSubMchManage != null){
            // The six merchant columns feed WxSubMerchantInfo in order: merchant id, name, short
            // name, remark, GB address and detail address, the same getters convertToIn reads when
            // writing.
            WxSubMerchantInfo merchant = new WxSubMerchantInfo(new MerchantId(inSignWXSubMchManage.getMerchantId()),
                    inSignWXSubMchManage.getMerchantName(), inSignWXSubMchManage.getMerchantShortname(),
                    inSignWXSubMchManage.getMerchantRemark(), inSignWXSubMchManage.getMerchantGbaddress(), inSignWXSubMchManage.getMerchantDetailaddress());
            // For an encrypted row the ID card number is still ciphertext at this point; the
            // decrypt step below replaces it.
            Recipient recipient = new Recipient(inSignWXSubMchManage.getRecipientWechatid(), inSignWXSubMchManage.getRecipientName(), inSignWXSubMchManage.getRecipientIdcardno());
            // As with the recipient, the mobile phone here is still ciphertext when the row is
            // encrypted.
            Contact contact = new Contact(inSignWXSubMchManage.getContact(), inSignWXSubMchManage.getContactPhone(), inSignWXSubMchManage.getContactEmail());
            // 判断加密状态，决定是否解密
            if (inSignWXSubMchManage.getEncrypted() == 1){
                // 加密状态需要解密
                recipient.setIdCardNo(RSAUtils.defaultDecrypt(recipient.getIdCardNo()));
                // A row whose flag is not 1, for example 0, keeps both values exactly as stored.
                contact.setMobilePhone(RSAUtils.defaultDecrypt(contact.getMobilePhone()));
            }

            // Status or wx_status values with no matching constant make this throw
            // IllegalArgumentException.
            WxSubMchManage wxSubMchManage = new WxSubMchManage(contact, merchant, recipient,
                    WxSubMchManage.Status.getStatus(inSignWXSubMchManage.getStatus()),
                    WxSubMchManage.WxStatus.getWxStatus(inSignWXSubMchManage.getWxStatus()),
                    inSignWXSubMchManage.getBusiness(), inSignWXSubMchManage.getServicePhone(),
                    inSignWXSubMchManage.getWxIsvId(), inSignWXSubMchManage.getMicroMchId(),
                    inSignWXSubMchManage.getPayChannelId(), inSignWXSubMchManage.getCreateTime(),
                    inSignWXSubMchManage.getUpdateTime(), inSignWXSubMchManage.getErrMsg());

            // The constructor does not take the id, so it is set here.
            wxSubMchManage.setId(id);
            return wxSubMchManage;
        }
        return null;
    }

    /**
     * Selective update, so null fields in the entity leave their columns unchanged.
     */
    @Override
    public void update(WxSubMchManage entity) {
        InSignWXSubMchManage inSignWXSubMchManage = convertToIn(entity);
        // The row is matched on the id that convertToIn copies from the entity.
        inSignWXSubMchManageMapper.updateByPrimaryKeySelective(inSignWXSubMchManage);
    }

    @Override
    public void save(WxSubMchManage entity) {
        InSignWXSubMchManage inSignWXSubMchManage = convertToIn(entity);
        // The id comes from the entity, so it must be set before save is called.
        inSignWXSubMchManageMapper.insertSelective(inSignWXSubMchManage);
    }

    /**
     * Same selective update as update().
     */
    public void updateSelective(WxSubMchManage entity){
        InSignWXSubMchManage inSignWXSubMchManage = convertToIn(entity);
        inSignWXSubMchManageMapper.updateByPrimaryKeySelective(inSignWXSubMchManage);
    }

    /**
     * The entity must have an id, wxSubMerchantInfo, status, wxStatus, recipient and contact, all
     * non-null, because each is dereferenced here.
     */
    private InSignWXSubMchManage convertToIn(WxSubMchManage entity){
        InSignWXSubMchManage inSignWXSubMchManage = new InSignWXSubMchManage();
        // The entity's id becomes the row key that the selective update and the insert both use.
        inSignWXSubMchManage.setId(entity.getId().getId());
        inSignWXSubMchManage.setMerchantId(entity.getWxSubMerchantInfo().getMerchantId().getId());
        inSignWXSubMchManage.setMerchantName(entity.getWxSubMerchantInfo().getName());
        inSignWXSubMchManage.setMerchantShortname(entity.getWxSubMerchantInfo().getShortName());
        inSignWXSubMchManage.setMerchantRemark(entity.getWxSubMerchantInfo().getRemark());
        inSignWXSubMchManage.setMerchantGbaddress(entity.getWxSubMerchantInfo().getGbAddress());
        inSignWXSubMchManage.setMerchantDetailaddress(entity.getWxSubMerchantInfo().getDetailAddress());
        // The byte code written here is read back through Status.getStatus in fromId.
        inSignWXSubMchManage.setStatus(entity.getStatus().code);
        // WxStatus values 0 to 4 fit in a byte, and fromId passes the stored byte back through
        // getWxStatus.
        inSignWXSubMchManage.setWxStatus((byte) entity.getWxStatus().value);
        inSignWXSubMchManage.setRecipientWechatid(entity.getRecipient().getWechatId());
        inSignWXSubMchManage.setRecipientName(entity.getRecipient().getName());
        String idCardNo = null;
        if (entity.getRecipient() != null){
            // Ciphertext, not the plain number, is what reaches the column.
            idCardNo = RSAUtils.defaultEncrypt(entity.getRecipient().getIdCardNo());
        }
        inSignWXSubMchManage.setRecipientIdcardno(idCardNo);
        // business and servicePhone are written as given, so the empty strings set by the entity's
        // delete method overwrite stored values even in a selective update.
        inSignWXSubMchManage.setBusiness(entity.getBusiness());
        inSignWXSubMchManage.setServicePhone(entity.getServicePhone());
        inSignWXSubMchManage.setContact(entity.getContact().getName());
        inSignWXSubMchManage.setContactEmail(entity.getContact().getEmail());
        String contactPhone = null;
        if (entity.getContact() != null){
            // Encrypted the same way as the ID card number, so fromId decrypts both fields under
            // one flag.
            contactPhone = RSAUtils.defaultEncrypt(entity.getContact().getMobilePhone());
        }
        // This marks the row as encrypted, matching the two encrypt calls above. fromId relies on
        // the flag to decide whether to decrypt.
        inSignWXSubMchManage.setEncrypted(Byte.valueOf("1"));
        inSignWXSubMchManage.setContactPhone(contactPhone);
        // microId and wxIsvId are written from whatever signSucceed last set on the entity.
        inSignWXSubMchManage.setWxIsvId(entity.getWxIsvId());
        inSignWXSubMchManage.setMicroMchId(entity.getMicroId());
        inSignWXSubMchManage.setCreateTime(entity.getCreateTime());
        inSignWXSubMchManage.setUpdateTime(entity.getUpdateTime());
        inSignWXSubMchManage.setPayChannelId(entity.getPayChannelId());
        inSignWXSubMchManage.setErrMsg(entity.getErrMsg());
        return inSignWXSubMchManage;
    }

    /**
     * Removes the pay channel for the same merchant and payChannelId, and then the signing row.
     */
    public void deleteWxSubMchManage(WxSubMchManage wxSubMchManage) {
        // A null argument throws here, before any lookup or delete.
        Validate.notNull(wxSubMchManage);
        // The merchant id and payChannelId together pick the channel to remove.
        Long merchantId = wxSubMchManage.getWxSubMerchantInfo().getMerchantId().getId();
        Integer payChannelId = wxSubMchManage.getPayChannelId();
        PayMerchantChannel payChannel = payMerchantChannelRepository.fromMerchantIdAndPayChannelId(new MerchantId(merchantId), payChannelId);
        // The channel is removed first, so if this call throws, the signing row below is left in
        // place.
        payMerchantChannelRepository.delete(payChannel.getId());
        // The signing row is deleted by its own id, not by merchant.
        inSignWXSubMchManageMapper.deleteByPrimaryKey(wxSubMchManage.getId().getId());

    }

}
