// Stand-in for the com.brivitra.polypay.xingye.request.FileItem class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.xingye.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class FileItem {
    private String fileName;
    private byte[] content;
}
