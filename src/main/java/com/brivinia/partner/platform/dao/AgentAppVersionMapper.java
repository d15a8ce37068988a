/*
 * Fetches a single AgentAppVersion through a query that takes no arguments.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentAppVersion;

public interface AgentAppVersionMapper {

    /** 最新发布的APP版本 */
    AgentAppVersion selectLatest();
}
