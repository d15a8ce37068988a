package com.brivitra.domain.payment.service.config;

import org.springframework.stereotype.Component;

/**
 * Adds nothing of its own and inherits the host and aggregate-customer settings.
 */
@Component
public class AliPayFundAuthConfig extends HostConfig {
}
