package com.brivinia.merchant.VO.Reward;

/**
 * @desc 打赏（本系统未开放打赏，仅作 RewardService 的参数和返回类型）
 */
public class RewardOrderCommon {
}
