/*
 * Moves a member's score stream records to another member id through one mapper call, after
 * rejecting a null source or target id.
 */
package com.brivitra.member.domain.member.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.member.dao.dal.MbrScoreStreamDalMapper;
import com.brivitra.member.share.member.model.MemberId;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MemberScoreService {

    @Autowired
    private MbrScoreStreamDalMapper mbrScoreStreamDalMapper;

    public void transfer(MemberId sourceMember, MemberId targerMember) {
        // Only the MemberId objects are checked; the ids inside them are passed to the mapper as
        // they are.
        if (Objects.isNull(sourceMember) || Objects.isNull(targerMember)) {
            throw new BaseException("", "会员Id不能为空!");
        }
        mbrScoreStreamDalMapper.transfer(sourceMember.getId(), targerMember.getId());
    }
}
