package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_wx_public_menu
 */
@Data
public class InWXPublicMenu {

    private Long id;
}
