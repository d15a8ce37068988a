/*
 * Converts the Chinaums payment record between the domain object OrderChinaumsPay and the mapper
 * row InOrderChinaumsPay. Writes go through wrap, which copies matching properties and then
 * unwraps the two typed ids into raw values, before the mapper's selective insert or update runs.
 * Reads query rows by pay order id and rebuild the domain object from the first match through its
 * full constructor, returning null when no row matches.
 */
package com.brivitra.domain.payment.service.pay.chinaums.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.chinaums.model.OrderChinaumsPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderChinaumsPayMapper;
import com.brivitra.partner.platform.model.InOrderChinaumsPay;
import com.brivitra.partner.platform.model.InOrderChinaumsPayExample;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *
 * 付款订单信息，Repository
 **/
@Component
public class OrderChinaumsPayRepository implements Repository<OrderChinaumsPay, OrderChinaumsPayId> {

    private static final Logger log = LoggerFactory.getLogger(OrderChinaumsPayRepository.class);

    /**
     * Spring-injected mapper used by save, update and fromPayOrderId to reach the Chinaums payment
     * table.
     */
    @Autowired
    private InOrderChinaumsPayMapper inOrderChinaumsPayMapper;

    @Override
    public OrderChinaumsPay fromId(OrderChinaumsPayId orderChinaumsPayId) {
        return null;
    }

    @Override
    public void update(OrderChinaumsPay orderChinaumsPay) {
        // Selective update writes only the non-null fields of the row and matches it by primary
        // key, so the domain object must carry an id for wrap to copy into the row.
        InOrderChinaumsPay inOrderChinaumsPay = wrap(orderChinaumsPay);
        inOrderChinaumsPayMapper.updateByPrimaryKeySelective(inOrderChinaumsPay);
    }

    @Override
    public void save(OrderChinaumsPay orderChinaumsPay) {
        // Selective insert leaves out null fields, so columns the domain object left unset keep
        // whatever the database supplies.
        InOrderChinaumsPay inOrderChinaumsPay = wrap(orderChinaumsPay);
        inOrderChinaumsPayMapper.insertSelective(inOrderChinaumsPay);
    }

    public OrderChinaumsPay fromPayOrderId(PayOrderId payOrderId) {
        InOrderChinaumsPayExample inOrderChinaumsPayExample = new InOrderChinaumsPayExample();
        // Filters on the raw order id, so payOrderId must not be null or getId throws before any
        // query runs.
        inOrderChinaumsPayExample.createCriteria().andOrderIdEqualTo(payOrderId.getId());

        List<InOrderChinaumsPay> inOrderChinaumsPays = inOrderChinaumsPayMapper.selectByExample(inOrderChinaumsPayExample);
        // A null or empty result gives null; if several rows share the order id, the first one
        // returned by the mapper wins, as the query sets no ordering.
        if (inOrderChinaumsPays != null && inOrderChinaumsPays.size() > 0) {
            InOrderChinaumsPay inOrderChinaumsPay = inOrderChinaumsPays.get(0);
            // Arguments are positional and most are strings, so their order must match the
            // OrderChinaumsPay constructor exactly; swapping two still compiles but stores values
            // in the wrong fields.
            return new OrderChinaumsPay(
                    new OrderChinaumsPayId(inOrderChinaumsPay.getId()),
                    new PayOrderId(inOrderChinaumsPay.getOrderId()),
                    inOrderChinaumsPay.getAppName(),
                    inOrderChinaumsPay.getTransId(),
                    inOrderChinaumsPay.getPayCodeNo(),
                    inOrderChinaumsPay.getPayVoucherCode(),
                    inOrderChinaumsPay.getCardType(),
                    inOrderChinaumsPay.getMerchantName(),
                    inOrderChinaumsPay.getMerchantNo(),
                    inOrderChinaumsPay.getTerminalNo(),
                    inOrderChinaumsPay.getOperNo(),
                    inOrderChinaumsPay.getAmt(),
                    inOrderChinaumsPay.getBatchNo(),
                    inOrderChinaumsPay.getTraceNo(),
                    inOrderChinaumsPay.getRefNo(),
                    inOrderChinaumsPay.getAuthNo(),
                    inOrderChinaumsPay.getExpDate(),
                    inOrderChinaumsPay.getCardNo(),
                    inOrderChinaumsPay.getCardIssuerCode(),
                    inOrderChinaumsPay.getCardAcquirerCode(),
                    inOrderChinaumsPay.getCardIssuerId(),
                    inOrderChinaumsPay.getCardAcquirerId(),
                    inOrderChinaumsPay.getCardInputType(),
                    inOrderChinaumsPay.getTransChnName(),
                    inOrderChinaumsPay.getTransEngName(),
                    inOrderChinaumsPay.getDate(),
                    inOrderChinaumsPay.getTime(),
                    inOrderChinaumsPay.getMemInfo(),
                    inOrderChinaumsPay.getIsReprint(),
                    inOrderChinaumsPay.getVendor(),
                    inOrderChinaumsPay.getCardOrg(),
                    inOrderChinaumsPay.getServiceNo(),
                    inOrderChinaumsPay.getModel(),
                    inOrderChinaumsPay.getVersion(),
                    inOrderChinaumsPay.getQrcode(),
                    inOrderChinaumsPay.getCreateTime(),
                    inOrderChinaumsPay.getUpdateTime()

            );
        } else {
            return null;
        }

    }


    /**
     * Spring's BeanUtils.copyProperties copies only properties whose names match and whose types
     * are assignable, so the typed id and orderId are skipped and set by hand below. A null id or
     * order id leaves that column null, which the selective insert then omits.
     */
    private InOrderChinaumsPay wrap(OrderChinaumsPay orderChinaumsPay) {
        InOrderChinaumsPay inOrderChinaumsPay = new InOrderChinaumsPay();
        BeanUtils.copyProperties(orderChinaumsPay, inOrderChinaumsPay);
        if (orderChinaumsPay.getId() != null) {
            inOrderChinaumsPay.setId(orderChinaumsPay.getId().getId());
        }
        if (orderChinaumsPay.getOrderId() != null) {
            inOrderChinaumsPay.setOrderId(orderChinaumsPay.getOrderId().getId());
        }
        return inOrderChinaumsPay;
    }

}
