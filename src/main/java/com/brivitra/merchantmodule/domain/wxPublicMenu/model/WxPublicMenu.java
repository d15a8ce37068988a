/*
 * Menu item entity for an official account: pId refers to the parent item and publicUserId to the
 * owning account. Both constructors and both edit methods go through editWxPublicAllMenu, which
 * overwrites all five fields. The name-only forms therefore set type and url to null rather than
 * keeping earlier values.
 */
package com.brivitra.merchantmodule.domain.wxPublicMenu.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;

/**
 * 公众号自定义菜单项:含子菜单的一级菜单只有名称,其余有类型与地址(url 或 media_id)
 */
public class WxPublicMenu extends Entity<WxPublicMenuId> {

    private WxPublicMenuId pId;
    private WxPublicUserInfoId publicUserId;
    private String type;
    private String name;
    private String url;

    public WxPublicMenu(WxPublicMenuId pId, WxPublicUserInfoId publicUserId, String name) {
        editWxPublicMenu(pId, publicUserId, name);
    }

    public WxPublicMenu(WxPublicMenuId pId, WxPublicUserInfoId publicUserId, String type, String name, String url) {
        editWxPublicAllMenu(pId, publicUserId, type, name, url);
    }

    /**
     * Called on an existing item, this clears any type and url set earlier and leaves only the
     * name.
     */
    public void editWxPublicMenu(WxPublicMenuId pId, WxPublicUserInfoId publicUserId, String name) {
        editWxPublicAllMenu(pId, publicUserId, null, name, null);
    }

    /**
     * Nothing is checked, and nulls are stored as given, yet the repository later calls getId() on
     * pId and publicUserId.
     */
    public void editWxPublicAllMenu(WxPublicMenuId pId, WxPublicUserInfoId publicUserId, String type, String name, String url) {
        this.pId = pId;
        this.publicUserId = publicUserId;
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public WxPublicMenuId getPId() {
        return pId;
    }

    public WxPublicUserInfoId getPublicUserId() {
        return publicUserId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
