/*
 * Holds the merchant and store identifiers of whoever performs an operation, plus both addresses,
 * and resolves a single address from them with the store address taking priority.
 */
package com.brivitra.member.share.member.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;

@Data
@EqualsAndHashCode
@ToString
public class OperatorInfo {

    private Long merchantId;

    private Long merchantUserId;

    private Long storeUserId;

    private Long storeId;

    private String storeAddress;

    private String merchantAddress;

    /**
     * Leaves both addresses null, so getOperatorAddress on such an instance returns an empty
     * string.
     */
    public OperatorInfo(Long merchantId, Long merchantUserId, Long storeUserId, Long storeId) {
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
    }

    public OperatorInfo(Long merchantId, Long merchantUserId, Long storeUserId, Long storeId, String storeAddress, String merchantAddress) {
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
        this.storeAddress = storeAddress;
        this.merchantAddress = merchantAddress;
    }

    /**
     * Uses the store address unless it is null, empty or whitespace only, falls back to the
     * merchant address under the same test, and otherwise returns "". For example, store " " with
     * merchant "A" gives "A". The result is never null.
     */
    public String getOperatorAddress() {
        return StringUtils.isNotBlank(storeAddress) ? storeAddress :
                StringUtils.isNotBlank(merchantAddress) ? merchantAddress : "";
    }

}
