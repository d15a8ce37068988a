/*
 * Long-valued identity for a menu item, also used as the parent reference pId.
 */
package com.brivitra.merchantmodule.domain.wxPublicMenu.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 公众号自定义菜单标识(一级菜单的上级为 0)
 */
public class WxPublicMenuId extends LongIdentity {
    public WxPublicMenuId(long id) {
        super(id);
    }
}
