/*
 * Holds the integer level codes for the provider, agent, operator and individual tiers; the
 * numbers do not follow tier order (10, 1, 2, 0).
 */
package com.brivitra.promote.domain.constant;

public class AgentConstant {

    /**
     * 服务商层级标识
     */
    public static final Integer FACILITATOR_LEVEL = 10;

    /**
     * 代理商层级标志
     */
    public static final Integer AGENT_LEVEL = 1;

    /**
     * 运营商层级标识
     */
    public static final Integer TOP_AGENT_LEVEL = 2;

    /**
     * 个人层级标志
     */
    public static final Integer SUB_AGENT_LEVEL = 0;

}
