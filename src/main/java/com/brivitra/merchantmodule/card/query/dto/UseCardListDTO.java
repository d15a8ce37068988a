/*
 * One verification record: its id, discount number, card title and kind, note, description, linked
 * order number and cancel time.
 */
package com.brivitra.merchantmodule.card.query.dto;

import java.util.Date;

import lombok.Data;

/**
 * 核销记录
 */
@Data
public class UseCardListDTO {
    private Long id;
    private String discountNumber;
    private String title;
    private Byte codeType;
    private String note;
    private String description;
    private String orderNumber;
    private Date cancelTime;
}
