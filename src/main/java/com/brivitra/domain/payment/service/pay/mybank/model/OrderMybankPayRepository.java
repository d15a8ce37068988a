/*
 * Maps OrderMybankPay entities to and from InOrderMyBankPay rows through the injected mapper.
 * Writes go through wrap, which copies the entity fields onto a fresh row object but not the id or
 * createTime. save then adds createTime, inserts the row and puts the generated key on the entity.
 * update instead adds the id and issues a selective update by primary key. Reads go through
 * wrapInfo, which turns a row into an entity carrying its stored id and timestamps, or returns
 * null for a missing row.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.mybank.model.OrderMybankPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderMyBankPayMapper;
import com.brivitra.partner.platform.model.InOrderMyBankPay;
import com.brivitra.partner.platform.model.InOrderMyBankPayExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("orderMybankPayRepository")
public class OrderMybankPayRepository implements Repository<OrderMybankPay, OrderMybankPayId> {
    @Autowired
    private InOrderMyBankPayMapper inOrderMyBankPayMapper;

    @Override
    public OrderMybankPay fromId(OrderMybankPayId orderMybankPayId) {
        // Unwraps the entity id to its key value; a missing row reaches wrapInfo as null and comes
        // back as null.
        InOrderMyBankPay inOrderMyBankPay=inOrderMyBankPayMapper.selectByPrimaryKey(orderMybankPayId.getId());
        return wrapInfo(inOrderMyBankPay);
    }

    @Override
    public void update(OrderMybankPay orderMybankPay) {
        InOrderMyBankPay inOrderMyBankPay = new InOrderMyBankPay();
        inOrderMyBankPay = wrap(orderMybankPay);
        // wrap never copies the id, so it is set here to address the row. The entity must already
        // carry an id, such as one loaded by this class or one given an id by save.
        inOrderMyBankPay.setId(orderMybankPay.getId().getId());
        // Because wrap leaves createTime unset, the stored creation time is not among the values
        // sent with this update.
        inOrderMyBankPayMapper.updateByPrimaryKeySelective(inOrderMyBankPay);

    }

    @Override
    public void save(OrderMybankPay orderMybankPay) {
        InOrderMyBankPay inOrderMyBankPay = new InOrderMyBankPay();
        inOrderMyBankPay = wrap(orderMybankPay);
        // createTime is copied only on insert, so the row's creation time is written once, from
        // the entity.
        inOrderMyBankPay.setCreateTime(orderMybankPay.getCreateTime());
        inOrderMyBankPayMapper.insertSelective(inOrderMyBankPay);
        // Reads the key back from the row object after the insert and assigns it to the entity, so
        // a later update can address the same row. This depends on the mapper filling in the
        // generated id.
        orderMybankPay.setId(new OrderMybankPayId(inOrderMyBankPay.getId()));
    }

    public OrderMybankPay fromPayOrder(PayOrderId payOrderId){
        InOrderMyBankPayExample inOrderMyBankPayCriteria = new InOrderMyBankPayExample();
        // Filters only on the pay order id, with no ordering set on the query.
        inOrderMyBankPayCriteria.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<InOrderMyBankPay> inOrderMyBankPay = inOrderMyBankPayMapper.selectByExample(inOrderMyBankPayCriteria);
        // When several rows match, only the first one returned is used; a null or empty list gives
        // null.
        if (inOrderMyBankPay!=null&&inOrderMyBankPay.size()>0) return wrapInfo(inOrderMyBankPay.get(0));
        return null;
    }

    private InOrderMyBankPay wrap(OrderMybankPay orderMybankPay){
        InOrderMyBankPay inOrderMyBankPay=new InOrderMyBankPay();
        // The entity's order link must be non-null, since its id is read here without a check.
        inOrderMyBankPay.setOrderId(orderMybankPay.getOrderId().getId());
        inOrderMyBankPay.setOrderNumber(orderMybankPay.getOrderNumber());
        inOrderMyBankPay.setBankType(orderMybankPay.getBankType());
        inOrderMyBankPay.setCouponFee(orderMybankPay.getCouponFee());
        inOrderMyBankPay.setCredit(orderMybankPay.getCredit());
        inOrderMyBankPay.setDeviceCreateIp(orderMybankPay.getDeviceCreateIp());
        inOrderMyBankPay.setMrkInfo(orderMybankPay.getMrkInfo());
        inOrderMyBankPay.setMybankOrderNo(orderMybankPay.getMybankOrderNo());
        inOrderMyBankPay.setPayChlDesc(orderMybankPay.getPayChlDesc());
        inOrderMyBankPay.setUpdateTime(orderMybankPay.getUpdateTime());
        return inOrderMyBankPay;
    }

    private OrderMybankPay wrapInfo(InOrderMyBankPay inOrderMyBankPay){
        // A null row gives null rather than an entity, so callers of fromId and fromPayOrder can
        // test for absence.
        if(inOrderMyBankPay==null) return null;
        return new OrderMybankPay(  new OrderMybankPayId(inOrderMyBankPay.getId()),      //实体唯一标志
                new PayOrderId(inOrderMyBankPay.getOrderId()),                                           //订单编号
                inOrderMyBankPay.getOrderNumber(),                                           //订单号
                inOrderMyBankPay.getMybankOrderNo(),                                         //内部订单号
                inOrderMyBankPay.getPayChlDesc(),                                            //支付渠道信息
                inOrderMyBankPay.getMrkInfo(),                                               //商家自定义信息
                inOrderMyBankPay.getBankType(),                                              //支付类型
                inOrderMyBankPay.getCouponFee(),                                             //优惠金额
                inOrderMyBankPay.getCredit(),                                                //不参与优惠金额
                inOrderMyBankPay.getCreateTime(),                                            //创建时间
                inOrderMyBankPay.getUpdateTime(),                                            //更新时间
                inOrderMyBankPay.getDeviceCreateIp());                                       //设备客户端终端 IP
    }
}
