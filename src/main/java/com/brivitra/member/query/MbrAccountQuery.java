/*
 * Reads a member's account row by member id and copies only the member id, available score and
 * available balance into a DTO. It returns null when the member has no account row.
 */
package com.brivitra.member.query;

import com.brivitra.member.dao.mapper.InMbrAccountMapper;
import com.brivitra.member.dao.mapper.model.InMbrAccount;
import com.brivitra.member.dao.mapper.model.InMbrAccountExample;
import com.brivitra.member.query.dto.MbrAccountDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员账户查询
 */
@Component
public class MbrAccountQuery {

    @Autowired
    private InMbrAccountMapper inMbrAccountMapper;

    public MbrAccountDTO queryBymemberId(Long memberId) {
        InMbrAccountExample example = new InMbrAccountExample();
        example.createCriteria().andMemberIdEqualTo(memberId);
        // If several account rows share the member id, only the first returned row is used.
        List<InMbrAccount> list = inMbrAccountMapper.selectByExample(example);
        if (list.isEmpty()) {
            return null;
        }
        InMbrAccount account = list.get(0);
        MbrAccountDTO dto = new MbrAccountDTO();
        dto.setMemberId(account.getMemberId());
        dto.setAvailableScore(account.getAvailableScore());
        dto.setAvailableBalance(account.getAvailableBalance());
        return dto;
    }
}
