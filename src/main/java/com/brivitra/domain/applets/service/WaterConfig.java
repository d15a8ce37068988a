/*
 * Holds the water-station merchandise id from property water.scenicMerchandiseId; Lombok @Data
 * generates its accessors.
 */
package com.brivitra.domain.applets.service;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 景区小程序推送水站配置属性
 */
@Component
@Data
public class WaterConfig {
	
	@Value("${water.scenicMerchandiseId:''}")
	public String waterScenicMerchandiseId; // 水站推送系统使用数据
}
