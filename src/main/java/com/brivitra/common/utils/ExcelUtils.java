/*
 * Builds in-memory .xls workbooks, each with one sheet, from a column map and a list of row maps.
 * Column order comes from iterating columnMap: once for the centered header row, then again for
 * every data row, so headers and values stay aligned. A LinkedHashMap gives insertion order and a
 * HashMap an unspecified one. Each value passes through setCellValue, which picks the cell type
 * from the value's Java type.
 */
package com.brivitra.common.utils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Excel相关操作
 * </p>
 *
 */
public class ExcelUtils {

    private static final Logger log = LoggerFactory.getLogger(ExcelUtils.class);

    /**
     * 根据HashMap数据格式创建HSSFWorkbook(HSSF: 97版(.xls)以前使用，XSSF: 07版(.xlsx)以后使用，二者的sheet不一样可以放在不同的workbook中)
     * @param sheetName
     * @param columnMap 列Map KEY:列字段名，VALUE:列显示名
     * @param dataList 数据
     * @return
     */
    public static HSSFWorkbook createHSSFWorkbook(String sheetName, Map<String, String> columnMap, List<Map<String, Object>> dataList){
        // 创建workbook
        HSSFWorkbook wb = new HSSFWorkbook();
        // 创建sheet
        HSSFSheet sheet = wb.createSheet(sheetName);
        // Width is counted in characters and applies to every column that has no width of its own.
        sheet.setDefaultColumnWidth(15);
        // 创建单元格属性格式（auto_center）
        HSSFCellStyle style = wb.createCellStyle();
        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // 创建单元格并填充数据
        int rowNumber = 0;
        int cellIndex = 0;
        // Row 0 holds the display names and data rows start at row 1, so three records fill rows 0
        // to 3.
        HSSFRow row = sheet.createRow(rowNumber ++);
        for(Map.Entry<String,String> entry:columnMap.entrySet()) {
            HSSFCell cell = row.createCell(cellIndex ++);
            cell.setCellValue(entry.getValue());
            cell.setCellStyle(style);
        }
        for(Map<String, Object> data:dataList){
            cellIndex = 0;
            row = sheet.createRow(rowNumber ++);
            for(Map.Entry<String,String> column:columnMap.entrySet()){
                HSSFCell cell = row.createCell(cellIndex ++);
                // A key missing from a record yields null, which leaves the cell created but
                // empty; only header cells get the centered style.
                setCellValue(cell, data.get(column.getKey()));
            }
        }
        return wb;
    }

    public static HSSFWorkbook createTitleStatisticsHSSFWorkbook(List<String> titleStatistics, String sheetName, Map<String, String> columnMap, List<Map<String, Object>> dataList) {
        // 创建workbook
        HSSFWorkbook wb = new HSSFWorkbook();
        // 创建sheet
        HSSFSheet sheet = wb.createSheet(sheetName);
        sheet.setDefaultColumnWidth(15);
        // 创建单元格属性格式（auto_center）
        HSSFCellStyle style = wb.createCellStyle();
        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // 创建单元格并填充数据
        int rowNumber = 0;
        int cellIndex = 0;
        // Row 0 holds the free-form title values, row 1 the column headers, and data starts at row
        // 2. The title row may be wider or narrower than the columns.
        HSSFRow row = sheet.createRow(rowNumber ++);
        for(String value: titleStatistics) {
            HSSFCell cell = row.createCell(cellIndex ++);
            cell.setCellValue(value);
            cell.setCellStyle(style);
        }
        row = sheet.createRow(rowNumber ++);
        cellIndex = 0;
        for(Map.Entry<String,String> entry:columnMap.entrySet()) {
            HSSFCell cell = row.createCell(cellIndex ++);
            cell.setCellValue(entry.getValue());
            cell.setCellStyle(style);
        }
        for(Map<String, Object> data:dataList){
            cellIndex = 0;
            row = sheet.createRow(rowNumber ++);
            for(Map.Entry<String,String> column:columnMap.entrySet()){
                HSSFCell cell = row.createCell(cellIndex ++);
                setCellValue(cell, data.get(column.getKey()));
            }
        }
        return wb;
    }

    private static void setCellValue(HSSFCell cell, Object value) {
        if(value == null) {return;}
        if(value instanceof String) {
            cell.setCellValue((String) value);
        } else if (value instanceof Date) {
            cell.setCellValue((Date)value);
        } else if (value instanceof Byte) {
            // byte and int widen to double, so these become numeric cells.
            cell.setCellValue(((Byte) value).byteValue());
        } else if (value instanceof Integer) {
            cell.setCellValue(((Integer)value).intValue());
        } else if (value instanceof Double) {
            cell.setCellValue((Double)value);
        } else if (value instanceof BigDecimal) {
            // Converted to double, so digits beyond double precision are lost.
            cell.setCellValue(((BigDecimal) value).doubleValue());
        } else {
            // Any other type, such as Long, Float or Boolean, is logged and written as text via
            // toString; for example 5L becomes the string "5".
            log.error("值未找到改类型改用string类型存入excel");
            cell.setCellValue(value.toString());
        }
    }

}
