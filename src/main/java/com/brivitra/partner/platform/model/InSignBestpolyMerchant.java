/*
 * Maps a merchant id to its bestpolyMchNo string; Lombok generates accessors.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_sign_bestpoly_merchant
 */
@Data
public class InSignBestpolyMerchant {

    private String bestpolyMchNo;

    private Long merchantId;
}
