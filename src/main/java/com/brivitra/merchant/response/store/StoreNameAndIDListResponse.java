/*
 * Same id and name pair as StoreNameAndIDListDTO.
 */
package com.brivitra.merchant.response.store;

import lombok.Data;

@Data
public class StoreNameAndIDListResponse {

    private Long id;
    private String name;
}
