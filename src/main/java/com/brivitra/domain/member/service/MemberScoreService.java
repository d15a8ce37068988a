/*
 * Hands a score transfer between two members to the mapper's transfer with both ids; a null
 * MemberId on either side raises BaseException with an empty code before the mapper is called.
 */
package com.brivitra.domain.member.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.member.dao.dal.MbrScoreStreamDalMapper;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MemberScoreService {

    @Autowired
    private MbrScoreStreamDalMapper mbrScoreStreamDalMapper;

    public void transfer(MemberId sourceMember,MemberId targerMember){
        if(Objects.isNull(sourceMember)||Objects.isNull(targerMember)){
            throw new BaseException("","会员Id不能为空!");
        }
        mbrScoreStreamDalMapper.transfer(sourceMember.getId(),targerMember.getId());
    }
}
