package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录账号：改密码的原密码、新密码、确认密码，及账号对应的手机号
 */
@Getter
@Setter
public class AgentUserCommon {
	private Long userId;
	private String password;
	private String oldPassword;
	private String newPassword;
	private String vailPassword;
	private String merchantPhone;
}
