/*
 * Data holder for activating a QR code: user, store, name, content and type.
 */
package com.brivitra.merchantmodule.product.application.command;

import lombok.Data;

/**
 * 激活二维码
 */
@Data
public class QrcodeActivateCommand {
    private Long userId;
    private String content;
    private String name;
    private Integer type;
    private Long storeId;
}
