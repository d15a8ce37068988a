/*
 * Spring component that reads official-account menu rows through the injected mapper and adds no
 * logic of its own.
 */
package com.brivitra.merchantmodule.wxPublic.query;

import com.brivitra.partner.platform.dao.InWXPublicMenuMapper;
import com.brivitra.partner.platform.model.InWXPublicMenu;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 公众号菜单查询
 */
@Component
public class WxPublicMenuQuery {

    @Autowired
    private InWXPublicMenuMapper inWXPublicMenuMapper;

    /**
     * 某一级菜单下的子菜单
     */
    public List<InWXPublicMenu> selectAllMenuByPid(Long pId) {
        // Passes pId straight to the mapper, so the mapper's statement decides how a null pId is
        // matched.
        return inWXPublicMenuMapper.selectByPId(pId);
    }
}
