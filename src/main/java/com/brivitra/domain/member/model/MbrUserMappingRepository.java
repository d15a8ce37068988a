/*
 * Converts member-to-merchant mapping rows, each holding an openid, an mopenid and a type, between
 * the domain and the mapper. Lookups build an example filter and take the first row, while wrap
 * and unbox convert in each direction. update stamps the current time and writes only non-null
 * columns. save inserts with a create time but leaves the entity's id unset.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.member.dao.mapper.InMbrUserMappingMapper;
import com.brivitra.member.dao.mapper.model.InMbrUserMapping;
import com.brivitra.member.dao.mapper.model.InMbrUserMappingExample;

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
        // Reads by primary key with no merchant or type filter. A missing row gives null.
        InMbrUserMapping inMbrUserMapping = inMbrUserMappingMapper.selectByPrimaryKey(mbrUserMappingId.getId());
        if (inMbrUserMapping == null) {
            return null;
        }
        return this.wrap(inMbrUserMapping);
    }

	@Override
	public void update(MbrUserMapping mbrUserMapping) {
		InMbrUserMapping in = this.unbox(mbrUserMapping);
		// Replaces the update time that unbox copied from the entity's timestamp. The selective
		// update then writes only non-null columns, so fields left null keep their stored values.
		in.setUpdateTime(new Date());
		inMbrUserMappingMapper.updateByPrimaryKeySelective(in);
	}

    /**
     * 如果需要返回对象的id，需要在保存后进行设置进去
     *
     * @param mbrUserMapping
     */
    @Override
    public void save(MbrUserMapping mbrUserMapping) {
        InMbrUserMapping in = unbox(mbrUserMapping);
        in.setCreateTime(new Date());
        // The generated id is not copied back onto the entity. insertSelective leaves out null
        // columns, so an entity without a timestamp inserts with no update time.
        inMbrUserMappingMapper.insertSelective(in);
    }

    /**
     * 根据会员ID和商户ID和映射类型查询会员商户映射关系 判断会员在商户下是否有openid
     * @param memberId
     * @param merchantId
     * @param type
     * @return
     */
    public MbrUserMapping from(MemberId memberId, MerchantId merchantId, MbrUserMappingType type) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        // Member, merchant and type must all match. The result is built from these arguments
        // rather than the row's columns, so only openid, mopenid and id come from the row.
        example.createCriteria().andMemberIdEqualTo(memberId.getId())
                .andMerchantIdEqualTo(merchantId.getId()).andTypeEqualTo(type.value);
        List<InMbrUserMapping> inMbrUserMappings = inMbrUserMappingMapper.selectByExample(example);
        // No ordering is set, so when several rows match the database decides which row comes
        // first.
        if (inMbrUserMappings.isEmpty()) {
            return null;
        }
        InMbrUserMapping inMbrUserMapping = inMbrUserMappings.get(0);
        MbrUserMapping mbrUserMapping = new MbrUserMapping(memberId, merchantId,
                inMbrUserMapping.getOpenId(), inMbrUserMapping.getMopenId(), type);
        mbrUserMapping.setId(new MbrUserMappingId(inMbrUserMapping.getId()));
        return mbrUserMapping;
    }

    /**
     * 根据openid和商户ID和映射类型查询会员商户映射关系
     * @param openid
     * @param merchantId
     * @param type
     * @return
     */
    public MbrUserMapping from(String openid, MerchantId merchantId, MbrUserMappingType type) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        // Same filter as the member lookup but keyed by openid, and the row is converted through
        // wrap.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId())
                .andOpenIdEqualTo(openid).andTypeEqualTo(type.value);
        List<InMbrUserMapping> inMbrUserMappings = inMbrUserMappingMapper.selectByExample(example);
        if (inMbrUserMappings.isEmpty()) {
            return null;
        }
        InMbrUserMapping inMbrUserMapping = inMbrUserMappings.get(0);
        return this.wrap(inMbrUserMapping);
    }

    /**
     * Rebuilds a mapping with its id, mapping the type code through MbrUserMappingType.fromValue.
     * The row's create and update times are not copied onto it.
     */
    private MbrUserMapping wrap(InMbrUserMapping in) {
        MbrUserMapping mbrUserMapping = new MbrUserMapping(new MemberId(in.getMemberId()),
                new MerchantId(in.getMerchantId()),
                in.getOpenId(),
                in.getMopenId(),
                MbrUserMappingType.fromValue(in.getType()));
        mbrUserMapping.setId(new MbrUserMappingId(in.getId()));
        return mbrUserMapping;
    }


    private InMbrUserMapping unbox(MbrUserMapping m) {
        InMbrUserMapping in = new InMbrUserMapping();
        // Optional.of throws on a null mapping, so a mapping is required even though the getters
        // below are null-guarded.
        Optional<MbrUserMapping> optional = Optional.of(m);
        // A mapping with no id yet gives a null id column, which insertSelective leaves out.
        in.setId(optional.map(o -> o.getId()).map(o -> o.getId()).orElse(null));
        in.setMemberId(optional.map(o -> o.getMemberId()).map(o -> o.getId()).orElse(null));
        in.setMerchantId(optional.map(o -> o.getMerchantId()).map(o -> o.getId()).orElse(null));
        in.setOpenId(optional.map(o -> o.getOpenId()).orElse(null));
        in.setMopenId(optional.map(o -> o.getMopenId()).orElse(null));
        in.setType(optional.map(o -> o.getType()).map(o -> o.value).orElse(null));
        // Carries the entity timestamp's update time. update() then overwrites it with the current
        // time.
        in.setUpdateTime(optional.map(o -> o.getTimestamp()).map(o -> o.getUpdateTime()).orElse(null));
        return in;
    }

    /**
     * Deletes only the first row found for the member and merchant pair. Any further rows for that
     * pair remain.
     */
    public void deleteByMemberId(MemberId memberId,MerchantId merchantId) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        // There is no type filter, so the deleted row may be of any type.
        example.createCriteria().andMemberIdEqualTo(memberId.getId()).andMerchantIdEqualTo(merchantId.getId());
        List<InMbrUserMapping> list = inMbrUserMappingMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            MbrUserMapping mbrUserMapping = wrap(list.get(0));
            inMbrUserMappingMapper.deleteByPrimaryKey(mbrUserMapping.getId().getId());
        }
    }

    /**
     * Returns true only when no mapping row anywhere uses this openid, across all merchants and
     * types.
     */
    public boolean checkOpenId(String openid) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        example.createCriteria().andOpenIdEqualTo(openid);
        // Every matching row is loaded only to test whether the list is empty.
        List<InMbrUserMapping> list = inMbrUserMappingMapper.selectByExample(example);
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }
}
