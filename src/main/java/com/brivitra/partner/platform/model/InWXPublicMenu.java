/*
 * Holds one in_wx_public_menu row as a mutable bean with Lombok-generated getters, setters,
 * equals, hashCode and toString.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_wx_public_menu
 */
@Data
public class InWXPublicMenu {

    private Long id;

    private Long pId;

    private Long publicUserId;

    private String type;

    private String name;

    private String url;
}
