/*
 * Stores member score-gift records by copying each domain record onto an InMbrScoreGiftRecord row
 * and passing it to the generated mapper. It removes a member's records by first selecting them by
 * member id and then deleting each row by its primary key.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMbrScoreGiftRecordMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRecord;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRecordExample;

import java.util.List;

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

    }

    @Override
    public void save(MbrScoreGiftRecord mbrScoreGiftRecord) {
        // Flattens the record field by field: the member and gift-rule id wrappers become their
        // raw values, and a missing wrapper becomes a null column instead of a
        // NullPointerException.
        InMbrScoreGiftRecord inMbrScoreGiftRecord = new InMbrScoreGiftRecord();
        inMbrScoreGiftRecord.setMemberId(mbrScoreGiftRecord.getMemberId() == null ? null : mbrScoreGiftRecord.getMemberId().getId());
        inMbrScoreGiftRecord.setMemberScoreGiftRuleId(mbrScoreGiftRecord.getMbrScoreGiftRuleId() == null ? null : mbrScoreGiftRecord.getMbrScoreGiftRuleId().getId());
        inMbrScoreGiftRecord.setStoreId(mbrScoreGiftRecord.getStoreId());
        inMbrScoreGiftRecord.setStoreUserId(mbrScoreGiftRecord.getStoreUserId());
        inMbrScoreGiftRecord.setMerchantUserId(mbrScoreGiftRecord.getMerchantUserId());
        inMbrScoreGiftRecord.setCreateTime(mbrScoreGiftRecord.getCreateTime());
        inMbrScoreGiftRecord.setUpdateTime(mbrScoreGiftRecord.getUpdateTime());
        // The selective insert writes only non-null fields, and the generated row id is not copied
        // back onto the domain record.
        inMbrScoreGiftRecordMapper.insertSelective(inMbrScoreGiftRecord);
    }

    /**
     * Removes every gift record of the given member with one select by member id, then one delete
     * by primary key per matching row, so three matching rows cost four statements.
     */
    public void deleteByMemberId(Long memberId){
        InMbrScoreGiftRecordExample example = new InMbrScoreGiftRecordExample();
        example.createCriteria().andMemberIdEqualTo(memberId);
        List<InMbrScoreGiftRecord> inMbrScoreGiftRecords = example == null ? null : inMbrScoreGiftRecordMapper.selectByExample(example);
        // A null or empty result means the member has no records, and nothing is deleted.
        if (inMbrScoreGiftRecords != null && inMbrScoreGiftRecords.size() > 0){
            inMbrScoreGiftRecords.forEach(inMbrScoreGiftRecord->{
                inMbrScoreGiftRecordMapper.deleteByPrimaryKey(inMbrScoreGiftRecord.getId());
            });
        }
    }


}
