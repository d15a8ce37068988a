package com.brivitra.merchant.config;

import org.springframework.context.annotation.Import;

/**
 * Registers the Swagger setup through AppConfig's import of this class.
 */
@Import(value = {Swagger2Config.class})
public class WebConfig {
}
