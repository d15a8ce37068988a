/*
 * Listing request that adds no fields beyond those inherited from PageRequest.
 */
package com.brivitra.merchant.request.application;

import com.brivitra.commons.request.PageRequest;
import lombok.Data;

@Data
public class ApplicationListRequest extends PageRequest {

}
