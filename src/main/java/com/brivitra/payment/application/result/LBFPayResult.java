/*
 * Lombok data holder pairing a polyUrl with a JSON parameter string.
 */
package com.brivitra.payment.application.result;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LBFPayResult {

    private String polyUrl;

    private String paramsJson;

}
