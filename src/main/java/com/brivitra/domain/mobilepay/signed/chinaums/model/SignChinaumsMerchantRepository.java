/*
 * Stores and loads SignChinaumsMerchant applications through an InSignChinaumsMerchantMapper
 * handed to the constructor. Reads by id, by Chinaums number or by merchant id each turn a row
 * into an entity with conventToDomain, which decodes the stored status through Status.fromValue
 * and sets the id after construction. save and update encode the entity with conventToIn. Lookups
 * that find nothing throw SignChinaumsMerchantNotExistException, and they differ in how they treat
 * several matches.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.model;

import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.mobilepay.signed.channel.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignChinaumsMerchantMapper;
import com.brivitra.partner.platform.model.InSignChinaumsMerchant;
import com.brivitra.partner.platform.model.InSignChinaumsMerchantExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignChinaumsMerchantRepository implements Repository<SignChinaumsMerchant, SignChinaumsMerchantId> {

    private InSignChinaumsMerchantMapper inSignChinaumsMerchantMapper;

    /**
     * Constructor injection, so the mapper is fixed once the bean is built.
     */
    @Autowired
    public SignChinaumsMerchantRepository(InSignChinaumsMerchantMapper inSignChinaumsMerchantMapper) {
        this.inSignChinaumsMerchantMapper = inSignChinaumsMerchantMapper;
    }

    @Override
    public SignChinaumsMerchant fromId(SignChinaumsMerchantId signChinaumsMerchantId) {
        // A null id is reported as a missing record rather than failing on getId.
        if(signChinaumsMerchantId==null){
            throw new SignChinaumsMerchantNotExistException();
        }
        // By this point the id wrapper is non-null. A key with no row still ends in the same
        // exception below.
        InSignChinaumsMerchant inSignChinaumsMerchant = inSignChinaumsMerchantMapper.selectByPrimaryKey(signChinaumsMerchantId.getId());
        if(inSignChinaumsMerchant==null){
            throw new SignChinaumsMerchantNotExistException();
        }
        return conventToDomain(inSignChinaumsMerchant);
    }

    /**
     * If several rows share the number, the first one returned is used. No rows throws.
     */
    public SignChinaumsMerchant fromChinaumsNumber(String chinaumsNumber) {
        InSignChinaumsMerchantExample inSignChinaumsMerchantExample = new InSignChinaumsMerchantExample();
        // Matched on the number alone. Within the entity, the number is only assigned by accepted
        // or updateChinaumsNumber, so a newly created application has none.
        inSignChinaumsMerchantExample.createCriteria().andChinaumsNumberEqualTo(chinaumsNumber);
        List<InSignChinaumsMerchant> list = inSignChinaumsMerchantMapper.selectByExample(inSignChinaumsMerchantExample);
        // For example, two rows with the same number give size 2, and list.get(0) returns
        // whichever the mapper listed first. No ordering is set on the example.
        if(list!=null && list.size()!=0){
            return conventToDomain(list.get(0));
        }
        else {
            throw new SignChinaumsMerchantNotExistException();
        }
    }

    /**
     * Unlike fromChinaumsNumber, exactly one row is required here. Zero or several rows both
     * throw.
     */
    public SignChinaumsMerchant fromMerchantId(MerchantId merchantId) {
        if(merchantId==null){
            throw new SignChinaumsMerchantNotExistException();
        }
        InSignChinaumsMerchantExample inSignChinaumsMerchantExample = new InSignChinaumsMerchantExample();
        // The merchant id is unwrapped only after the null check above, so a null MerchantId
        // throws the not-exist exception and not a NullPointerException.
        inSignChinaumsMerchantExample.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignChinaumsMerchant> list = inSignChinaumsMerchantMapper.selectByExample(inSignChinaumsMerchantExample);
        // One application per merchant is assumed. A second row for the same merchant makes this
        // lookup throw for both.
        if(list!=null && list.size() == 1){
            return conventToDomain(list.get(0));
        }
        throw new SignChinaumsMerchantNotExistException();
    }

    @Override
    public void update(SignChinaumsMerchant signChinaumsMerchant) {
        // Nothing here stamps updateTime, so the row receives the entity's own value, and the
        // entity's state-change methods never set it.
        InSignChinaumsMerchant inSignChinaumsMerchant = conventToIn(signChinaumsMerchant);
        // Selective update. The row object comes from conventToIn with every field copied.
        inSignChinaumsMerchantMapper.updateByPrimaryKeySelective(inSignChinaumsMerchant);
    }

    @Override
    public void save(SignChinaumsMerchant signChinaumsMerchant) {
        // An application from the one-argument constructor has no id, so the key column is written
        // as null, with status code 1 for CHECK_PENDING and a null updateTime.
        InSignChinaumsMerchant inSignChinaumsMerchant = conventToIn(signChinaumsMerchant);
        inSignChinaumsMerchantMapper.insert(inSignChinaumsMerchant);
    }

    public SignChinaumsMerchant conventToDomain(InSignChinaumsMerchant inSignChinaumsMerchant){
        // The stored status is boxed into an Integer and decoded. For example, a stored 2 becomes
        // CHECKING, while a value outside 0 to 4 makes fromValue throw UndefinedEnumException, so
        // such a row cannot be loaded.
        SignChinaumsMerchant signChinaumsMerchant = new SignChinaumsMerchant( new MerchantId(inSignChinaumsMerchant.getMerchantId()),
                inSignChinaumsMerchant.getImgTerminalSalesAgreement(),
                inSignChinaumsMerchant.getImgBankCardAgreement(),
                new PayChannelId(inSignChinaumsMerchant.getPayChannelId()),
                inSignChinaumsMerchant.getChinaumsNumber(),
                SignChinaumsMerchant.Status.fromValue(new Integer(inSignChinaumsMerchant.getStatus())),
                inSignChinaumsMerchant.getCreateTime(),
                inSignChinaumsMerchant.getUpdateTime()
        );
        // The id is set after construction because the rebuilding constructor has no id parameter.
        // update depends on this value to address the row.
        signChinaumsMerchant.setId(new SignChinaumsMerchantId(inSignChinaumsMerchant.getId()));
        return signChinaumsMerchant;
    }

    public InSignChinaumsMerchant conventToIn(SignChinaumsMerchant signChinaumsMerchant){
        InSignChinaumsMerchant inSignChinaumsMerchant = new InSignChinaumsMerchant();
        // The entity id may be null, as for a new application, and then the key column stays null.
        inSignChinaumsMerchant.setId(signChinaumsMerchant.getId()==null?null:signChinaumsMerchant.getId().getId());
        // Merchant id must be set, because it is unwrapped without a null check, unlike the entity
        // id above.
        inSignChinaumsMerchant.setMerchantId(signChinaumsMerchant.getMerchantId().getId());
        inSignChinaumsMerchant.setChinaumsNumber(signChinaumsMerchant.getChinaumsNumber());
        inSignChinaumsMerchant.setImgBankCardAgreement(signChinaumsMerchant.getImgBankCardAgreement());
        inSignChinaumsMerchant.setImgTerminalSalesAgreement(signChinaumsMerchant.getImgTerminalSalesAgreement());
        // The channel id goes through Long and is narrowed to int, so a value beyond int range
        // would wrap.
        inSignChinaumsMerchant.setPayChannelId(new Long(signChinaumsMerchant.getPayChannelId().getId()).intValue());
        // Status is stored as a byte. Codes 0 to 4 fit without loss.
        inSignChinaumsMerchant.setStatus(signChinaumsMerchant.getStatus().code.byteValue());
        // Timestamps are copied as they are. For a new application createTime is the moment of
        // creation and updateTime is null.
        inSignChinaumsMerchant.setCreateTime(signChinaumsMerchant.getCreateTime());
        inSignChinaumsMerchant.setUpdateTime(signChinaumsMerchant.getUpdateTime());
        return inSignChinaumsMerchant;
    }
}
