/*
 * Holds an id and shiftManagers as a single String, not a list.
 */
package com.brivitra.promote.application.command;

import lombok.Data;

@Data
public class ShiftCustomerServiceCommand {

    private Long id;

    private String shiftManagers;
}
