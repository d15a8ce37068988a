/*
 * Holds only a Page; no other filter field exists.
 */
package com.brivinia.merchant.VO.apply;

import com.brivitra.merchant.request.Page;
import lombok.Data;

/**
 * 申请设备列表 查询条件
 */
@Data
public class ApplyTerminalFrom {
    private Page page;
}
