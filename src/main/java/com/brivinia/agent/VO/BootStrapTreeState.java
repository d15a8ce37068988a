package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 树形菜单节点的状态：是否勾选
 */
@Getter
@Setter
public class BootStrapTreeState {
	private boolean checked;
}
