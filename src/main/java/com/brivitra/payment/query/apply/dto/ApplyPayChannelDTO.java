/*
 * Channel id and name plus a signed state, with Lombok accessors and a no-argument constructor.
 */
package com.brivitra.payment.query.apply.dto;

import lombok.Data;

/**
 * 支付通道 申请状态
 */
@Data
public class ApplyPayChannelDTO {
    private Integer id;
    private String name;
    /** 是否签约(-1 未申请)*/
    private Byte isSigned;
}
