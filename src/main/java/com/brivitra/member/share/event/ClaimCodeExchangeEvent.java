package com.brivitra.member.share.event;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * <p>
 *     兑换领取码事件
 * </p>
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ClaimCodeExchangeEvent {
    /** 会员ID*/
    private Long memberId;
    /** 兑换码*/
    private String claimCode;
    /** 兑换时间*/
    private Date claimTime;
}
