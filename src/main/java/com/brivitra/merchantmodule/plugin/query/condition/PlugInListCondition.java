/*
 * Plug-in list search condition; all its fields come from QueryCondition.
 */
package com.brivitra.merchantmodule.plugin.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

@Data
public class PlugInListCondition extends QueryCondition{
}
