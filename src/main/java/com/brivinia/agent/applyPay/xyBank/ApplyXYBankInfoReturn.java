package com.brivinia.agent.applyPay.xyBank;

/**
 * 兴业银行进件详情的返回（由 ApplyXYBankInfo 复制而来）
 */
public class ApplyXYBankInfoReturn extends ApplyXYBankInfo {
}
