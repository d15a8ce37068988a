/*
 * Carries the single id of the official-account menu item to delete.
 */
package com.brivitra.merchantmodule.wxPublic.application.command;

import lombok.Data;

/**
 * 删除公众号菜单项
 */
@Data
public class DeleteMenuCommand {
    private Long id;
}
