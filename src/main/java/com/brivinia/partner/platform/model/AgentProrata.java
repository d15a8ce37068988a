/*
 * Empty class with no fields, no methods and no supertype other than Object.
 */
package com.brivinia.partner.platform.model;

public class AgentProrata {
}
