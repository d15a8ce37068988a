/*
 * Identifies the store whose status changes and the merchant user acting on it.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

/**
 * 门店注销/启用
 */
@Data
public class EditStoreStatusCommand {

    private Long id;

    private Long merchantUserId;
}
