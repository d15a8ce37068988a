package com.brivitra.domain.shared.event;

import lombok.Data;

/**
 * 赠送信息中的绑定信息
 */
@Data
public class BindInfo {
}
