package com.brivinia.agent.sal;

/**
 * @Description：智能风控使用接口
 */
public interface CloudShieldInterface {
    /**
     * 作    用：智能风控结果查询接口
     *
     */
    String doQuerySimpleRequset(String tokenId , String sceneCode);
    /**
     * 作    用：滑动验证结果查询接口
     *
     */
    boolean doAuthenticateRequest(String token, String sessionid, String sig, String remoteip, String seceneId);
}
