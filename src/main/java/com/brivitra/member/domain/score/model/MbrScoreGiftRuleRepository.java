package com.brivitra.member.domain.score.model;

import org.springframework.stereotype.Component;

/**
 * 积分兑换规则仓库
 */
@Component
public class MbrScoreGiftRuleRepository {
}
