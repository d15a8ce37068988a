/*
 * Persists and loads OrderException entities through the InOrderException mapper, translating in
 * both directions with copyInOrderException and copyOrderException. Reads go by primary key or by
 * pay order id. Writes use the selective insert and update calls, so columns left null in the
 * mapped row are not written. save and update share copyOrderException and differ only in what
 * they add afterwards: update adds the row id and save adds the create time.
 */
package com.brivitra.domain.payment.model.orderException;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.OrderExceptionId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderExceptionMapper;
import com.brivitra.partner.platform.model.InOrderException;
import com.brivitra.partner.platform.model.InOrderExceptionExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description:订单异常数据库资源
 */
@Component
public class OrderExceptionRepository implements Repository<OrderException, OrderExceptionId> {
    @Autowired
    private InOrderExceptionMapper inOrderExceptionMapper;

    @Override
    public OrderException fromId(OrderExceptionId orderExceptionId) {
        // Returns null when no row has this key, because copyInOrderException passes a null row
        // through as null.
        InOrderException inOrderException = inOrderExceptionMapper.selectByPrimaryKey(orderExceptionId.getId());
        return copyInOrderException(inOrderException);
    }

    @Override
    public void update(OrderException orderException) {
        // The row id comes from the entity id, so the entity must have one. createTime is not
        // copied, so with the selective update the stored creation time stays as it was.
        InOrderException inOrderException = copyOrderException(orderException);
        inOrderException.setId(orderException.getId().getId());
        inOrderExceptionMapper.updateByPrimaryKeySelective(inOrderException);
    }

    @Override
    public void save(OrderException orderException) {
        // The row id is left unset. The create time is added here because copyOrderException does
        // not copy it.
        InOrderException inOrderException = copyOrderException(orderException);
        inOrderException.setCreateTime(orderException.getCreateTime());
        inOrderExceptionMapper.insertSelective(inOrderException);
    }

    /**
     * Returns the first row matching the order id and ignores any further rows for the same order.
     * An empty result gives null.
     */
    public OrderException fromOrderId(PayOrderId payOrderId){
        InOrderExceptionExample inOrderExceptionExample = new InOrderExceptionExample();
        inOrderExceptionExample.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<InOrderException> inOrderExceptions = inOrderExceptionMapper.selectByExample(inOrderExceptionExample);
        if (inOrderExceptions.size() > 0){
            InOrderException inOrderException =  inOrderExceptions.get(0);
            return copyInOrderException(inOrderException);
        }
        return null;
    }

    /**
     * 包装对象
     */
    private OrderException copyInOrderException(InOrderException inOrderException){
        if (inOrderException != null) {
            // Status may come back null when the stored byte matches no Status code. Id and order
            // id are read with longValue, so both columns must be non-null.
            return new OrderException(new OrderExceptionId(inOrderException.getId().longValue()),
                    new PayOrderId(inOrderException.getOrderId().longValue()),
                    OrderException.Status.getStatus(inOrderException.getStatus()), inOrderException.getException(),
                    inOrderException.getCreateTime(),inOrderException.getUpdateTime());
        }
        return null;
    }

    private InOrderException copyOrderException(OrderException orderException){
        InOrderException inOrderException = new InOrderException();
        inOrderException.setException(orderException.getException());
        // A null order id or status is skipped, so with the selective mapper calls those columns
        // keep their stored values on update.
        if (orderException.getOrderId() != null){
            inOrderException.setOrderId(orderException.getOrderId().getId());
        }
        if (orderException.getStatus() != null){
            inOrderException.setStatus(orderException.getStatus().getCode());
        }
        inOrderException.setUpdateTime(orderException.getUpdateTime());
        return inOrderException;
    }
}
