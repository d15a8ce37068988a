/*
 * Serializable Lombok data bean for an authorized account's appid, access token, expiry, refresh
 * token and authorization entries.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public;

import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * expires_in holds the expiry in seconds as text, so callers must parse it before doing time
 * arithmetic.
 */
@Data
public class GetWxPublicUserInfo implements Serializable {

    /**公众帐号的appid*/
    private String authorizer_appid;
    /**接口获取公众号的授权token*/
    private String authorizer_access_token;
    /**access_token 接口调用凭据超时时间，单位（秒）*/
    private String expires_in;
    /**用于刷新的token*/
    private String authorizer_refresh_token;
    /**授权信息*/
    private List<Map<String,Object>> func_info;

}
