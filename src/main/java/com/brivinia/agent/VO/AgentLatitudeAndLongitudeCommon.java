package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 代理商所在城市的经纬度
 */
@Getter
@Setter
public class AgentLatitudeAndLongitudeCommon {
	private String city;
	private Double longitude;
	private Double latitude;
}
