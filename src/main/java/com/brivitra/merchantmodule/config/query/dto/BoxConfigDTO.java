package com.brivitra.merchantmodule.config.query.dto;

/**
 * 收银台配置(BoxConfigMapper.boxConfig 的结果)
 */
public class BoxConfigDTO {
}
