/*
 * Id and name pair returned by StoreDalMapper.searchStoreNameAndId.
 */
package com.brivitra.merchant.query.dto;

import lombok.Data;

@Data
public class StoreNameAndIDListDTO {

    private Long id;
    private String name;
}
