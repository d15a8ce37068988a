/*
 * Persists score ledger entries as InMemberScoreDetail rows and reads them back. Every read goes
 * through wrap, which rebuilds OperationInfo and ScoreType from the columns. The lookup by pay
 * order number and type, and the one by pay order, refund order and type, return null when nothing
 * matches and the first row when several do. Entries are insert-only: save flattens an entry and
 * writes the generated id back onto it, while update always throws.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.scoregift.model.ScoreType;
import com.brivitra.member.dao.mapper.InMemberScoreDetailMapper;
import com.brivitra.member.dao.mapper.model.InMemberScoreDetail;
import com.brivitra.member.dao.mapper.model.InMemberScoreDetailExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员积分明细仓库
 */
@Component
public class MemberScoreDetailRepository implements Repository<MemberScoreDetail, MemberScoreDetailId> {

    private final InMemberScoreDetailMapper inMemberScoreDetailMapper;

    @Autowired
    public MemberScoreDetailRepository(InMemberScoreDetailMapper inMemberScoreDetailMapper) {
        this.inMemberScoreDetailMapper = inMemberScoreDetailMapper;
    }

    @Override
    public MemberScoreDetail fromId(MemberScoreDetailId id) {
        // Unlike MemberCardRepository.fromId, a null row from the mapper ends up as a null return
        // here, which callers must check for.
        InMemberScoreDetail inDetail = inMemberScoreDetailMapper.selectByPrimaryKey(id.getId());
        return wrap(inDetail);
    }

    /**
     * 根据支付订单号和类型查询积分明细
     * @param payOrderNumber
     * @param type
     * @return
     */
    public MemberScoreDetail fromPayOrderNumberAndType(String payOrderNumber, ScoreType type){
        InMemberScoreDetailExample example = new InMemberScoreDetailExample();
        // Matches on the numeric code type.value, so type must be non-null.
        example.createCriteria().andPayOrderNumberEqualTo(payOrderNumber).andTypeEqualTo(type.value);
        List<InMemberScoreDetail> detailList = inMemberScoreDetailMapper.selectByExample(example);
        // A missing match returns null rather than throwing, so callers can use this to test
        // whether an entry of this type already exists for the order.
        if (detailList.isEmpty()) {
            return null;
        }
        // The example sets no ordering, so when several rows match, the first one the mapper
        // returns wins.
        InMemberScoreDetail inDetail = detailList.get(0);
        return wrap(inDetail);
    }

    /**
     * 根据支付订单号,退款订单号和类型查询积分明细
     * @param payOrderNumber
     * @param refundOrderNumber
     * @param type
     * @return
     */
    public MemberScoreDetail fromPayOrderNumberAndRefundOrderNumberAndType
            (String payOrderNumber, String refundOrderNumber, ScoreType type){
        InMemberScoreDetailExample example = new InMemberScoreDetailExample();
        // Adding the refund order number separates refund entries that share one pay order number.
        example.createCriteria().andPayOrderNumberEqualTo(payOrderNumber).andRefundOrderNumberEqualTo(refundOrderNumber)
                .andTypeEqualTo(type.value);
        List<InMemberScoreDetail> detailList = inMemberScoreDetailMapper.selectByExample(example);
        // Same no-match and several-match handling as fromPayOrderNumberAndType.
        if (detailList.isEmpty()) {
            return null;
        }
        InMemberScoreDetail inDetail = detailList.get(0);
        return wrap(inDetail);
    }

    /**
     * Null input yields null. The detail row has no merchant column, so the merchant id is null.
     * Store, store user and merchant user ids stay null when their columns are null, and the
     * matching save skips null ones, so a round trip keeps them absent.
     */
    private MemberScoreDetail wrap(InMemberScoreDetail inDetail) {
        if (inDetail == null) {
            return null;
        }
        OperationInfo operationInfo = new OperationInfo(
                null,
                inDetail.getStoreId() == null ? null : new StoreId(inDetail.getStoreId()),
                inDetail.getStoreUserId() == null ? null : new StoreUserId(inDetail.getStoreUserId()),
                inDetail.getTerminalType() == null ? null : MbrSourceTerminal.getSourceTerminal(inDetail.getTerminalType()),
                inDetail.getTerminalNum(),
                inDetail.getMerchantUserId() == null ? null : new MerchantUserId(inDetail.getMerchantUserId())
        );
        // ScoreType.getScoreType maps the stored code back to a type; save maps it forward with
        // getType().value.
        return new MemberScoreDetail(
                new MemberScoreDetailId(inDetail.getId()),
                inDetail.getPayOrderNumber(),
                inDetail.getRefundOrderNumber(),
                new MemberId(inDetail.getMemberId()),
                inDetail.getMemberCardNum(),
                ScoreType.getScoreType(inDetail.getType()),
                inDetail.getScore(),
                inDetail.getAvailableScore(),
                operationInfo,
                inDetail.getCreateTime(),
                inDetail.getRemark()
        );
    }

    @Override
    public void update(MemberScoreDetail memberScoreDetail) {
        // Ledger entries are not changed once written; any call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void save(MemberScoreDetail memberScoreDetail) {
        InMemberScoreDetail inMemberScoreDetail = new InMemberScoreDetail();
        inMemberScoreDetail.setPayOrderNumber(memberScoreDetail.getPayOrderNumber());
        inMemberScoreDetail.setRefundOrderNumber(memberScoreDetail.getRefundOrderNumber());
        inMemberScoreDetail.setMemberId(memberScoreDetail.getMemberId().getId());
        inMemberScoreDetail.setMemberCardNum(memberScoreDetail.getMemberCardNum());
        inMemberScoreDetail.setScore(memberScoreDetail.getScore());
        inMemberScoreDetail.setAvailableScore(memberScoreDetail.getAvailableScore());
        // getType() must be non-null. The consumption and refund constructors fix it, but the
        // general one stores whatever it is given.
        inMemberScoreDetail.setType(memberScoreDetail.getType().value);
        inMemberScoreDetail.setRemark(memberScoreDetail.getRemark());
        // OperationInfo must be non-null. Its merchant id is not written anywhere, and each of the
        // other ids is copied only when present.
        OperationInfo operationInfo = memberScoreDetail.getOperationInfo();
        if (operationInfo.getMerchantUserId() != null) {
            inMemberScoreDetail.setMerchantUserId(operationInfo.getMerchantUserId().getId());
        }
        if (operationInfo.getStoreId() != null) {
            inMemberScoreDetail.setStoreId(operationInfo.getStoreId().getId());
        }
        if (operationInfo.getStoreUserId() != null) {
            inMemberScoreDetail.setStoreUserId(operationInfo.getStoreUserId().getId());
        }
        if (operationInfo.getTerminalType() != null) {
            inMemberScoreDetail.setTerminalType(operationInfo.getTerminalType().value);
        }
        // The terminal number is copied even when it is null.
        inMemberScoreDetail.setTerminalNum(operationInfo.getTerminalNum());
        // The stored creation time is taken here at save, not from the entry's own createTime.
        inMemberScoreDetail.setCreateTime(new Date());
        inMemberScoreDetailMapper.insertSelective(inMemberScoreDetail);
        // The generated id is read back from the row after the insert and set on the entry in
        // place.
        memberScoreDetail.setId(new MemberScoreDetailId(inMemberScoreDetail.getId()));
    }

}
