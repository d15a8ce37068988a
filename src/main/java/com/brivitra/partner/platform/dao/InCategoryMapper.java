/*
 * Empty mapper interface; it declares no methods, so callers can invoke nothing through it.
 */
package com.brivitra.partner.platform.dao;


public interface InCategoryMapper {
}
