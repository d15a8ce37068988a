/*
 * Pairs a refund number with its score, as one row returned by the refund-number score stream
 * query.
 */
package com.brivitra.member.query.dto;

/**
 * 积分流水
 */
public class ScoreStreamDTO {

    /**
     * Lets callers match each returned row to one of the refund numbers they queried.
     */
    private String orderRefundNum;

    private Long score;

    public String getOrderRefundNum() {
        return orderRefundNum;
    }

    public void setOrderRefundNum(String orderRefundNum) {
        this.orderRefundNum = orderRefundNum;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }
}
