/*
 * Carries a member's profile fields, the current merchant and its linked WeChat account ids, and
 * the member-user mapping type, as a plain serializable bean.
 */
package com.brivitra.domain.member.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class MbrUserContext implements Serializable {

    //主键
    private Long memberId;
    //用户名
    private String name;
    //用户头像
    private String headimgurl;
    //用户性别
    private Byte sex;
    //手机号
    private String mobile;
    //当前商户id
    private Long merchantId;
    //商户关联的微信公众号appid
    private String merchantWxAppid;
    //商户关联的微信公众号服务商绑定appid
    private String wxisvAppid;
    //商户用户id
    private Long merchantUserId;
    //微信openid
    private String openId;
    private String mopenId;
    //会员用户映射类型
    private MbrUserMappingType mbrUserMappingType;
}
