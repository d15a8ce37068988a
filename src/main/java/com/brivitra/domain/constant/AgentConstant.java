/*
 * Integer operator levels matching the Level enum values: 0 channel, 1 operator, 2 top operator,
 * 10 service provider.
 */
package com.brivitra.domain.constant;

public class AgentConstant {

    /**
     * 运营商等级_服务商
     */
    public static final Integer FACILITATOR_LEVEL = 10;

    /**
     * 运营商等级_运营商
     */
    public static final Integer AGENT_LEVEL = 1;

    /**
     * 运营商等级_顶级运营商
     */
    public static final Integer TOP_AGENT_LEVEL = 2;

    /**
     * 运营商等级_渠道商
     */
    public static final Integer SUB_AGENT_LEVEL = 0;
}
