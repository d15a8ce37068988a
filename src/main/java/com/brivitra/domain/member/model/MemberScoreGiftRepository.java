/*
 * Persists MemberScoreGift records by copying them into an InMemberScoreGift row and inserting it
 * through the injected mapper. save is the path that writes data: it flattens each id wrapper to
 * its raw value, stores the score type's value in the status column, and then copies the generated
 * key back into the entity as a MemberScoreGiftId.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMemberScoreGiftMapper;
import com.brivitra.member.dao.mapper.model.InMemberScoreGift;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MemberScoreGiftRepository implements Repository<MemberScoreGift, MemberScoreGiftId>  {

    @Autowired
    private InMemberScoreGiftMapper inMemberScoreGiftMapper;

    @Override
    public MemberScoreGift fromId(MemberScoreGiftId memberScoreGiftId) {
        return null;
    }

    @Override
    public void update(MemberScoreGift memberScoreGift) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void save(MemberScoreGift memberScoreGift) {
        InMemberScoreGift inMemberScoreGift = new InMemberScoreGift();
        inMemberScoreGift.setMemberId(memberScoreGift.getMemberId().getId());
        inMemberScoreGift.setScoreGiftId(memberScoreGift.getScoreGiftId().getId());
        inMemberScoreGift.setScore(memberScoreGift.getScore());
        inMemberScoreGift.setGoodsName(memberScoreGift.getGoodsName());
        // The score type goes into the status column as its value, so the record's score type must
        // not be null.
        inMemberScoreGift.setStatus(memberScoreGift.getScoreType().value);
        inMemberScoreGift.setMerchantId(memberScoreGift.getMerchantId().getId());
        inMemberScoreGift.setCreateTime(memberScoreGift.getCreateTime());
        inMemberScoreGift.setUpdateTime(memberScoreGift.getUpdateTime());
        inMemberScoreGift.setAvailableScore(memberScoreGift.getAvailableScore());
        OperationInfo storeOptInfo = memberScoreGift.getOperationInfo();
        // Store, store user and terminal type are optional: a null one leaves its column null
        // instead of failing, but the operation info itself must be non-null.
        inMemberScoreGift.setStoreId(storeOptInfo.getStoreId() == null ? null : storeOptInfo.getStoreId().getId());
        inMemberScoreGift.setStoreUserId(storeOptInfo.getStoreUserId() == null ? null : storeOptInfo.getStoreUserId().getId());
        inMemberScoreGift.setTerminalType(storeOptInfo.getTerminalType() == null ? null : storeOptInfo.getTerminalType().value);
        inMemberScoreGift.setTerminalNum(storeOptInfo.getTerminalNum());
        inMemberScoreGift.setMerchantUserId(storeOptInfo.getMerchantUserId().getId());
        inMemberScoreGiftMapper.insertSelective(inMemberScoreGift);
        // The id is read from the row after insertSelective, so the mapper must write the
        // generated key back into it.
        memberScoreGift.setId(new MemberScoreGiftId(inMemberScoreGift.getId()));
    }
}
