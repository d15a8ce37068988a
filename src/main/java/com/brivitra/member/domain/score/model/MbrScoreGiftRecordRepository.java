/*
 * Persists points gift exchange records by converting between the domain entity and the
 * InMbrScoreGiftRecord row. Save inserts a row and writes its id back to the entity. Update writes
 * the row by primary key. fromClaimCode finds the single record for a claim code within a
 * merchant. Members' records can also be counted per rule or deleted.
 */
package com.brivitra.member.domain.score.model;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMbrScoreGiftRecordMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRecord;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRecordExample;
import com.brivitra.member.share.member.model.ClaimStatus;
import com.brivitra.member.share.member.model.MbrScoreGiftRecordId;
import com.brivitra.member.share.member.model.MbrScoreGiftRuleId;
import com.brivitra.member.share.member.model.MbrScoreStreamId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MbrScoreGiftRecordRepository implements Repository<MbrScoreGiftRecord, MbrScoreGiftRecordId> {

    @Autowired
    private InMbrScoreGiftRecordMapper inMbrScoreGiftRecordMapper;


    @Override
    public MbrScoreGiftRecord fromId(MbrScoreGiftRecordId mbrScoreGiftRecordId) {
        return null;
    }

    @Override
    public void update(MbrScoreGiftRecord mbrScoreGiftRecord) {
        Objects.requireNonNull(mbrScoreGiftRecord);
        InMbrScoreGiftRecord inMbrScoreGiftRecord = unbox(mbrScoreGiftRecord);
        // The selective update writes only non-null row fields, so a field set to null on the
        // entity keeps its stored value.
        inMbrScoreGiftRecordMapper.updateByPrimaryKeySelective(inMbrScoreGiftRecord);
    }

    @Override
    public void save(MbrScoreGiftRecord mbrScoreGiftRecord) {
        Objects.requireNonNull(mbrScoreGiftRecord);
        InMbrScoreGiftRecord inMbrScoreGiftRecord = unbox(mbrScoreGiftRecord);
        inMbrScoreGiftRecordMapper.insertSelective(inMbrScoreGiftRecord);
        // After the insert, the row's id is copied back onto the entity so callers can use the new
        // key.
        mbrScoreGiftRecord.setId(new MbrScoreGiftRecordId(inMbrScoreGiftRecord.getId()));
    }

    /**
     * Selects the member's rows and deletes them one by one by primary key; no matches means
     * nothing is deleted.
     */
    public void deleteByMemberId(Long memberId) {
        InMbrScoreGiftRecordExample example = new InMbrScoreGiftRecordExample();
        example.createCriteria().andMemberIdEqualTo(memberId);
        List<InMbrScoreGiftRecord> list = inMbrScoreGiftRecordMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            list.forEach(grant -> {
                inMbrScoreGiftRecordMapper.deleteByPrimaryKey(grant.getId());
            });
        }
    }

    public MbrScoreGiftRecord fromClaimCode(String claimCode, Long merchantId) {
        Objects.requireNonNull(claimCode);
        InMbrScoreGiftRecordExample example = new InMbrScoreGiftRecordExample();
        example.createCriteria().andClaimCodeEqualTo(claimCode).andMerchantIdEqualTo(merchantId);
        List<InMbrScoreGiftRecord> records = inMbrScoreGiftRecordMapper.selectByExample(example);
        // Zero matches means the code is invalid for this merchant, and more than one means the
        // data is inconsistent. Either way an exception is thrown, so a return always wraps
        // exactly one record.
        if (records == null || records.size() == 0) {
            throw new BaseException("-1", "无效的取货码");
        }
        if (records.size() > 1) {
            throw new BaseException("-1", "积分兑换记录数据异常");
        }
        return wrap(records.get(0));
    }

    /**
     * Both ids are dereferenced, so neither may be null; the result is how many exchanges this
     * member has made under the rule.
     */
    public long queryGiftCount(MemberId memberId, MbrScoreGiftRuleId scoreGiftRuleId) {
        InMbrScoreGiftRecordExample example = new InMbrScoreGiftRecordExample();
        example.createCriteria().andMemberIdEqualTo(memberId.getId())
                .andMemberScoreGiftRuleIdEqualTo(scoreGiftRuleId.getId());
        return inMbrScoreGiftRecordMapper.countByExample(example);
    }

    private InMbrScoreGiftRecord unbox(MbrScoreGiftRecord record) {
        Objects.requireNonNull(record);
        InMbrScoreGiftRecord in = new InMbrScoreGiftRecord();
        // Missing identity objects become null columns, so an entity without an id maps to a row
        // with a null key for insert.
        in.setId(record.getId() == null ? null : record.getId().getId());
        in.setMemberId(record.getMemberId() == null ? null : record.getMemberId().getId());
        in.setMemberScoreGiftRuleId(record.getMbrScoreGiftRuleId() == null ? null : record.getMbrScoreGiftRuleId().getId());
        in.setMerchantId(record.getMerchantId() == null ? null : record.getMerchantId().getId());
        in.setStoreId(record.getStoreId());
        in.setStoreUserId(record.getStoreUserId());
        in.setMerchantUserId(record.getMerchantUserId());
        // Requires a non-null timestamp, which the entity constructor always sets.
        in.setCreateTime(record.getTimestamp().getCreateTime());
        in.setUpdateTime(record.getTimestamp().getUpdateTime());
        in.setClaimCode(record.getClaimCode());
        // The status is stored as its code; it is non-null because the constructor defaults it to
        // unclaimed.
        in.setClaimStatus(record.getClaimStatus().code);
        in.setClaimTime(record.getClaimTime());
        in.setMbrScoreStreamId(null == record.getMbrScoreStreamId() ? null : record.getMbrScoreStreamId().getId());
        return in;
    }

    private MbrScoreGiftRecord wrap(InMbrScoreGiftRecord in) {
        // Member, rule and merchant ids are always wrapped even when their column is null, while a
        // null stream id stays null. The stored status code goes back through
        // ClaimStatus.getStatus.
        return new MbrScoreGiftRecord(new MbrScoreGiftRecordId(in.getId()),
                new MemberId(in.getMemberId()),
                new MbrScoreGiftRuleId(in.getMemberScoreGiftRuleId()),
                new MerchantId(in.getMerchantId()),
                in.getStoreId(),
                in.getStoreUserId(),
                in.getMerchantUserId(),
                in.getCreateTime(),
                in.getUpdateTime(),
                in.getClaimCode(),
                ClaimStatus.getStatus(in.getClaimStatus()),
                in.getClaimTime(),
                null == in.getMbrScoreStreamId() ? null : new MbrScoreStreamId(in.getMbrScoreStreamId()));
    }
}
