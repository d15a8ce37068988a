/*
 * Spring component with no members of its own; it exposes only what HostConfig provides.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.stereotype.Component;

@Component
public class AliPayFundAuthConfig extends HostConfig {

}
