/*
 * sub_button is a list of the same type, so the class itself places no limit on nesting depth.
 */
package com.brivinia.merchant.VO.wx_public;

import lombok.Data;

import java.util.List;

/**
 * 公众号自定义菜单项(字段名即微信接口的键名);一级菜单可带子菜单
 */
@Data
public class WxPublicDiyButton {
    private Integer id;
    private String type;
    private String name;
    private String url;
    private String media_id;
    private List<WxPublicDiyButton> sub_button;
}
