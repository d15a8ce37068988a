package com.brivinia.agent.service.applet;

import com.brivinia.agent.applet.AppletResponse;
import com.brivinia.partner.platform.model.AgentWXAppletDeploy;
import com.brivinia.partner.platform.model.AgentWXAppletToken;

/**
 * 小程序提交审核service
 **/
public interface AppletService {

    /**
     * 调用提交审核接口
     * @param deploy 小程序上线申请服务
     * @param token 授权方令牌
     */
    AppletResponse invokeSubmitAudit(AgentWXAppletDeploy deploy, AgentWXAppletToken token);

    /**
     * 调用查询审核结果接口
     * @param deploy 小程序上线申请服务
     * @param token 授权方令牌
     * @return 0 审核成功
     *          1 审核失败
     */
    int invokeQueryAuditResult(AgentWXAppletDeploy deploy, AgentWXAppletToken token);

    /**
     * 调用发布接口
     * @param deploy 小程序上线申请服务
     * @param token 授权方令牌
     * @return -1 发布失败
     *          0 发布成功
     *          1 发布失败
     */
    int invokeRelease(AgentWXAppletDeploy deploy, AgentWXAppletToken token);

}
