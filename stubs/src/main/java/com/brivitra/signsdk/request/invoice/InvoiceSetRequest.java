// Stand-in for the com.brivitra.signsdk.request.invoice.InvoiceSetRequest class of the 签约 SDK (no registry serves it): only the members the callers use.
package com.brivitra.signsdk.request.invoice;

import lombok.Data;

@Data
public class InvoiceSetRequest {
    private String appid;
    private String enable;
    private String nonceStr;
}
