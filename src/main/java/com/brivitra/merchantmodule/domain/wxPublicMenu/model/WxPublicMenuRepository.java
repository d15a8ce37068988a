/*
 * Reads use selectByPrimaryKey and rebuild the entity with the five-field constructor, then attach
 * its id. Writes go through wrap, which copies the five fields into a row. save inserts and copies
 * the row's id back onto the entity, so update, which needs that id, must come after a save or a
 * load.
 */
package com.brivitra.merchantmodule.domain.wxPublicMenu.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.partner.platform.dao.InWXPublicMenuMapper;
import com.brivitra.partner.platform.model.InWXPublicMenu;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 公众号菜单仓储:WxPublicMenu 与 in_wx_public_menu 行互转
 */
@Component
public class WxPublicMenuRepository implements Repository<WxPublicMenu, WxPublicMenuId> {

    @Autowired
    private InWXPublicMenuMapper inWXPublicMenuMapper;

    @Override
    public WxPublicMenu fromId(WxPublicMenuId id) {
        InWXPublicMenu in = inWXPublicMenuMapper.selectByPrimaryKey(id.getId());
        if (in == null) {
            return null;
        }
        // This always uses the five-field constructor, so a parent item gets back whatever null
        // type and url its row holds.
        WxPublicMenu menu = new WxPublicMenu(new WxPublicMenuId(in.getPId()), new WxPublicUserInfoId(in.getPublicUserId()),
                in.getType(), in.getName(), in.getUrl());
        menu.setId(new WxPublicMenuId(in.getId()));
        return menu;
    }

    @Override
    public void save(WxPublicMenu menu) {
        InWXPublicMenu in = wrap(menu);
        // The selective insert omits null fields. The id is read from the row after the insert.
        inWXPublicMenuMapper.insertSelective(in);
        menu.setId(new WxPublicMenuId(in.getId()));
    }

    @Override
    public void update(WxPublicMenu menu) {
        InWXPublicMenu in = wrap(menu);
        // This non-selective update writes every column, so a null type or url on the entity
        // clears the stored value.
        in.setId(menu.getId().getId());
        inWXPublicMenuMapper.updateByPrimaryKey(in);
    }

    public void delete(WxPublicMenuId id) {
        inWXPublicMenuMapper.deleteByPrimaryKey(id.getId());
    }

    private InWXPublicMenu wrap(WxPublicMenu menu) {
        InWXPublicMenu in = new InWXPublicMenu();
        // Both ids are unwrapped without null checks, so a menu with a null pId or publicUserId
        // throws here.
        in.setPId(menu.getPId().getId());
        in.setPublicUserId(menu.getPublicUserId().getId());
        in.setType(menu.getType());
        in.setName(menu.getName());
        in.setUrl(menu.getUrl());
        return in;
    }
}
