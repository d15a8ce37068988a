/*
 * Persists OrderWebSocket links in InOrderWebSocket rows through a generated mapper and loads them
 * back by primary key or by pay order id. Both lookups build the entity with the five-argument
 * constructor, so loaded entities carry their stored id and timestamps. save inserts a row and
 * writes the generated key back to the entity, which update then needs to address the row.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.OrderWebSocketId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderWebSocketMapper;
import com.brivitra.partner.platform.model.InOrderWebSocket;
import com.brivitra.partner.platform.model.InOrderWebSocketExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderWebSocketRepository implements Repository<OrderWebSocket, OrderWebSocketId> {

    @Autowired
    private InOrderWebSocketMapper inOrderWebSocketMapper;

    @Override
    public OrderWebSocket fromId(OrderWebSocketId orderWebSocketId) {
        // Returns null when no row has this key; the id argument itself must be non-null.
        InOrderWebSocket inOrderWebSocket = inOrderWebSocketMapper.selectByPrimaryKey(orderWebSocketId.getId());
        return inOrderWebSocket == null ? null : new OrderWebSocket(new OrderWebSocketId(inOrderWebSocket.getId()),
                new PayOrderId(inOrderWebSocket.getOrderId()), inOrderWebSocket.getWebSocketId(),inOrderWebSocket.getCreateTime(),inOrderWebSocket.getUpdateTime());
    }

    @Override
    public void update(OrderWebSocket orderWebSocket) {
        InOrderWebSocket inOrderWebSocket = new InOrderWebSocket();
        inOrderWebSocket.setId(orderWebSocket.getId().getId());
        // A missing order id is left off the row, so the selective update keeps the stored order
        // link instead of clearing it. createTime is never copied, so it also stays as stored.
        if(orderWebSocket.getOrderId()!=null){
            inOrderWebSocket.setOrderId(orderWebSocket.getOrderId().getId());
        }
        inOrderWebSocket.setWebSocketId(orderWebSocket.getWebSocketId());
        inOrderWebSocket.setUpdateTime(orderWebSocket.getUpdateTime());
        inOrderWebSocketMapper.updateByPrimaryKeySelective(inOrderWebSocket);
    }

    @Override
    public void save(OrderWebSocket orderWebSocket) {
        InOrderWebSocket inOrderWebSocket = new InOrderWebSocket();
        inOrderWebSocket.setOrderId(orderWebSocket.getOrderId().getId());
        inOrderWebSocket.setWebSocketId(orderWebSocket.getWebSocketId());
        inOrderWebSocket.setUpdateTime(orderWebSocket.getUpdateTime());
        inOrderWebSocket.setCreateTime(orderWebSocket.getCreateTime());
        inOrderWebSocketMapper.insertSelective(inOrderWebSocket);
        // The entity receives the key the mapper placed on the row during the insert.
        orderWebSocket.setId(new OrderWebSocketId(inOrderWebSocket.getId()));
    }

    public OrderWebSocket fromOrderId(PayOrderId orderId){
        InOrderWebSocketExample inOrderWebSocketExample = new InOrderWebSocketExample();
        // The example sets no ordering. When several rows share an order id, for example two
        // sockets for order 42, which one comes first is up to the database.
        inOrderWebSocketExample.createCriteria().andOrderIdEqualTo(orderId.getId());
        List<InOrderWebSocket> inOrderWebSockets = inOrderWebSocketMapper.selectByExample(inOrderWebSocketExample);
        if(inOrderWebSockets!=null && inOrderWebSockets.size()>0){
            InOrderWebSocket inOrderWebSocket = inOrderWebSockets.get(0);
            return inOrderWebSocket == null ? null : new OrderWebSocket(new OrderWebSocketId(inOrderWebSocket.getId()),
                    new PayOrderId(inOrderWebSocket.getOrderId()), inOrderWebSocket.getWebSocketId(),inOrderWebSocket.getCreateTime(),inOrderWebSocket.getUpdateTime());
        }
        // Reached when no row matches, or when the mapper returns null.
        return null;
    }
}
