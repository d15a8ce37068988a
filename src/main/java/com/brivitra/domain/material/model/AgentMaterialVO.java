/*
 * Carries agent material data between callers as a mutable bean: one material, one common record
 * or a list of them, plus paging, added to what DataVailParams holds. Setters assign references
 * directly and getters return them, with no copying or checks.
 */
package com.brivitra.domain.material.model;

import com.brivinia.agent.VO.AgentMaterialCommon;
import com.brivinia.agent.VO.DataVailParams;
import com.brivitra.merchant.request.Page;
import com.brivinia.partner.platform.model.AgentMaterial;

import java.util.List;

public class AgentMaterialVO extends DataVailParams {

    private AgentMaterial agentMaterial;

    private AgentMaterialCommon agentMaterialCommon;

    /**
     * Stored and returned as the same list reference, so changes made by callers show through
     * here; it stays null until set.
     */
    private List<AgentMaterialCommon> agentMaterialCommons;

    /**
     * Paging parameters for list queries; null unless a caller sets it.
     */
    private Page page;

    public AgentMaterial getAgentMaterial() {
        return agentMaterial;
    }

    public void setAgentMaterial(AgentMaterial agentMaterial) {
        this.agentMaterial = agentMaterial;
    }

    public AgentMaterialCommon getAgentMaterialCommon() {
        return agentMaterialCommon;
    }

    public void setAgentMaterialCommon(AgentMaterialCommon agentMaterialCommon) {
        this.agentMaterialCommon = agentMaterialCommon;
    }

    public List<AgentMaterialCommon> getAgentMaterialCommons() {
        return agentMaterialCommons;
    }

    public void setAgentMaterialCommons(List<AgentMaterialCommon> agentMaterialCommons) {
        this.agentMaterialCommons = agentMaterialCommons;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
