/*
 * Wraps a single UserStoreUserInfoDto so the response nests it under userStoreUserInfoDto; if none
 * is set, NON_NULL makes the JSON an empty object.
 */
package com.brivinia.merchant.VO.app.storeUser;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class UserStoreUserInfoDtoVO {

	private UserStoreUserInfoDto userStoreUserInfoDto;

	public UserStoreUserInfoDto getUserStoreUserInfoDto() {
		return userStoreUserInfoDto;
	}

	public void setUserStoreUserInfoDto(UserStoreUserInfoDto userStoreUserInfoDto) {
		this.userStoreUserInfoDto = userStoreUserInfoDto;
	}
	
	
}
