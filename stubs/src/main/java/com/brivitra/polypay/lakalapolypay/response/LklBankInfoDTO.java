// Stand-in for the com.brivitra.polypay.lakalapolypay.response.LklBankInfoDTO class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakalapolypay.response;

import lombok.Data;

@Data
public class LklBankInfoDTO {
}
