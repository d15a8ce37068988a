package com.brivitra.member.query;

import org.springframework.stereotype.Component;

/**
 * 会员储值流水查询
 */
@Component
public class MbrStoredStreamQuery {
}
