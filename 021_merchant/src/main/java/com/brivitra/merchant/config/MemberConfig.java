package com.brivitra.merchant.config;

import org.springframework.context.annotation.Configuration;

/**
 * This class has no beans; AppConfig imports it.
 */
@Configuration
public class MemberConfig {
}
