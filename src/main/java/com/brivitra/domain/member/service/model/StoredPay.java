/*
 * Mutable stored-value payment request: member, pay order number, amount, remark and operator,
 * with Lombok @Data accessors and value equality.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class StoredPay {

    private MemberId memberId;
    private String payOrderNumber;
    /**
     * No sign, range or scale is enforced here.
     */
    private BigDecimal payAmount;
    private String remark;
    private OperationInfo operationInfo;

}
