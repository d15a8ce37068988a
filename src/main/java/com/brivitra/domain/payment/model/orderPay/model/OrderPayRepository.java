/*
 * Loads and updates payment-order aggregates by mapping them to and from the persistence row type
 * through the injected mapper. The two reads, by primary key and by order number, fetch rows and
 * pass them through transform, which wraps each raw column in its identifier, money, time or enum
 * type. update goes the other way: it flattens the aggregate into a fresh row object and hands it
 * to a selective update keyed on the order id. The aggregate must therefore already carry its id.
 */
package com.brivitra.domain.payment.model.orderPay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.OrderPayId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.partner.platform.dao.InOrderPayMapper;
import com.brivitra.partner.platform.model.InOrderPay;
import com.brivitra.partner.platform.model.InOrderPayExample;
import com.brivitra.partner.platform.model.InOrderPayWithBLOBs;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.promote.domain.agent.model.AgentId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderPayRepository implements Repository<OrderPay, OrderPayId> {

    /**
     * Field-injected by Spring, and every method here goes through it, so the repository only
     * works as a managed bean.
     */
    @Autowired
    private InOrderPayMapper inOrderPayMapper;

    @Override
    public OrderPay fromId(OrderPayId orderPayId) {
        // A missing key gives null rather than an exception, and the null check keeps transform
        // from seeing it.
        InOrderPayWithBLOBs inOrderPay = inOrderPayMapper.selectByPrimaryKey(orderPayId.getId());
        return inOrderPay == null ? null : transform(inOrderPay);
    }

    @Override
    public void update(OrderPay orderPay) {
        // A fresh row object starts with every column null, so with the selective update below,
        // any field left unset here keeps its stored value.
        InOrderPayWithBLOBs inOrderPay = new InOrderPayWithBLOBs();
        // The id is read without a null check, so update needs an aggregate that already has an
        // id.
        inOrderPay.setId(orderPay.getId().getId());
        inOrderPay.setAgentId(orderPay.getAgentId() == null ? null : orderPay.getAgentId().getId());
        inOrderPay.setMerchantId(orderPay.getMerchantId() == null ? null : orderPay.getMerchantId().getId());
        inOrderPay.setStoreId(orderPay.getStoreId() == null ? null : orderPay.getStoreId().getId());
        inOrderPay.setMerchantUserId(orderPay.getMerchantUserId() == null ? null : orderPay.getMerchantUserId().getId());
        inOrderPay.setStoreUserId(orderPay.getStoreUserId() == null ? null : orderPay.getStoreUserId().getId());
        inOrderPay.setQrcodeId(orderPay.getQrcodeId() == null ? null : orderPay.getQrcodeId().getId());
        // The channel id is narrowed to int to fit the row column.
        inOrderPay.setPayChannelId(orderPay.getPayChannelId() == null ? null : (int)orderPay.getPayChannelId().getId());
        // Pay type, entry, terminal and status are dereferenced without checks, so each must be
        // non-null or this throws NullPointerException.
        inOrderPay.setPayType(orderPay.getPayType().value);
        inOrderPay.setPayEntry(orderPay.getPayEntry().value);
        inOrderPay.setPayTerminal(orderPay.getPayTerminal().getCode());
        inOrderPay.setOrderNumber(orderPay.getOrderNumber());
        inOrderPay.setStatus(orderPay.getStatus().getCode());
        inOrderPay.setProrata(orderPay.getProrata());
        inOrderPay.setSubProrata(orderPay.getSubProrata());
        inOrderPay.setBody(orderPay.getBody());
        inOrderPay.setAttach(orderPay.getAttach());
        inOrderPay.setRefundCount(orderPay.getRefundCount());
        
        // When the money part is null, none of the seven amount columns is set, so the stored
        // amounts stay as they were.
        if (orderPay.getOrderPayMoney() != null) {
            inOrderPay.setRefundAmount(orderPay.getOrderPayMoney().getRefundAmount());
            inOrderPay.setAmount(orderPay.getOrderPayMoney().getAmount());
            inOrderPay.setDiscount(orderPay.getOrderPayMoney().getDiscount());
            inOrderPay.setRealPayAmount(orderPay.getOrderPayMoney().getRealPayAmount());
            inOrderPay.setPaidInAmount(orderPay.getOrderPayMoney().getPaidInAmount());
            inOrderPay.setSettlementRefundFee(orderPay.getOrderPayMoney().getSettlementRefundFee());
            inOrderPay.setSettlementTotalFee(orderPay.getOrderPayMoney().getSettlementTotalFee());
        }
        
        // The same rule holds for the four time columns: a null time part leaves the stored times
        // unchanged.
        if (orderPay.getOrderPayTime() != null) {
            inOrderPay.setPayTime(orderPay.getOrderPayTime().getPayTime());
            inOrderPay.setRefundTime(orderPay.getOrderPayTime().getRefundTime());
            inOrderPay.setCreateTime(orderPay.getOrderPayTime().getCreateTime());
            inOrderPay.setUpdateTime(orderPay.getOrderPayTime().getUpdateTime());
        }

        // The selective variant writes only non-null fields of the row, so this method cannot
        // clear a column back to null.
        inOrderPayMapper.updateByPrimaryKeySelective(inOrderPay);
    }

    @Override
    public void save(OrderPay orderPay) {
    }

    /**
     * Returns the first row the mapper yields for this order number, or null when there is none;
     * if several rows share the number, the query's ordering decides which one is used.
     */
    public OrderPay fromOrderNumber(String orderNumber){
        InOrderPayExample inOrderPayExample = new InOrderPayExample();
        inOrderPayExample.createCriteria().andOrderNumberEqualTo(orderNumber);
        List<InOrderPay> dataList = inOrderPayMapper.selectByExample(inOrderPayExample);
        if(dataList != null && dataList.size() > 0){
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Rebuilds the aggregate from a row: the raw id columns go to the id constructors without null
     * checks, and the stored codes for entry, pay type, terminal and status are turned back into
     * their types through the lookup methods.
     */
    private OrderPay transform(InOrderPay inOrderPay) {
        
        if (inOrderPay != null) {
            OrderPay orderPay = new OrderPay(new OrderPayId(inOrderPay.getId()),
                    new AgentId(inOrderPay.getAgentId()),
                    new MerchantId(inOrderPay.getMerchantId()),
                    new StoreId(inOrderPay.getStoreId()),
                    new MerchantUserId(inOrderPay.getMerchantUserId()),
                    new StoreUserId(inOrderPay.getStoreUserId()),
                    new QrcodeId(inOrderPay.getQrcodeId()),
                    new OrderPayMoney(inOrderPay.getAmount(),//订单支付金额
                            inOrderPay.getDiscount(),
                            inOrderPay.getRealPayAmount(),
                            inOrderPay.getPaidInAmount(),
                            inOrderPay.getRefundAmount(),
                            inOrderPay.getSettlementRefundFee(),//结算退款订单金额
                            inOrderPay.getSettlementTotalFee()),//待结算订单金额
                    new PayChannelId(inOrderPay.getPayChannelId()),
                    PayEntry.getPayEntry(Integer.valueOf(inOrderPay.getPayEntry())),
                    new OrderPayTime(inOrderPay.getPayTime(),
                            inOrderPay.getRefundTime(),
                            inOrderPay.getCreateTime(),
                            inOrderPay.getUpdateTime()),
                    PayType.getPayType(inOrderPay.getPayType()),
                    OrderPay.PayTerminal.getPayTerminal(inOrderPay.getPayTerminal()),
                    OrderPay.Status.getStatus(inOrderPay.getStatus()),//支付状态,
                    inOrderPay.getOrderNumber(),//订单号
                    inOrderPay.getProrata(),//商户优惠比例
                    inOrderPay.getSubProrata(),//零售端优惠比例
                    inOrderPay.getBody(),//描述,
                    inOrderPay.getAttach(),//备注
                    inOrderPay.getRefundCount()//退款次数
            );
            
            return orderPay;
        }
        
        return null;
    }
}
