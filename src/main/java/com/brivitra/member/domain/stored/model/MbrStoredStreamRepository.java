/*
 * Persists member stored-value streams and looks up a single stream by order or refund together
 * with its type. save maps the domain stream to a row, stamps both timestamps with the current
 * time, inserts it, and writes the row's id back onto the stream. Both lookups share first(),
 * which converts the first matching row back into a domain stream.
 */
package com.brivitra.member.domain.stored.model;

import com.brivitra.member.dao.mapper.InMbrStoredStreamMapper;
import com.brivitra.member.dao.mapper.model.InMbrStoredStream;
import com.brivitra.member.dao.mapper.model.InMbrStoredStreamExample;
import com.brivitra.member.share.member.model.MbrStoredStreamId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderRefundId;
import com.brivitra.member.share.stored.model.MbrStoredType;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员储值流水仓库
 */
@Component
public class MbrStoredStreamRepository {

    @Autowired
    private InMbrStoredStreamMapper inMbrStoredStreamMapper;

    public void save(MbrStoredStream stream) {
        InMbrStoredStream in = new InMbrStoredStream();
        // The member id and type are dereferenced without a null check, so a stream must carry
        // both before it is saved.
        in.setMemberId(stream.getMemberId().getId());
        in.setAmount(stream.getAmount());
        in.setPostTradingBalance(stream.getPostTradingBalance());
        in.setType(stream.getType().value);
        in.setPid(stream.getPid());
        in.setRemark(stream.getRemark());
        // Optional order links are turned into null columns instead of failing. A stream with no
        // order gets a null order id.
        in.setMbrOrderId(stream.getMbrOrderId() == null ? null : stream.getMbrOrderId().getId());
        in.setMbrOrderRefundId(stream.getMbrOrderRefundId() == null ? null : stream.getMbrOrderRefundId().getId());
        in.setMerchantUserId(stream.getMerchantUserId());
        in.setStoreUserId(stream.getStoreUserId());
        in.setStoreId(stream.getStoreId());
        // Both times come from the current moment at save. Nothing the caller passes in affects
        // them.
        in.setCreateTime(new Date());
        in.setUpdateTime(new Date());
        inMbrStoredStreamMapper.insertSelective(in);
        // The generated key is read from the inserted row object, so the caller's stream gains its
        // id as a side effect of save.
        stream.setId(new MbrStoredStreamId(in.getId()));
    }

    /**
     * 会员订单的某类储值流水
     */
    public MbrStoredStream from(Long mbrOrderId, MbrStoredType type) {
        InMbrStoredStreamExample example = new InMbrStoredStreamExample();
        // Matches on order id and type value. When more than one stream matches, only the first
        // row is returned.
        example.createCriteria().andMbrOrderIdEqualTo(mbrOrderId).andTypeEqualTo(type.value);
        return first(inMbrStoredStreamMapper.selectByExample(example));
    }

    /**
     * 会员退款单的某类储值流水
     */
    public MbrStoredStream fromMbrRefundId(Long mbrOrderRefundId, MbrStoredType type) {
        InMbrStoredStreamExample example = new InMbrStoredStreamExample();
        example.createCriteria().andMbrOrderRefundIdEqualTo(mbrOrderRefundId).andTypeEqualTo(type.value);
        return first(inMbrStoredStreamMapper.selectByExample(example));
    }

    /**
     * Returns null for an empty list. Otherwise it rebuilds the first row, mapping null order and
     * refund ids to null typed ids and the stored type code through MbrStoredType.
     */
    private MbrStoredStream first(List<InMbrStoredStream> list) {
        if (list.isEmpty()) {
            return null;
        }
        InMbrStoredStream in = list.get(0);
        MbrStoredStream stream = new MbrStoredStream(new MemberId(in.getMemberId()), in.getAmount(),
                in.getPostTradingBalance(), MbrStoredType.getStoredType(in.getType()), in.getPid(), in.getRemark(),
                in.getMbrOrderId() == null ? null : new MbrOrderId(in.getMbrOrderId()),
                in.getMbrOrderRefundId() == null ? null : new MbrOrderRefundId(in.getMbrOrderRefundId()),
                in.getMerchantUserId(), in.getStoreUserId(), in.getStoreId());
        stream.setId(new MbrStoredStreamId(in.getId()));
        return stream;
    }
}
