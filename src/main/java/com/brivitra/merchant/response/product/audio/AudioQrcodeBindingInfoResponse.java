/*
 * Holds the payment names returned for an audio QR code binding lookup.
 */
package com.brivitra.merchant.response.product.audio;

import lombok.Data;

import java.util.List;

@Data
public class AudioQrcodeBindingInfoResponse {

    //支付名称，(无可不返回或者返回空数组)
    private List<String> qrcodeNames;

}
