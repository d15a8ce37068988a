/*
 * One payment channel with its Integer id, name and signing state.
 */
package com.brivinia.merchant.VO.apply;

import lombok.Data;

/**
 * 支付通道 申请状态
 */
@Data
public class ApplyPayChannelDto {
    private Integer id;
    private String name;
    /** 是否签约(-1 未申请)*/
    private Byte isSigned;
}
