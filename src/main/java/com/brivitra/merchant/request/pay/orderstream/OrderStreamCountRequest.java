/*
 * Order stream count query; all its fields come from OrderCountTime.
 */
package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

@Data
public class OrderStreamCountRequest extends OrderCountTime {

}
