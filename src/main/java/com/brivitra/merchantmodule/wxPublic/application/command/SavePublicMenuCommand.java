/*
 * Describes a menu to save: the outer command names the account and merchant, buttons holds the
 * top-level entries, and each entry's sub_button holds the entries under it.
 */
package com.brivitra.merchantmodule.wxPublic.application.command;

import lombok.Data;

import java.util.List;

/**
 * 保存/发布公众号自定义菜单:公众号(授权信息 id)、商户及菜单;菜单字段名即微信接口的键名
 */
@Data
public class SavePublicMenuCommand {
    private Long id;
    private Long merchantId;
    /**
     * Top-level entries in list order; a null or empty list gives the command no menu items.
     */
    private List<publicMainDiy> buttons;

    /**
     * 一级菜单
     */
    @Data
    public static class publicMainDiy {
        private Integer id;
        private String type;
        private String name;
        private String url;
        private String media_id;
        /**
         * Entries under this button; publicSubDiy carries no list of its own, so the tree stops at
         * two levels.
         */
        private List<publicSubDiy> sub_button;
    }

    /**
     * 子菜单
     */
    @Data
    public static class publicSubDiy {
        private Integer id;
        private String type;
        private String name;
        private String url;
        private String media_id;
    }
}
