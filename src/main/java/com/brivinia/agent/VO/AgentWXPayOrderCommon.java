/*
 * Extends the AgentWXPayOrder model with reporting fields (amounts, agent and sub-agent, time
 * ranges, totals) and derives display strings from them. The label getters turn the numeric status
 * and the inherited type into Chinese text. The amount getters turn a BigDecimal or numeric text
 * into fixed-scale strings with HALF_UP rounding, and fall back to zero when the value is unset.
 * Jackson NON_NULL drops only nulls, and these amount and count getters never return null, so
 * amount, earnings, subAgentEarnings and totalOrderCount always appear in Jackson output.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentWXPayOrder;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 扩展微信订单
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentWXPayOrderCommon extends AgentWXPayOrder {

	private BigDecimal orderAmount;
	/**
	 * Held as a String while orderAmount is a BigDecimal; no getter here converts or formats it.
	 */
	private String refundAmount;
	private Date payTime;
	/**
	 * Numeric order state read by getStatusText; only codes 0 through 6 have their own labels.
	 */
	private Byte status;
	private String merchantName;
	private String countTime;
	private Long agentId;
	private String agentName;
	private Long subAgentId;
	private String subAgentName;
	/**
	 * Kept as set; nothing in this class scales or checks it.
	 */
	private BigDecimal subAgentProrata;
	private String startTime;
	private String endTime;
	/**
	 * Acts as a cache for getStatusText. It is overwritten from status whenever status is
	 * non-null, so a value given to setStatusText only survives while status is null.
	 */
	private String statusText;
	/**
	 * Same caching as statusText: getTypeText replaces it whenever the inherited type is non-null.
	 */
	private String typeText;
	/**
	 * Not read by getAmount, which builds its text from orderAmount instead.
	 */
	private String amount;
	/**
	 * Numeric text parsed by getSubAgentEarnings; text that is not a number makes that getter
	 * throw NumberFormatException.
	 */
	private String subAgentEarnings;
	private String earnings;
	/**
	 * Kept as text. getTotalOrderCount substitutes "0" for null but does not check the format.
	 */
	private String totalOrderCount;
	private String managerName;
	private String countTimeStart;
	private String countTimeEnd;

	private BigDecimal discountAmount;// --优惠
	private BigDecimal realPayAmount;// --实付
	private BigDecimal paidInAmount;// --到帐
	private BigDecimal totalDiscountAmount;// --总优惠
	private BigDecimal totalRealPayAmount;// --总实付
	private BigDecimal totalPaidInAmount;// --总到帐

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public Long getAgentId() {
		return agentId;
	}

	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public Long getSubAgentId() {
		return subAgentId;
	}

	public void setSubAgentId(Long subAgentId) {
		this.subAgentId = subAgentId;
	}

	public String getSubAgentName() {
		return subAgentName;
	}

	public void setSubAgentName(String subAgentName) {
		this.subAgentName = subAgentName;
	}

	public BigDecimal getSubAgentProrata() {
		return subAgentProrata;
	}

	public void setSubAgentProrata(BigDecimal subAgentProrata) {
		this.subAgentProrata = subAgentProrata;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getStatusText() {
		// With status null the switch is skipped, and the previously stored statusText, possibly
		// null, is returned.
		if (getStatus() != null) {
			// The Byte is unboxed for the switch. For example, status 5 yields the partial-refund
			// label and status 9 yields the unknown-status label.
			switch (getStatus()) {
			case 0:
				statusText = "未支付";
				break;
			case 1:
				statusText = "支付成功";
				break;
			case 2:
				statusText = "已撤销";
				break;
			case 3:
				statusText = "已退款";
				break;
			case 4:
				statusText = "支付失败";
				break;
			case 5:
				statusText = "部分退款";
				break;
			case 6:
				statusText = "已关闭";
				break;
			// Any code outside 0 to 6 maps to the unknown-status label.
			default:
				statusText = "未知状态";
				break;
			}
		}

		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getTypeText() {
		// getType comes from AgentWXPayOrder; when it returns null, the stored typeText is
		// returned unchanged.
		if (getType() != null) {
			switch (getType()) {
			case 0:
				typeText = "微信";
				break;
			case 1:
				typeText = "支付宝";
				break;
			case 2:
				typeText = "银行卡";
				break;
			case 3:
				typeText = "翼支付";
				break;

			// Codes other than 0 to 3 reuse the same unknown-status text as getStatusText.
			default:
				typeText = "未知状态";
				break;
			}
		}

		return typeText;
	}

	public void setTypeText(String typeText) {
		this.typeText = typeText;
	}

	public String getAmount() {
		// A missing order amount is shown as "0.00" instead of null.
		if (getOrderAmount() == null) {
			return BigDecimal.valueOf(0).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
		// Rounds HALF_UP to two places: 12.345 becomes "12.35", and 7 becomes "7.00".
		return getOrderAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSubAgentEarnings() {
		// Null earnings read as "0.000000".
		if (subAgentEarnings == null) {
			return BigDecimal.valueOf(0).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
		}
		// Parses the text, then rounds HALF_UP to six places; for example, "0.1234565" becomes
		// "0.123457" and "3" becomes "3.000000".
		return new BigDecimal(subAgentEarnings).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
	}

	public void setSubAgentEarnings(String subAgentEarnings) {
		this.subAgentEarnings = subAgentEarnings;
	}

	public String getEarnings() {
		// Same zero default and six-place HALF_UP rounding as getSubAgentEarnings; text that is
		// not a number throws NumberFormatException.
		if (earnings == null) {
			return BigDecimal.valueOf(0).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
		}
		return new BigDecimal(earnings).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
	}

	public void setEarnings(String earnings) {
		this.earnings = earnings;
	}

	public String getTotalOrderCount() {
		if (totalOrderCount == null) {
			// A null count reads as "0" rather than being omitted.
			return "0";
		}
		return totalOrderCount;
	}

	public void setTotalOrderCount(String totalOrderCount) {
		this.totalOrderCount = totalOrderCount;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getCountTime() {
		return countTime;
	}

	public void setCountTime(String countTime) {
		this.countTime = countTime;
	}

	public String getCountTimeStart() {
		return countTimeStart;
	}

	public void setCountTimeStart(String countTimeStart) {
		this.countTimeStart = countTimeStart;
	}

	public String getCountTimeEnd() {
		return countTimeEnd;
	}

	public void setCountTimeEnd(String countTimeEnd) {
		this.countTimeEnd = countTimeEnd;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public BigDecimal getTotalDiscountAmount() {
		return totalDiscountAmount;
	}

	public void setTotalDiscountAmount(BigDecimal totalDiscountAmount) {
		this.totalDiscountAmount = totalDiscountAmount;
	}

	public BigDecimal getTotalRealPayAmount() {
		return totalRealPayAmount;
	}

	public void setTotalRealPayAmount(BigDecimal totalRealPayAmount) {
		this.totalRealPayAmount = totalRealPayAmount;
	}

	public BigDecimal getTotalPaidInAmount() {
		return totalPaidInAmount;
	}

	public void setTotalPaidInAmount(BigDecimal totalPaidInAmount) {
		this.totalPaidInAmount = totalPaidInAmount;
	}

	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}

	public BigDecimal getRealPayAmount() {
		return realPayAmount;
	}

	public void setRealPayAmount(BigDecimal realPayAmount) {
		this.realPayAmount = realPayAmount;
	}

	public BigDecimal getPaidInAmount() {
		return paidInAmount;
	}

	public void setPaidInAmount(BigDecimal paidInAmount) {
		this.paidInAmount = paidInAmount;
	}

}
