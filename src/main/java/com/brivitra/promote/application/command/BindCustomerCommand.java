/*
 * Request data that pairs an agent id with a customer service id.
 */
package com.brivitra.promote.application.command;

import lombok.Data;

@Data
public class BindCustomerCommand {

    private Long agentId;

    private Long customerServiceId;
}
