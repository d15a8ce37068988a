package com.brivitra.merchantmodule.config.application.result;

/**
 * 收银台配置(BoxConfigMapper.selectConfig 的结果)
 */
public class BoxConfigResult {
}
