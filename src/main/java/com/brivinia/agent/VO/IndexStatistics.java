/*
 * Holds the counts and amounts shown on the agent home page, every one kept as a String for
 * Jackson to serialize, and the NON_NULL rule drops any field left null from the JSON. Only the
 * earnings getter does any work: it parses the stored text and rounds it on each read, so that
 * property is always present in the output.
 */
package com.brivinia.agent.VO;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;

/**
 * 智能云代理首页展示数据
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IndexStatistics {
  /**
   * 总代理数目
   */
  private String totalAgentCount;

  /**
   * 今日开放代理数目
   */
  private String todayAgentCount;

  /**
   * 总注册的商户数目
   */
  private String totalMerchantCount;

  /**
   * 今日注册的商户数目
   */
  private String todayMerchantCount;

  /**
   * 总代管理的所有代理数目
   */
  private String totalSubAgentCount;

  /**
   * 今日所有代理充值的数目
   */
  private String todaySubAgentCount;

  /**
   * 今日交易量
   */
  private String todayOrderCount;

  /**
   * 今日流水金额
   */
  private String todayAmount;

  /**
   * 今日下级代理收益
   */
  private String todaySubAgentEarnings;

  public String getTotalAgentCount() {
    return totalAgentCount;
  }

  public void setTotalAgentCount(String totalAgentCount) {
    this.totalAgentCount = totalAgentCount;
  }

  public String getTodayAgentCount() {
    return todayAgentCount;
  }

  public void setTodayAgentCount(String todayAgentCount) {
    this.todayAgentCount = todayAgentCount;
  }

  public String getTotalMerchantCount() {
    return totalMerchantCount;
  }

  public void setTotalMerchantCount(String totalMerchantCount) {
    this.totalMerchantCount = totalMerchantCount;
  }

  public String getTodayMerchantCount() {
    return todayMerchantCount;
  }

  public void setTodayMerchantCount(String todayMerchantCount) {
    this.todayMerchantCount = todayMerchantCount;
  }

  public String getTotalSubAgentCount() {
    return totalSubAgentCount;
  }

  public void setTotalSubAgentCount(String totalSubAgentCount) {
    this.totalSubAgentCount = totalSubAgentCount;
  }

  public String getTodayOrderCount() {
    return todayOrderCount;
  }

  public void setTodayOrderCount(String todayOrderCount) {
    this.todayOrderCount = todayOrderCount;
  }

  public String getTodayAmount() {
    return todayAmount;
  }

  public void setTodayAmount(String todayAmount) {
    this.todayAmount = todayAmount;
  }

  public String getTodaySubAgentEarnings() {
    // A missing value is reported as zero at six decimals, "0.000000", rather than null, so
    // NON_NULL never drops this property.
    if(todaySubAgentEarnings == null){
      return BigDecimal.valueOf(0).setScale(6, 4).toString();
    }
    // The raw text is parsed on every read and rounded to six places with mode 4, ROUND_HALF_UP:
    // "1.2345675" gives "1.234568" and "12.5" gives "12.500000"; text that is not a decimal number
    // makes this throw NumberFormatException.
    return new BigDecimal(todaySubAgentEarnings).setScale(6, 4).toString();
  }

  /**
   * Stores the text as given; rounding happens only in the getter, so the field itself keeps the
   * unrounded value.
   */
  public void setTodaySubAgentEarnings(String todaySubAgentEarnings) {
    this.todaySubAgentEarnings = todaySubAgentEarnings;
  }

  public String getTodaySubAgentCount() {
    return todaySubAgentCount;
  }

  public void setTodaySubAgentCount(String todaySubAgentCount) {
    this.todaySubAgentCount = todaySubAgentCount;
  }
}
