/*
 * Input for the customer-service updateShift: id is the manager handing over, and shiftManagers is
 * the JSON array of receivers.
 */
package com.brivitra.promote.domain.customerservice.service.model;

import lombok.Data;

@Data
public class ShiftCustomerService {

    private Long id;

    private String shiftManagers;
}
