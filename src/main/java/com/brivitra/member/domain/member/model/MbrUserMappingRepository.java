/*
 * Persists MbrUserMapping entities through the generated mapper and finds them by id, by member
 * plus merchant plus type, or by openid plus merchant plus type. unbox turns the entity into a row
 * with null-tolerant Optional chains, so missing parts become null columns that the selective
 * insert and update skip. wrap does the reverse and decodes the stored type byte. Lookups return
 * null when nothing matches and otherwise use the first row.
 */
package com.brivitra.member.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMbrUserMappingMapper;
import com.brivitra.member.dao.mapper.model.InMbrUserMapping;
import com.brivitra.member.dao.mapper.model.InMbrUserMappingExample;
import com.brivitra.member.share.member.model.MbrUserMappingId;
import com.brivitra.member.share.member.model.MbrUserMappingType;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MbrUserMappingRepository implements Repository<MbrUserMapping, MbrUserMappingId> {

    @Autowired
    private InMbrUserMappingMapper inMbrUserMappingMapper;

    @Override
    public MbrUserMapping fromId(MbrUserMappingId mbrUserMappingId) {
        InMbrUserMapping inMbrUserMapping = inMbrUserMappingMapper.selectByPrimaryKey(mbrUserMappingId.getId());
        if (inMbrUserMapping == null) {
            return null;
        }
        return wrap(inMbrUserMapping);
    }

    @Override
    public void update(MbrUserMapping mbrUserMapping) {
        InMbrUserMapping in = unbox(mbrUserMapping);
        in.setUpdateTime(new Date());
        inMbrUserMappingMapper.updateByPrimaryKeySelective(in);
    }

    /**
     * The generated id is copied back onto the entity, so the mapping has its id after saving.
     */
    @Override
    public void save(MbrUserMapping mbrUserMapping) {
        // createTime is stamped here, while the update time comes from the entity's timestamp if
        // it has one.
        InMbrUserMapping in = unbox(mbrUserMapping);
        in.setCreateTime(new Date());
        inMbrUserMappingMapper.insertSelective(in);
        if (in.getId() != null) {
            mbrUserMapping.setId(new MbrUserMappingId(in.getId()));
        }
    }

    /**
     * The result is built from the arguments rather than from the row's member, merchant and type
     * columns, which match them because the query filters on all three. Only the openid, mopenid
     * and id are read from the row.
     */
    public MbrUserMapping from(MemberId memberId, MerchantId merchantId, MbrUserMappingType type) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        example.createCriteria().andMemberIdEqualTo(memberId.getId())
                .andMerchantIdEqualTo(merchantId.getId())
                .andTypeEqualTo(type.value);
        List<InMbrUserMapping> inMbrUserMappings = inMbrUserMappingMapper.selectByExample(example);
        if (inMbrUserMappings.isEmpty()) {
            return null;
        }
        InMbrUserMapping inMbrUserMapping = inMbrUserMappings.get(0);
        MbrUserMapping mbrUserMapping = new MbrUserMapping(
                memberId,
                merchantId,
                inMbrUserMapping.getOpenId(),
                inMbrUserMapping.getMopenId(), type);
        mbrUserMapping.setId(new MbrUserMappingId(inMbrUserMapping.getId()));
        return mbrUserMapping;
    }

    /**
     * The openid lookup is scoped to one merchant and type, so the same openid stored under
     * another merchant is not found here.
     */
    public MbrUserMapping from(String openid, MerchantId merchantId, MbrUserMappingType type) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId())
                .andOpenIdEqualTo(openid)
                .andTypeEqualTo(type.value);
        List<InMbrUserMapping> inMbrUserMappings = inMbrUserMappingMapper.selectByExample(example);
        if (inMbrUserMappings.isEmpty()) {
            return null;
        }
        InMbrUserMapping inMbrUserMapping = inMbrUserMappings.get(0);
        return wrap(inMbrUserMapping);
    }

    /**
     * The type column is read as a byte and mapped back with fromValue, so in.getType() must not
     * be null here.
     */
    private MbrUserMapping wrap(InMbrUserMapping in) {
        MbrUserMapping mbrUserMapping = new MbrUserMapping(
                new MemberId(in.getMemberId()),
                new MerchantId(in.getMerchantId()),
                in.getOpenId(),
                in.getMopenId(),
                MbrUserMappingType.fromValue(in.getType().byteValue()));
        mbrUserMapping.setId(new MbrUserMappingId(in.getId()));
        return mbrUserMapping;
    }

    private InMbrUserMapping unbox(MbrUserMapping m) {

        InMbrUserMapping in = new InMbrUserMapping();
        // Each chain yields null when any link is missing. A mapping that has not been saved has
        // no id, so the id stays null and insertSelective leaves that column out.
        Optional<MbrUserMapping> optional = Optional.of(m);
        in.setId(optional.map(o -> o.getId()).map(o -> o.getId()).orElse(null));
        in.setMemberId(optional.map(o -> o.getMemberId()).map(o -> o.getId()).orElse(null));
        in.setMerchantId(optional.map(o-> o.getMerchantId()).map(o -> o.getId()).orElse(null));
        in.setOpenId(optional.map(o -> o.getOpenId()).orElse(null));
        in.setMopenId(optional.map(o-> o.getMopenId()).orElse(null));
        in.setType(optional.map(o -> o.getType()).map(o -> o.value).orElse(null));
        in.setUpdateTime(optional.map(o -> o.getTimestamp()).map(o -> o.getUpdateTime()).orElse(null));
        return in;
    }


    /**
     * Matches the member within the merchant for any type, but deletes only the first match, by
     * primary key.
     */
    public void deleteByMemberId(MemberId memberId, MerchantId merchantId) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        example.createCriteria().andMemberIdEqualTo(memberId.getId()).andMerchantIdEqualTo(merchantId.getId());

        List<InMbrUserMapping> list = inMbrUserMappingMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            MbrUserMapping mbrUserMapping = wrap(list.get(0));
            inMbrUserMappingMapper.deleteByPrimaryKey(mbrUserMapping.getId().getId());
        }

    }

    /**
     * Searches across every merchant and type, and returns true only when no mapping uses this
     * openid.
     */
    public boolean checkOpenId(String openid) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        example.createCriteria().andOpenIdEqualTo(openid);
        List<InMbrUserMapping> list = inMbrUserMappingMapper.selectByExample(example);
        if (list != null && list.size() != 0) {
            return false;
        }
        return true;
    }
}
