/*
 * Lombok-generated data holder pairing a page with a list of pay order records and one single
 * record.
 */
package com.brivinia.agent.order;

import com.brivitra.merchant.request.Page;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PayOrderAllSearchResult {
    private Page page;
    private List<PayOrderAllInfo> payOrderAllInfos;
    private PayOrderAllInfo payOrderAllInfo;
}
