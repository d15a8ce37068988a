/*
 * Maps MbrScoreStream entities to and from InMbrScoreStream rows through InMbrScoreStreamMapper.
 * unbox turns an entity into a row by unwrapping the typed ids and the enum's value, and wrap does
 * the reverse, turning a missing row into null. save and update both go through unbox before the
 * mapper's selective insert or primary-key update. The finder methods build an
 * InMbrScoreStreamExample, run selectByExample and wrap the first row, and they return null when
 * nothing matches.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.scoregift.model.MbrScoreType;
import com.brivitra.member.dao.mapper.InMbrScoreStreamMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreStream;
import com.brivitra.member.dao.mapper.model.InMbrScoreStreamExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name is the fully qualified class name, so it cannot clash with another bean
 * that has the same simple class name.
 */
@Component("com.brivitra.domain.member.model.MbrScoreStreamRepository")
public class MbrScoreStreamRepository implements Repository<MbrScoreStream, MbrScoreStreamId> {
    @Autowired
    private InMbrScoreStreamMapper inMbrScoreStreamMapper;


    @Override
    public MbrScoreStream fromId(MbrScoreStreamId mbrScoreStreamId) {
        // The id argument must be non-null; if the mapper returns no row, wrap turns that into a
        // null result.
        InMbrScoreStream inMbrScoreStream = inMbrScoreStreamMapper.selectByPrimaryKey(mbrScoreStreamId.getId());
        return wrap(inMbrScoreStream);
    }

    @Override
    public void update(MbrScoreStream mbrScoreStream) {
        // unbox never copies the id, so it is set here before the primary-key update, which would
        // otherwise have no key; updateTime is stamped on every call.
        InMbrScoreStream inMbrScoreStream = unbox(mbrScoreStream);
        inMbrScoreStream.setId(mbrScoreStream.getId().getId());
        inMbrScoreStream.setUpdateTime(new Date());
        inMbrScoreStreamMapper.updateByPrimaryKeySelective(inMbrScoreStream);
    }

    @Override
    public void save(MbrScoreStream mbrScoreStream) {
        InMbrScoreStream inMbrScoreStream = unbox(mbrScoreStream);
        // The creation time is stamped on the row only; the entity's own createTime field is
        // neither read nor changed.
        inMbrScoreStream.setCreateTime(new Date());
        inMbrScoreStreamMapper.insertSelective(inMbrScoreStream);
        // The key is read back from the row object after the insert and stored on the entity, so
        // callers see the id only after save returns, and only if the insert wrote the key into
        // the row.
        mbrScoreStream.setId(new MbrScoreStreamId(inMbrScoreStream.getId()));
    }

    private InMbrScoreStream unbox(MbrScoreStream mbrScoreStream) {
        InMbrScoreStream inMbrScoreStream = new InMbrScoreStream();
        // memberId and type are dereferenced without a null check, so both must be set on the
        // entity before save or update.
        inMbrScoreStream.setMemberId(mbrScoreStream.getMemberId().getId());
        inMbrScoreStream.setScore(mbrScoreStream.getScore());
        inMbrScoreStream.setType(mbrScoreStream.getType().value);
        // Optional references are unwrapped only when present, and the row field stays null
        // otherwise; score, postTradingScore and remark are copied as they are, nulls included.
        if (mbrScoreStream.getMbrStoredStreamId() != null) {
            inMbrScoreStream.setMbrStoredStreamId(mbrScoreStream.getMbrStoredStreamId().getId());
        }
        if (mbrScoreStream.getMbrScoreGiftRuleId() != null) {
            inMbrScoreStream.setMbrScoreGiftRuleId(mbrScoreStream.getMbrScoreGiftRuleId().getId());
        }
        if (mbrScoreStream.getOrderRefundNum() != null) {
            inMbrScoreStream.setOrderRefundNum(mbrScoreStream.getOrderRefundNum());
        }
        if (mbrScoreStream.getOrderPayNum() != null) {
            inMbrScoreStream.setOrderPayNum(mbrScoreStream.getOrderPayNum());
        }
        inMbrScoreStream.setPostTradingScore(mbrScoreStream.getPostTradingScore());
        if (mbrScoreStream.getStoreId() != null) {
            inMbrScoreStream.setStoreId(mbrScoreStream.getStoreId().getId());
        }
        if (mbrScoreStream.getStoreUserId() != null) {
            inMbrScoreStream.setStoreUserId(mbrScoreStream.getStoreUserId().getId());
        }
        if (mbrScoreStream.getMerchantUserId() != null) {
            inMbrScoreStream.setMerchantUserId(mbrScoreStream.getMerchantUserId().getId());
        }
        inMbrScoreStream.setRemark(mbrScoreStream.getRemark());
        return inMbrScoreStream;
    }

    private MbrScoreStream wrap(InMbrScoreStream inMbrScoreStream) {
        if (inMbrScoreStream == null) {
            return null;
        }

        // The id-taking constructor marks the result as a stored entity. memberId is wrapped even
        // when its column is null, while type, through MbrScoreType.getScoreType, and the optional
        // ids become null when their columns are null.
        return new MbrScoreStream(
                new MbrScoreStreamId(inMbrScoreStream.getId()),
                new MemberId(inMbrScoreStream.getMemberId()),
                inMbrScoreStream.getScore(),
                inMbrScoreStream.getType() == null ? null : MbrScoreType.getScoreType(inMbrScoreStream.getType()),
                inMbrScoreStream.getMbrStoredStreamId() == null ? null : new MbrStoredStreamId(inMbrScoreStream.getMbrStoredStreamId()),
                inMbrScoreStream.getMbrScoreGiftRuleId() == null ? null : new MbrScoreGiftRuleId(inMbrScoreStream.getMbrScoreGiftRuleId()),
                inMbrScoreStream.getOrderRefundNum(),
                inMbrScoreStream.getOrderPayNum(),
                inMbrScoreStream.getPostTradingScore(),
                inMbrScoreStream.getStoreId() == null ? null : new StoreId(inMbrScoreStream.getStoreId()),
                inMbrScoreStream.getStoreUserId() == null ? null : new StoreUserId(inMbrScoreStream.getStoreUserId()),
                inMbrScoreStream.getMerchantUserId() == null ? null : new MerchantUserId(inMbrScoreStream.getMerchantUserId()),
                inMbrScoreStream.getRemark()
        );
    }

    /**
     * 根据支付订单编号和类型查询积分流水
     */
    public MbrScoreStream fromPayOrderNumberAndType(String payOrderNumber, MbrScoreType type) {
        // Pay order number and type.value must both match, so type must be non-null. No ordering
        // is given, so if several rows match, which one get(0) returns depends on the order the
        // query yields them.
        InMbrScoreStreamExample example = new InMbrScoreStreamExample();
        example.createCriteria().andOrderPayNumEqualTo(payOrderNumber).andTypeEqualTo(type.value);
        List<InMbrScoreStream> inMbrScoreStreams = inMbrScoreStreamMapper.selectByExample(example);
        if (inMbrScoreStreams.isEmpty()) {
            return null;
        }

        InMbrScoreStream inMbrScoreStream = inMbrScoreStreams.get(0);
        return wrap(inMbrScoreStream);
    }

    /**
     * 根据退款订单编号和类型查询积分流水
     */
    public MbrScoreStream fromRefundNumAndType(String refundOrderNumber, MbrScoreType type) {
        InMbrScoreStreamExample example = new InMbrScoreStreamExample();
        // Same lookup as the pay-order finder, but on the refund order number column.
        example.createCriteria().andOrderRefundNumEqualTo(refundOrderNumber).andTypeEqualTo(type.value);
        List<InMbrScoreStream> inMbrScoreStreams = inMbrScoreStreamMapper.selectByExample(example);
        if (inMbrScoreStreams.isEmpty()) {
            return null;
        }

        InMbrScoreStream inMbrScoreStream = inMbrScoreStreams.get(0);
        return wrap(inMbrScoreStream);
    }

    /**
     * 根据充值流水id查询充值积分明细
     *
     * @param mbrStoredStreamId
     * @return
     */
    public MbrScoreStream fromMbrStoredStreamId(MbrStoredStreamId mbrStoredStreamId) {
        InMbrScoreStreamExample example = new InMbrScoreStreamExample();
        // Filters only on the stored-stream id, with no type condition, so any score entry linked
        // to that stored-value entry can be returned.
        example.createCriteria().andMbrStoredStreamIdEqualTo(mbrStoredStreamId.getId());
        List<InMbrScoreStream> inMbrScoreStreams = inMbrScoreStreamMapper.selectByExample(example);
        if (inMbrScoreStreams.isEmpty()) {
            return null;
        }

        InMbrScoreStream inMbrScoreStream = inMbrScoreStreams.get(0);
        return wrap(inMbrScoreStream);
    }

    /**
     * 未实现查询，始终返回 null
     */
    public MbrScoreStream fromPayOrderNumberAndRefundOrderNumberAndType(String payOrderNumber, String refundOrderNumber, MbrScoreType type) {

        return null;
    }

    /**
     * 通过会员id清除被删除的会员数据
     *
     * @param memberId
     */
    public void deleteByMemberId(Long memberId) {
        InMbrScoreStreamExample example = new InMbrScoreStreamExample();
        example.createCriteria().andMemberIdEqualTo(memberId);
        // Rows are loaded first and then deleted one at a time by primary key, so each matching
        // entry costs a separate delete statement; an empty or null result deletes nothing.
        List<InMbrScoreStream> list = inMbrScoreStreamMapper.selectByExample(example);
        if (null != list && list.size() > 0) {
            list.forEach(inMbrScoreStream -> inMbrScoreStreamMapper.deleteByPrimaryKey(inMbrScoreStream.getId()));
        }
    }
}
