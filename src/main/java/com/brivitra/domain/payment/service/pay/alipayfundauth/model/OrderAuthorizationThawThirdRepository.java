/*
 * Persists and looks up the third-party details of a thaw, converting between
 * OrderAuthorizationThawThird and the InOrderAuthorizationThawThird row through a generated
 * mapper. Lookups by out trade number or by thaw id take the first matching row, rebuild the
 * entity with the row's id and its stored create and update times, and return null when nothing
 * matches. fromId instead stamps the entity with a new Timestamp and reuses the id it was given.
 * save inserts only the three business fields.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationThawId;
import com.brivitra.domain.payment.alipay.model.OrderAuthorizationThawThirdId;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.partner.platform.dao.InOrderAuthorizationThawThirdMapper;
import com.brivitra.partner.platform.model.InOrderAuthorizationThawThird;
import com.brivitra.partner.platform.model.InOrderAuthorizationThawThirdExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 交易 领域服务   解冻第三方信息仓储库
 */
@Component
public class OrderAuthorizationThawThirdRepository implements Repository<OrderAuthorizationThawThird, OrderAuthorizationThawThirdId> {

    /**
     * Generated mapper used by every read and write here, injected by Spring.
     */
    @Autowired
    private InOrderAuthorizationThawThirdMapper inOrderAuthorizationThawThirdMapper;


    @Override
    public OrderAuthorizationThawThird fromId(OrderAuthorizationThawThirdId orderAuthorizationThawThirdId) {
        // The row is read by the unwrapped key and passed straight to the constructor, so a
        // matching row must exist.
        InOrderAuthorizationThawThird inOrderAuthorizationThawThird = inOrderAuthorizationThawThirdMapper.selectByPrimaryKey(orderAuthorizationThawThirdId.getId());
        OrderAuthorizationThawThird orderAuthorizationThawThird = new OrderAuthorizationThawThird(
                inOrderAuthorizationThawThird.getOutTradeNo(),
                new OrderAuthorizationThawId(inOrderAuthorizationThawThird.getOrderAuthorizationThawId()),
                inOrderAuthorizationThawThird.getAppid());
        // A new Timestamp replaces the one set by the constructor; the row's create and update
        // times are not read on this path.
        orderAuthorizationThawThird.setTimestamp(new Timestamp());
        // The id passed in is reused instead of one built from the row.
        orderAuthorizationThawThird.setId(orderAuthorizationThawThirdId);
        return orderAuthorizationThawThird;
    }

    @Override
    public void update(OrderAuthorizationThawThird orderAuthorizationThawThird) {

    }

    @Override
    public void save(OrderAuthorizationThawThird orderAuthorizationThawThird) {
        // Fields are copied one by one: the thaw id is unwrapped, so the entity must hold a
        // non-null OrderAuthorizationThawId.
        InOrderAuthorizationThawThird inOrderAuthorizationThawThird = new InOrderAuthorizationThawThird();
        inOrderAuthorizationThawThird.setOutTradeNo(orderAuthorizationThawThird.getOutTradeNo());
        inOrderAuthorizationThawThird.setOrderAuthorizationThawId(orderAuthorizationThawThird.getOrderAuthorizationThawId().getId());
        inOrderAuthorizationThawThird.setAppid(orderAuthorizationThawThird.getAppid());
        // The generated key is not read back, so the entity passed in keeps whatever id it already
        // had.
        inOrderAuthorizationThawThirdMapper.insertSelective(inOrderAuthorizationThawThird);
    }


    public OrderAuthorizationThawThird infoByOutTradeNo(OutTradeNo outTradeNo){
        InOrderAuthorizationThawThirdExample example = new InOrderAuthorizationThawThirdExample();
        // The out trade number is matched using the order number string held by the OutTradeNo.
        example.createCriteria().andOutTradeNoEqualTo(outTradeNo.getOrderNumber());
        List<InOrderAuthorizationThawThird> inOrderAuthorizationThawThirds = inOrderAuthorizationThawThirdMapper.selectByExample(example);
        if(inOrderAuthorizationThawThirds != null && inOrderAuthorizationThawThirds.size() > 0){
            // When several rows match, only the first in the database's order is used.
            InOrderAuthorizationThawThird inOrderAuthorizationThawThird = inOrderAuthorizationThawThirds.get(0);
            OrderAuthorizationThawThird orderAuthorizationThawThird = new OrderAuthorizationThawThird(
                    inOrderAuthorizationThawThird.getOutTradeNo(),
                    new OrderAuthorizationThawId(inOrderAuthorizationThawThird.getOrderAuthorizationThawId()),
                    inOrderAuthorizationThawThird.getAppid());
            // Unlike fromId, the stored create and update times become the entity's Timestamp.
            orderAuthorizationThawThird.setTimestamp(new Timestamp(inOrderAuthorizationThawThird.getCreateTime(),inOrderAuthorizationThawThird.getUpdateTime()));
            // The row's own key becomes the entity id, so the result can be passed to fromId
            // later.
            orderAuthorizationThawThird.setId(new OrderAuthorizationThawThirdId(inOrderAuthorizationThawThird.getId()));
            return orderAuthorizationThawThird;
        }
        return null;
    }

    public OrderAuthorizationThawThird infoByOrderAuthorizationThawId(OrderAuthorizationThawId orderAuthorizationThawId){
        InOrderAuthorizationThawThirdExample example = new InOrderAuthorizationThawThirdExample();
        // Matches on the raw thaw key; the argument must be non-null.
        example.createCriteria().andOrderAuthorizationThawIdEqualTo(orderAuthorizationThawId.getId());
        List<InOrderAuthorizationThawThird> inOrderAuthorizationThawThirds = inOrderAuthorizationThawThirdMapper.selectByExample(example);
        if(inOrderAuthorizationThawThirds != null && inOrderAuthorizationThawThirds.size() > 0){
            InOrderAuthorizationThawThird inOrderAuthorizationThawThird = inOrderAuthorizationThawThirds.get(0);
            OrderAuthorizationThawThird orderAuthorizationThawThird = new OrderAuthorizationThawThird(
                    inOrderAuthorizationThawThird.getOutTradeNo(),
                    new OrderAuthorizationThawId(inOrderAuthorizationThawThird.getOrderAuthorizationThawId()),
                    inOrderAuthorizationThawThird.getAppid());
            orderAuthorizationThawThird.setTimestamp(new Timestamp(inOrderAuthorizationThawThird.getCreateTime(),inOrderAuthorizationThawThird.getUpdateTime()));
            orderAuthorizationThawThird.setId(new OrderAuthorizationThawThirdId(inOrderAuthorizationThawThird.getId()));
            return orderAuthorizationThawThird;
        }
        return null;
    }
}
