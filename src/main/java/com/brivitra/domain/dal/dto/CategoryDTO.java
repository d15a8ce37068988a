package com.brivitra.domain.dal.dto;

/**
 * 类目（CategoryDalMapper.selectDalByExample 的结果行）
 */
public class CategoryDTO {
}
