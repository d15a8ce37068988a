// Stand-in for the com.brivitra.polypay.mybank.response.MyBankMerchantApplyWithAccountResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.mybank.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MyBankMerchantApplyWithAccountResponse extends GenerateResponse {
    private Long isvId;

}
