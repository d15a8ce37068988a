/*
 * Declares four read queries: two take an OrderCountCondition and return one aggregated
 * OrderCountDTO, and two take an OrderCountLineCondition and return a list of OrderCountLineDTO
 * rows.
 */
package com.brivitra.payment.query.index.dal.mapper;

import com.brivitra.payment.query.index.condition.OrderCountCondition;
import com.brivitra.payment.query.index.condition.OrderCountLineCondition;
import com.brivitra.payment.query.index.dto.OrderCountDTO;
import com.brivitra.payment.query.index.dto.OrderCountLineDTO;

import java.util.List;

public interface IndexQueryDalMapper {

    OrderCountDTO merchantOrderCount(OrderCountCondition condition);

    OrderCountDTO managerOrderCount(OrderCountCondition condition);

    List<OrderCountLineDTO> merchantOrderCountLine(OrderCountLineCondition condition);

    List<OrderCountLineDTO> managerOrderCountLin(OrderCountLineCondition condition);

}
