/*
 * Mutable stored-value refund request combining member, refund amount, operator and the original
 * order payment info, via Lombok @Data accessors.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;
import com.brivitra.domain.shared.event.OrderPayInfo;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class StoredRefund {

    private MemberId memberId;
    /**
     * No sign, range or scale is enforced here.
     */
    private BigDecimal refundAmount;
    private OperationInfo operationInfo;
    private OrderPayInfo orderPayInfo;

}
