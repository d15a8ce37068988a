package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录请求：商户平台的登录参数加上人机验证（滑动验证）的参数
 */
@Getter
@Setter
public class LoginRequestDTO extends com.brivinia.merchant.VO.LoginRequestDTO {
	private String csessionid;
	private String sig;
	private String afs_token;
	private String afs_scene;
}
