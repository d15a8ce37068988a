/*
 * Stores and loads payment transactions of scenic-area orders, translating between the domain
 * entity and the generated table row. Each lookup builds an example criteria on one column (trans
 * no, order number or out order id), runs selectByExample, converts the first row through
 * convertToEntity, and returns null when no row matches. save and update go the other way through
 * convertToInEntity. save also copies the row's generated id back into the entity, so the entity
 * has an identity only after save returns.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicAppletsOrderTransactionMapper;
import com.brivitra.applets.dao.model.InScenicAppletsOrderTransaction;
import com.brivitra.applets.dao.model.InScenicAppletsOrderTransactionExample;
import com.brivitra.commons.CJBeanUtils;
import com.brivitra.dddbase.Repository;
import com.brivitra.dddbase.domain.shared.Timestamp;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 景区支付宝支付 订单信息仓储
 */
@Component
public class ScenicAppletsOrderTransactionRepository implements Repository<ScenicAppletsOrderTransaction, ScenicAppletsOrderTransactionId>{

    /**
     * Row-level mapper injected by the constructor and shared by every query and write in this
     * repository.
     */
    private final InScenicAppletsOrderTransactionMapper inScenicAppletsOrderTransactionMapper;

    @Autowired
    public ScenicAppletsOrderTransactionRepository(InScenicAppletsOrderTransactionMapper inScenicAppletsOrderTransactionMapper) {
        this.inScenicAppletsOrderTransactionMapper = inScenicAppletsOrderTransactionMapper;
    }

    /**
     * 通过支付宝返开获取订单交易信息
     */
    public ScenicAppletsOrderTransaction fromTranNo(String tranNo) {

        InScenicAppletsOrderTransactionExample example = new InScenicAppletsOrderTransactionExample();
        example.createCriteria().andTransNoEqualTo(tranNo);

        List<InScenicAppletsOrderTransaction> trans = inScenicAppletsOrderTransactionMapper.selectByExample(example);
        // No ordering is set here, so if several rows share one trans no, which one comes first is
        // up to the database.
        if (trans.size() > 0) {
            return convertToEntity(trans.get(0));
        }
        return null;
    }

    @Override
    public ScenicAppletsOrderTransaction fromId(ScenicAppletsOrderTransactionId scenicAppletsOrderTransactionId) {
        return null;
    }

    /**
     * 通过订单号获取订单信息
     */
    public ScenicAppletsOrderTransaction fromOrderNum(String orderNum) {

        InScenicAppletsOrderTransactionExample example = new InScenicAppletsOrderTransactionExample();
        example.createCriteria().andOrderNumEqualTo(orderNum);
        // Sorting newest first makes get(0) the latest attempt: rows created at 10:00 and 10:05
        // for one order yield the 10:05 one.
        example.setOrderByClause("create_time desc");

        List<InScenicAppletsOrderTransaction> trans = inScenicAppletsOrderTransactionMapper.selectByExample(example);
        if (trans.size() > 0) {
            return convertToEntity(trans.get(0));
        }
        return null;
    }

    /**
     * 通过支付宝下单的订单
     */
    public ScenicAppletsOrderTransaction fromOutOrderNum(String outOrderNum) {

        InScenicAppletsOrderTransactionExample example = new InScenicAppletsOrderTransactionExample();
        // Same newest-first rule as fromOrderNum, matched on the out order id column instead.
        example.createCriteria().andOutOrderIdEqualTo(outOrderNum);
        example.setOrderByClause("create_time desc");

        List<InScenicAppletsOrderTransaction> trans = inScenicAppletsOrderTransactionMapper.selectByExample(example);
        if (trans.size() > 0) {
            return convertToEntity(trans.get(0));
        }
        return null;
    }

    @Override
    public void update(ScenicAppletsOrderTransaction transaction) {
        // A null entity fails here with NullPointerException before any conversion or database
        // call.
        Objects.requireNonNull(transaction);
        InScenicAppletsOrderTransaction inTransaction = convertToInEntity(transaction);
        // The row's key comes from the entity id copied in convertToInEntity, so the entity must
        // already carry an id for a row to be targeted.
        inScenicAppletsOrderTransactionMapper.updateByPrimaryKeySelective(inTransaction);
    }

    @Override
    public void save(ScenicAppletsOrderTransaction transaction) {
        Objects.requireNonNull(transaction);
        InScenicAppletsOrderTransaction inTransaction = convertToInEntity(transaction);
        inScenicAppletsOrderTransactionMapper.insertSelective(inTransaction);
        // Wraps whatever id the row object holds after insertSelective, so the caller's entity
        // gains its id in place.
        transaction.setId(new ScenicAppletsOrderTransactionId(inTransaction.getId()));
    }

    /**
     * 数据转换 Entity -> InTransData
     */
    private InScenicAppletsOrderTransaction convertToInEntity(ScenicAppletsOrderTransaction transaction) {

        InScenicAppletsOrderTransaction inEntity = new InScenicAppletsOrderTransaction();
        // The general bean copy runs first; the lines below then set fields whose types differ
        // between entity and row: the wrapped id, the status enum stored as its code, and the
        // timestamp pair.
        CJBeanUtils.convertBean(transaction, inEntity);
        // A new, unsaved entity has no id, so the row id stays unset for the insert.
        Optional.ofNullable(transaction.getId()).ifPresent(id -> inEntity.setId(id.getId()));
        // A null pay status leaves the column unset; otherwise the enum's code field is stored.
        Optional.ofNullable(transaction.getPayStatus()).ifPresent(status -> inEntity.setPayStatus(transaction.getPayStatus().code));
        // The entity's timestamp must be non-null here, otherwise both lines throw
        // NullPointerException.
        inEntity.setCreateTime(transaction.getTimestamp().getCreateTime());
        inEntity.setUpdateTime(transaction.getTimestamp().getUpdateTime());

        return inEntity;
    }
    /**
     * 数据转换 InTransData -> Entity
     */
    private ScenicAppletsOrderTransaction convertToEntity(InScenicAppletsOrderTransaction transData) {

        // A null stored status stays null; otherwise the number is narrowed to a byte and resolved
        // through AliPayStatus.getPayStatus.
        ScenicAppletsOrderTransaction orderTransaction = new ScenicAppletsOrderTransaction(
                transData.getTransNo(),
                transData.getOutOrderId(),
                transData.getOrderNum(),
                transData.getAlipayFundOrderNo(),
                transData.getPayAmount(),
                transData.getPayStatus() == null ? null : AliPayStatus.getPayStatus(transData.getPayStatus().byteValue()),
                transData.getPayTime());
        // Id and timestamp are not constructor arguments, so they are set after construction from
        // the row's id and its create and update times.
        orderTransaction.setId(new ScenicAppletsOrderTransactionId(transData.getId()));
        orderTransaction.setTimestamp(new Timestamp(transData.getCreateTime(), transData.getUpdateTime()));

        return orderTransaction;
    }
}
