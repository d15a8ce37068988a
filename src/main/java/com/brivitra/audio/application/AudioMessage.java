/*
 * Pairs an order number with the text to announce, with Lombok supplying accessors and both
 * constructors.
 */
package com.brivitra.audio.application;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 云音响播报消息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AudioMessage {
    private String orderNumber;
    private String message;
}
