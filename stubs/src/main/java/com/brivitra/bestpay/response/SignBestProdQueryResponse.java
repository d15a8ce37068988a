// Stand-in for the com.brivitra.bestpay.response.SignBestProdQueryResponse class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.response;

import com.brivitra.bestpay.BestPayGenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SignBestProdQueryResponse extends BestPayGenerateResponse<SignBestProdQueryDTO> {
}
