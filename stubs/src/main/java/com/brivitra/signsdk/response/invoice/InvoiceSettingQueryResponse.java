// Stand-in for the com.brivitra.signsdk.response.invoice.InvoiceSettingQueryResponse class of the 签约 SDK (no registry serves it): only the members the callers use.
package com.brivitra.signsdk.response.invoice;

import com.brivitra.signsdk.response.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class InvoiceSettingQueryResponse extends GenerateResponse {
    private String enable;
    private String errMsg;
}
