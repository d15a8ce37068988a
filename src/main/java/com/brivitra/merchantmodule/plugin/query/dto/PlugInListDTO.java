package com.brivitra.merchantmodule.plugin.query.dto;

/**
 * 插件列表项(PlugInDalMapper.plugInSearch 的结果)
 */
public class PlugInListDTO {
}
