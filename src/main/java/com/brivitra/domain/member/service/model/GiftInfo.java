/*
 * Mutable gift details holding a raw Long member id rather than MemberId, plus remark and operate,
 * order-payment and binding info; Lombok @Data generates accessors.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.shared.event.BindInfo;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayInfo;
import lombok.Data;

@Data
public class GiftInfo {

    private Long memberId;
    private String payRemark;
    private OperateInfo operateInfo;
    private OrderPayInfo orderPayInfo;
    private BindInfo bindInfo;

}
