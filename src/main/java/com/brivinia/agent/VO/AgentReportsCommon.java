package com.brivinia.agent.VO;

import lombok.Data;

import java.io.Serializable;

@Data
public class AgentReportsCommon implements Serializable {
    private Long id;//partner_agent的表id
    private String agentName;//代理销售的名字
    /**
     * Counts are doubles, and unset primitives read as 0, not null.
     */
    private double allNnmberMerchant;//代理下商户数和未入驻的商户数
    private double numberMerchant;//商户入驻后的商户数
    private double wxOrderAmount;//订单金额
    private double aliOrderAmount;//阿里订单金额
    private String startTime;
    private String endTime;
    private double wxprorata;//该代理(销售)下，该时间区间段中的入驻商户 对应的分成（微信）的总和。
    private double aliprorata;//该代理(销售)下，该时间区间段中的入驻商户 对应的分成（支付宝 ）的总和
}
