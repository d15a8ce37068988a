/*
 * MyBatis mapper for box order queries. It returns a newest-orders list from a BoxNewCondition,
 * merchant and clerk order lists, and a single order found by number. The merchant and clerk lists
 * each have a count method that takes the same BoxOrderCondition, so passing one condition object
 * to both keeps the total and the rows on the same filter.
 */
package com.brivitra.payment.query.box.dal.mapper;

import com.brivitra.payment.query.box.condition.BoxNewCondition;
import com.brivitra.payment.query.box.condition.BoxOrderCondition;
import com.brivitra.payment.query.box.dto.BoxNewDTO;
import com.brivitra.payment.query.box.dto.BoxOrderDTO;

import java.util.List;

public interface BoxOrderQueryDalMapper {

    List<BoxNewDTO> boxNewOrderList(BoxNewCondition boxNewCondition);

    Integer boxOrderMerchantCount(BoxOrderCondition boxOrderCondition);

    List<BoxOrderDTO> boxOrderMerchant(BoxOrderCondition boxOrderCondition);

    Integer boxOrderClerkCount(BoxOrderCondition boxOrderCondition);

    List<BoxOrderDTO> boxOrderClerk(BoxOrderCondition boxOrderCondition);

    BoxOrderDTO searchOrderNumber(BoxOrderCondition boxOrderCondition);
}
