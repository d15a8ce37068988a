/*
 * Carries the merchant-user and store-user IDs for a store user status change.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 门店用户状态变更命令
 */
@Data
public class StoreUserStatusCommand {
	
	private Long MerchantUserId;
	
	private Long storeUserId;

}
