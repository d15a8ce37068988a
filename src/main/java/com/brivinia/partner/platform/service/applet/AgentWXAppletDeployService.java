/*
 * Keeps one deploy record per merchant and applet product. Lookups and updates go straight to the
 * mapper. The audit-success hook inserts a record in the not-deployed status only when the lookup
 * finds none.
 */
package com.brivinia.partner.platform.service.applet;

import com.brivinia.partner.platform.dao.AgentWXAppletDeployMapper;
import com.brivinia.partner.platform.model.AgentWXAppletDeploy;
import com.brivinia.partner.platform.service.constant.AppletDeployConstant;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商户小程序发布记录
 */
@Service
public class AgentWXAppletDeployService {

    @Autowired
    private AgentWXAppletDeployMapper agentWXAppletDeployMapper;

    /**
     * 商户某个小程序产品的发布记录，没有时为 null
     */
    public AgentWXAppletDeploy find(Long merchantId, Long productId) {
        return agentWXAppletDeployMapper.selectByMerchantIdAndProductId(merchantId, productId);
    }

    public int updateByIdSelective(AgentWXAppletDeploy deploy) {
        return agentWXAppletDeployMapper.updateByPrimaryKeySelective(deploy);
    }

    /**
     * 产品审核通过后建一条未发布的发布记录，已有记录时不再建
     */
    public void auditSuccessAfterAdd(Long merchantId, Long productId) {
        // An existing record is left as it is, so calling this again after a later audit does not
        // reset a deployed record to not deployed.
        if (find(merchantId, productId) == null) {
            agentWXAppletDeployMapper.insert(merchantId, productId, AppletDeployConstant.Status.NO_DEPLOY);
        }
    }
}
