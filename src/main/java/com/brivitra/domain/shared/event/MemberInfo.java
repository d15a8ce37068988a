/*
 * Lombok data holder carrying a member's id and openid inside events.
 */
package com.brivitra.domain.shared.event;

import lombok.Data;

/**
 * 事件中的会员信息
 */
@Data
public class MemberInfo {

    private Long memberId;

    private String openid;
}
