/*
 * Answers two questions about members. It resolves a member from a merchant, openid and mapping
 * type through the user-mapping table, and it tells whether a merchant's config enables stored
 * value. The lookup runs in two steps: the mapping row gives a member id, and that id is loaded
 * from the member table. Only the member id goes into the returned DTO.
 */
package com.brivitra.member.query;

import com.brivitra.member.dao.mapper.InMbrConfigMapper;
import com.brivitra.member.dao.mapper.InMbrUserMappingMapper;
import com.brivitra.member.dao.mapper.InMemberMapper;
import com.brivitra.member.dao.mapper.model.InMbrConfig;
import com.brivitra.member.dao.mapper.model.InMbrConfigExample;
import com.brivitra.member.dao.mapper.model.InMbrUserMapping;
import com.brivitra.member.dao.mapper.model.InMbrUserMappingExample;
import com.brivitra.member.dao.mapper.model.InMember;
import com.brivitra.member.query.condition.MbrUserMapingCondition;
import com.brivitra.member.query.dto.MemberDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员查询
 */
@Component
public class MemberQuery {

    @Autowired
    private InMbrUserMappingMapper inMbrUserMappingMapper;

    @Autowired
    private InMemberMapper inMemberMapper;

    @Autowired
    private InMbrConfigMapper inMbrConfigMapper;

    /**
     * 按商户、openid、映射类型查会员，无映射或会员不存在时返回null
     */
    public MemberDTO queryByMbrUserMapingCondition(MbrUserMapingCondition condition) {
        InMbrUserMappingExample example = new InMbrUserMappingExample();
        // All three condition fields are passed into the criteria, so each one takes part in the
        // match.
        example.createCriteria().andMerchantIdEqualTo(condition.getMerchantId())
                .andOpenIdEqualTo(condition.getOpenId()).andTypeEqualTo(condition.getType());
        List<InMbrUserMapping> list = inMbrUserMappingMapper.selectByExample(example);
        if (list.isEmpty()) {
            return null;
        }
        // The first mapping row decides which member is loaded. A mapping whose member row is gone
        // returns null, the same as having no mapping at all.
        InMember inMember = inMemberMapper.selectByPrimaryKey(list.get(0).getMemberId());
        if (inMember == null) {
            return null;
        }
        MemberDTO dto = new MemberDTO();
        dto.setId(inMember.getId());
        return dto;
    }

    /**
     * 商户开通了储值功能才可使用H5 C扫B
     */
    public Boolean isCanUserH5ctob(Long merchantId) {
        InMbrConfigExample example = new InMbrConfigExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId);
        List<InMbrConfig> list = inMbrConfigMapper.selectByExample(example);
        // Integer.valueOf(1).equals treats a null storedFunc as false without a null check. Only
        // the first config row is checked. For example, storedFunc 1 gives true, while 0 or null
        // gives false.
        return !list.isEmpty() && Integer.valueOf(1).equals(list.get(0).getStoredFunc());
    }
}
