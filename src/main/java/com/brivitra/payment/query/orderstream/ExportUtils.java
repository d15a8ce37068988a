/*
 * Writes a two-dimensional array into sheet rows starting at row 0, one cell per element. Each
 * value is written as text, and null becomes an empty string.
 */
package com.brivitra.payment.query.orderstream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * @Description 导出 表头(概览)写入工作表的前几行
 */
public class ExportUtils {

    /**
     * Row i of dataHead becomes sheet row i. The row and cell parameters are only reused as
     * scratch variables, so reassigning them leaves the caller's references unchanged.
     */
    public static void exportHead(Object[][] dataHead, HSSFRow row, HSSFSheet sheet, HSSFCell cell) {
        for (int i = 0; i < dataHead.length; i++) {
            row = sheet.createRow(i);
            for (int j = 0; j < dataHead[i].length; j++) {
                cell = row.createCell(j);
                cell.setCellValue(dataHead[i][j] == null ? "" : String.valueOf(dataHead[i][j]));
            }
        }
    }
}
