/*
 * Converts member stored-value stream records between the domain MbrStoredStream and the
 * InMbrStoredStream row handled by the injected mapper. Every read goes through wrap, which turns
 * stored codes back into enums and ids. Every write goes through unbox, which flattens the domain
 * object into a new row object. Each lookup by pay number, refund number or parent id filters on
 * the type column plus one other column, keeps only the first row found and returns null when
 * nothing matches.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.rechargerule.model.MbrRechargeRuleId;
import com.brivitra.domain.rechargerule.model.MbrStoredType;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.member.dao.mapper.InMbrStoredStreamMapper;
import com.brivitra.member.dao.mapper.model.InMbrStoredStream;
import com.brivitra.member.dao.mapper.model.InMbrStoredStreamExample;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The bean name is the fully qualified class name, so it cannot collide with another bean that has
 * the same simple name.
 */
@Component("com.brivitra.domain.member.model.MbrStoredStreamRepository")
public class MbrStoredStreamRepository implements Repository<MbrStoredStream, MbrStoredStreamId> {

    @Autowired
    private InMbrStoredStreamMapper inMbrStoredStreamMapper;

    /**
     * Returns null instead of throwing when no row has the key; otherwise rebuilds the stream with
     * its id.
     */
    @Override
    public MbrStoredStream fromId(MbrStoredStreamId mbrStoredStreamId) {
        InMbrStoredStream inMbrStoredStream = inMbrStoredStreamMapper.selectByPrimaryKey(mbrStoredStreamId.getId());
        if (inMbrStoredStream == null) { return null; }
        return this.wrap(inMbrStoredStream);
    }

    /**
     * The type decides which column objectId is matched against and how it is cast. CONSUME_REFUND
     * needs a String refund number, RECHARGE and STORGE_CARD_CONSUMPTION need a String pay number,
     * and RECHARGE_GIFT needs a Long parent id. A mismatched argument fails with
     * ClassCastException, and any other type throws UnsupportedOperationException. For example,
     * RECHARGE with a pay number matches rows whose type equals RECHARGE.value and whose pay
     * number equals that string.
     */
    public MbrStoredStream from(Object objectId,MbrStoredType type) {
        InMbrStoredStreamExample example = new InMbrStoredStreamExample();
        InMbrStoredStreamExample.Criteria criteria = example.createCriteria();
        criteria.andTypeEqualTo(type.value);
        switch (type){
            case CONSUME_REFUND:
                criteria.andOrderRefundNumEqualTo((String) objectId);
                break;
            case RECHARGE:
            case STORGE_CARD_CONSUMPTION:
                criteria.andOrderPayNumEqualTo((String) objectId);
                break;
            case RECHARGE_GIFT:
                criteria.andPidEqualTo((Long) objectId);
                break;
            default:
                throw new UnsupportedOperationException("不支持的类型!");
        }
        List<InMbrStoredStream> inMbrStoredStreams = inMbrStoredStreamMapper.selectByExample(example);
        if (inMbrStoredStreams.isEmpty()) { return null; }
        return this.wrap(inMbrStoredStreams.get(0));
    }

    



    /**
     * Updates by the id that unbox copies from the stream, and stamps updateTime only; createTime
     * is never set on this row object.
     */
    @Override
    public void update(MbrStoredStream mbrStoredStream) {
        InMbrStoredStream in = unbox(mbrStoredStream);
        in.setUpdateTime(new Date());
        inMbrStoredStreamMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(MbrStoredStream mbrStoredStream) {
        // createTime is set here rather than in unbox, so only inserts carry it.
        InMbrStoredStream in = unbox(mbrStoredStream);
        in.setCreateTime(new Date());
        inMbrStoredStreamMapper.insertSelective(in);
        // Copies the id found on the row object after the insert onto the domain stream, so
        // callers can read it after save.
        mbrStoredStream.setId(new MbrStoredStreamId(in.getId()));
    }

    /**
     * Ids and enum fields are reduced to their raw id, value or code, and become null when absent.
     * The id is copied only if the stream already has one, which is true for update but not for a
     * new stream passed to save.
     */
    private InMbrStoredStream unbox(MbrStoredStream mbrStoredStream) {
        InMbrStoredStream in = new InMbrStoredStream();
        Optional<MbrStoredStream> optional = Optional.ofNullable(mbrStoredStream);
        in.setId(optional.map(o -> o.getId()).map(o -> o.getId()).orElse(null));
        in.setAmount(mbrStoredStream.getAmount());
        in.setMbrRechargeRuleId(optional.map(o -> o.getMbrMbrRechargeRuleId()).map(o -> o.getId()).orElse(null));
        in.setMbrScoreGrandTotalRuleId(optional.map(o -> o.getMbrMbrScoreGrandTotalRuleId()).map(o -> o.getId()).orElse(null));
        in.setMemberId(optional.map(o -> o.getMemberId()).map(o -> o.getId()).orElse(null));
        in.setMerchantUserId(mbrStoredStream.getMerchantUserId());
        in.setOrderPayNum(mbrStoredStream.getOrderPayNum());
        in.setOrderRefundNum(mbrStoredStream.getOrderRefundNum());
        in.setPayEntry(optional.map(o -> o.getPayEntry()).map(o -> o.value).orElse(null));
        in.setPayTerminal(optional.map(o -> o.getPayTerminal()).map(o -> o.code).orElse(null));
        in.setPayType(optional.map(o -> o.getPayType()).map(o -> o.value).orElse(null));
        in.setPayTime(mbrStoredStream.getPayTime());
        in.setPid(mbrStoredStream.getPid());
        in.setStoreId(mbrStoredStream.getStoreId());
        in.setStoreUserId(mbrStoredStream.getStoreUserId());
        in.setPostTradingBalance(mbrStoredStream.getPostTradingBalance());
        in.setRemark(mbrStoredStream.getRemark());
        // Type is read without a null check, so a stream passed to save or update must have its
        // type set.
        in.setType(mbrStoredStream.getType().value);
        return in;
    }

    /**
     * The reverse of unbox: each stored code goes back through its enum's lookup and a null column
     * becomes a null field. memberId is the exception and is always wrapped.
     */
    private MbrStoredStream wrap(InMbrStoredStream in){
        MbrStoredStream mbrStoredStream = new MbrStoredStream(new MemberId(in.getMemberId()),
                                            in.getAmount(),
                                            in.getPostTradingBalance(),
                                            (in.getType() == null ? null : MbrStoredType.getStoredType(in.getType())),
                                            in.getOrderPayNum(),
                                            in.getOrderRefundNum(),
                                            in.getPid(),
                                            (in.getPayEntry() == null ? null : PayEntry.getPayEntry(Integer.valueOf(in.getPayEntry()))),
                                            (in.getPayType() == null ? null : PayType.getPayType(in.getPayType())),
                                            (in.getPayTerminal() == null ? null : PayTerminal.getPayTerminalByCode(in.getPayTerminal())),
                                            in.getPayTime(),
                                            (in.getMbrRechargeRuleId() == null ? null : new MbrRechargeRuleId(in.getMbrRechargeRuleId())),
                                            (in.getMbrScoreGrandTotalRuleId() == null ? null : new MbrScoreGrandTotalRuleId(in.getMbrScoreGrandTotalRuleId())),
                                            in.getStoreId(),
                                            in.getStoreUserId(),
                                            in.getMerchantUserId(),
                                            in.getRemark());
        if (null != in.getId()) {
            mbrStoredStream.setId(new MbrStoredStreamId(in.getId()));
        }
        return mbrStoredStream;
    }

    /**
     * Same filtering as from but on the pay number for any type. For example, a pay number with
     * CONSUME_REFUND matches only rows that have both, and returns the first of them.
     */
    public MbrStoredStream fromPayOrderNumberAndType(String payOrderNumber,MbrStoredType type) {
        InMbrStoredStreamExample example = new InMbrStoredStreamExample();
        example.createCriteria().andOrderPayNumEqualTo(payOrderNumber).andTypeEqualTo(type.value);
        List<InMbrStoredStream> inMbrStoredStreams = inMbrStoredStreamMapper.selectByExample(example);
        if (inMbrStoredStreams.isEmpty()) {
            return null;
        } else {
            InMbrStoredStream inMbrStoredStream = inMbrStoredStreams.get(0);
            return this.wrap(inMbrStoredStream);
        }
    }

    /**
     * Mirror of fromPayOrderNumberAndType on the refund number column.
     */
    public MbrStoredStream fromPayRefundNumAndType(String refundNum,MbrStoredType type) {
        InMbrStoredStreamExample example = new InMbrStoredStreamExample();
        example.createCriteria().andOrderRefundNumEqualTo(refundNum).andTypeEqualTo(type.value);
        List<InMbrStoredStream> inMbrStoredStreams = inMbrStoredStreamMapper.selectByExample(example);
        if (inMbrStoredStreams.isEmpty()) {
            return null;
        } else {
            InMbrStoredStream inMbrStoredStream = inMbrStoredStreams.get(0);
            return this.wrap(inMbrStoredStream);
        }
    }

    /**
     * Loads every stream row of the member and deletes them one by one by primary key; a member
     * with no rows causes no delete.
     */
    public void deleteByMemberId(Long memberId) {
        InMbrStoredStreamExample example = new InMbrStoredStreamExample();
        example.createCriteria().andMemberIdEqualTo(memberId);
        List<InMbrStoredStream> list = example == null? null:inMbrStoredStreamMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            list.forEach(inMbrStoredStream ->{
                inMbrStoredStreamMapper.deleteByPrimaryKey(inMbrStoredStream.getId());
            });
        }
    }
}
