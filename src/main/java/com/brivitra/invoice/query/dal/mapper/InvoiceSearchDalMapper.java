/*
 * MyBatis queries behind InvoiceSearchQuery. Each method names its argument condition, so the
 * mapped SQL must refer to fields as condition.fieldName; invoiceCount and invoiceList share one
 * condition type.
 */
package com.brivitra.invoice.query.dal.mapper;

import com.brivitra.invoice.query.condition.InvoiceInfoCondition;
import com.brivitra.invoice.query.condition.InvoiceListCondition;
import com.brivitra.invoice.query.dto.InvoiceInfoDTO;
import com.brivitra.invoice.query.dto.InvoiceListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface InvoiceSearchDalMapper {

    int invoiceCount(@Param("condition") InvoiceListCondition condition);

    List<InvoiceListDTO> invoiceList(@Param("condition") InvoiceListCondition condition);

    InvoiceInfoDTO invoiceInfo(@Param("condition") InvoiceInfoCondition condition);
}
