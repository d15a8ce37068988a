/*
 * MyBatis mapper that lists pay entries and pay statuses, and fetches the single pay entry
 * matching an Integer value.
 */
package com.brivitra.payment.query.order.dal.mapper;

import com.brivitra.payment.query.order.dto.OpenPayEnterDTO;
import com.brivitra.payment.query.order.dto.OpenPayStatusDTO;

import java.util.List;

public interface MobilepaymentMapper {
    List<OpenPayEnterDTO> selectPayEntry();

    List<OpenPayStatusDTO> selectPayStatus();

    OpenPayEnterDTO selectPayEntryByValue(Integer value);
}
