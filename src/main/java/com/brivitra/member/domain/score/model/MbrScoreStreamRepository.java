/*
 * Persists MbrScoreStream entries through InMbrScoreStreamMapper. unbox converts the entity to an
 * InMbrScoreStream row and wrap converts a row back. save and update go through unbox and stamp a
 * create or update time. fromId and the three finders go through wrap, and each finder returns the
 * first row that matches one reference field plus the score type, or null when none match.
 * deleteByMemberId removes a member's rows by loading them and deleting each by primary key.
 */
package com.brivitra.member.domain.score.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.dao.mapper.InMbrScoreStreamMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreStream;
import com.brivitra.member.dao.mapper.model.InMbrScoreStreamExample;
import com.brivitra.member.share.member.model.MbrScoreGiftRuleId;
import com.brivitra.member.share.member.model.MbrScoreStreamId;
import com.brivitra.member.share.member.model.MbrStoredStreamId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.score.model.MbrScoreType;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * MbrScoreStream 仓库
 *
 */
@Component
public class MbrScoreStreamRepository implements Repository<MbrScoreStream, MbrScoreStreamId> {

    @Autowired
    private InMbrScoreStreamMapper inMbrScoreStreamMapper;


    @Override
    public MbrScoreStream fromId(MbrScoreStreamId id) {
        // The id argument must be non-null; a missing row yields null because wrap returns null
        // for a null record.
        InMbrScoreStream inMbrScoreStream = inMbrScoreStreamMapper.selectByPrimaryKey(id.getId());
        return wrap(inMbrScoreStream);


    }

    @Override
    public void update(MbrScoreStream scoreStream) {

        // The entity must already have an id, since it is read unconditionally below.
        // updateByPrimaryKeySelective writes only non-null fields, so optional references left
        // null by unbox keep their stored values and the create time is not touched.
        InMbrScoreStream inMbrScoreStream = unbox(scoreStream);
        inMbrScoreStream.setId(scoreStream.getId().getId());
        inMbrScoreStream.setUpdateTime(new Date());
        inMbrScoreStreamMapper.updateByPrimaryKeySelective(inMbrScoreStream);

    }

    @Override
    public void save(MbrScoreStream scoreStream) {
        // Only the create time is stamped; the update time stays null, so insertSelective leaves
        // it out.
        InMbrScoreStream inMbrScoreStream = unbox(scoreStream);
        inMbrScoreStream.setCreateTime(new Date());
        inMbrScoreStreamMapper.insertSelective(inMbrScoreStream);
        // The entity takes its id from whatever id the record holds after the insert.
        scoreStream.setId(new MbrScoreStreamId(inMbrScoreStream.getId()));
    }

    private InMbrScoreStream unbox(MbrScoreStream scoreStream) {
        InMbrScoreStream inMbrScoreStream = new InMbrScoreStream();
        // Member id and type are required: a null for either throws NullPointerException here.
        inMbrScoreStream.setMemberId(scoreStream.getMemberId().getId());
        inMbrScoreStream.setScore(scoreStream.getScore());
        inMbrScoreStream.setType(scoreStream.getType().value);
        // Optional references are copied only when present, otherwise the row field stays null and
        // the selective insert or update skips it.
        if (null != scoreStream.getMbrStoredStreamId()) {
            inMbrScoreStream.setMbrStoredStreamId(scoreStream.getMbrStoredStreamId().getId());
        }
        if (null != scoreStream.getMbrScoreGiftRuleId()) {
            inMbrScoreStream.setMbrScoreGiftRuleId(scoreStream.getMbrScoreGiftRuleId().getId());
        }
        if (null != scoreStream.getOrderRefundNum()) {
            inMbrScoreStream.setOrderRefundNum(scoreStream.getOrderRefundNum());
        }
        if (null != scoreStream.getOrderPayNum()) {
            inMbrScoreStream.setOrderPayNum(scoreStream.getOrderPayNum());
        }
        // These values are copied even when null; under the selective update a null still leaves
        // the stored column as it was.
        inMbrScoreStream.setPostTradingScore(scoreStream.getPostTradingScore());
        inMbrScoreStream.setRemark(scoreStream.getRemark());
        if (null != scoreStream.getPayEntry()) {
            inMbrScoreStream.setPayEntry(scoreStream.getPayEntry().value);
        }
        inMbrScoreStream.setMerchantUserId(scoreStream.getMerchantUserId());
        inMbrScoreStream.setStoreUserId(scoreStream.getStoreUserId());
        inMbrScoreStream.setStoreId(scoreStream.getStoreId());
        // Carrying the id over when present lets the same conversion serve save for a new entry
        // and update for a stored one.
        if (null != scoreStream.getId()) {
            inMbrScoreStream.setId(scoreStream.getId().getId());
        }
        return inMbrScoreStream;
    }

    private MbrScoreStream wrap(InMbrScoreStream inMbrScoreStream) {
        if (inMbrScoreStream == null) {
            return null;
        }

        // Nullable columns map to null rather than being converted: type is narrowed to a byte
        // before the lookup in MbrScoreType, and the id columns are wrapped in their id types only
        // when present.
        MbrScoreStream scoreStream = new MbrScoreStream(
                new MemberId(inMbrScoreStream.getMemberId()),
                inMbrScoreStream.getScore(),
                inMbrScoreStream.getType() == null ? null : MbrScoreType.getScoreType(inMbrScoreStream.getType().byteValue()),
                inMbrScoreStream.getMbrStoredStreamId() == null ? null : new MbrStoredStreamId(inMbrScoreStream.getMbrStoredStreamId().longValue()),
                inMbrScoreStream.getMbrScoreGiftRuleId() == null ? null : new MbrScoreGiftRuleId(inMbrScoreStream.getMbrScoreGiftRuleId().longValue()),
                inMbrScoreStream.getOrderRefundNum(),
                inMbrScoreStream.getOrderPayNum(),
                inMbrScoreStream.getPostTradingScore(),
                inMbrScoreStream.getRemark(),
                null == inMbrScoreStream.getPayEntry() ? null : PayEntry.getPayEntry(inMbrScoreStream.getPayEntry()),
                inMbrScoreStream.getMerchantUserId(),
                inMbrScoreStream.getStoreUserId(),
                inMbrScoreStream.getStoreId());
        if (null != inMbrScoreStream.getId()) {
            scoreStream.setId(new MbrScoreStreamId(inMbrScoreStream.getId()));
        }
        return scoreStream;
    }

    public MbrScoreStream fromPayOrderNumberAndType(String payOrderNumber, MbrScoreType type) {
        InMbrScoreStreamExample example = new InMbrScoreStreamExample();
        // No ordering is set, so when several rows share this pay order number and type, the row
        // that get(0) returns is up to the database.
        example.createCriteria().andOrderPayNumEqualTo(payOrderNumber)
                .andTypeEqualTo(type.value);
        List<InMbrScoreStream> inMbrScoreStreams = inMbrScoreStreamMapper.selectByExample(example);
        if (inMbrScoreStreams.isEmpty()){
            return null;
        }
        InMbrScoreStream inMbrScoreStream = inMbrScoreStreams.get(0);
        return wrap(inMbrScoreStream);
    }

    /**
     * Same lookup as fromPayOrderNumberAndType, keyed on the refund order number.
     */
    public MbrScoreStream fromOrderRefundNumAndType(String refundOrderNumber, MbrScoreType type) {
        InMbrScoreStreamExample example = new InMbrScoreStreamExample();
        example.createCriteria().andOrderRefundNumEqualTo(refundOrderNumber)
                .andTypeEqualTo(type.value);
        List<InMbrScoreStream> inMbrScoreStreams = inMbrScoreStreamMapper.selectByExample(example);
        if (inMbrScoreStreams.isEmpty()){
            return null;
        }
        InMbrScoreStream inMbrScoreStream = inMbrScoreStreams.get(0);
        return wrap(inMbrScoreStream);
    }

    /**
     * Same lookup, keyed on the raw stored-value stream id rather than an MbrStoredStreamId.
     */
    public MbrScoreStream fromMbrStoreStreamIdAndType(Long mbrStoredSteamId, MbrScoreType type) {
        InMbrScoreStreamExample example = new InMbrScoreStreamExample();
        example.createCriteria().andMbrStoredStreamIdEqualTo(mbrStoredSteamId)
                .andTypeEqualTo(type.value);
        List<InMbrScoreStream> inMbrScoreStreams = inMbrScoreStreamMapper.selectByExample(example);
        if (inMbrScoreStreams.isEmpty()){
            return null;
        }
        InMbrScoreStream inMbrScoreStream = inMbrScoreStreams.get(0);
        return wrap(inMbrScoreStream);
    }

    /**
     * Rows are loaded first and deleted one by one by primary key; a member with no rows causes no
     * delete calls.
     */
    public void deleteByMemberId(Long memberId) {
        InMbrScoreStreamExample inMbrScoreStreamExample = new InMbrScoreStreamExample();
        inMbrScoreStreamExample.createCriteria().andMemberIdEqualTo(memberId);
        List<InMbrScoreStream> list = inMbrScoreStreamMapper.selectByExample(inMbrScoreStreamExample);
        if (list!=null && list.size()>0){
            list.forEach(inMbrScoreStream -> inMbrScoreStreamMapper.deleteByPrimaryKey(inMbrScoreStream.getId()));
        }
    }
}
