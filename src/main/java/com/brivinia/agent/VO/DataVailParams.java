package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 查询参数的公共部分：当前业务员及其角色
 */
@Getter
@Setter
public class DataVailParams {
	private Long managerId;
	private String roleCode;
}
