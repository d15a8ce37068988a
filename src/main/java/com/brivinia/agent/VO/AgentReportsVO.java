/*
 * Extends DataVailParams with a Page, one AgentReportsCommon row and a list of them, plus an
 * Integer export flag.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AgentReportsVO extends DataVailParams {
    private Page page;
    private List<AgentReportsCommon> agentReportsCommons;
    private AgentReportsCommon agentReportsCommon;
    private Integer excelFloat;//标志报表数据和导出全部还是导出当前页

}
