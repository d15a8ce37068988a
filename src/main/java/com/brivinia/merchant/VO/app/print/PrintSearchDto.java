package com.brivinia.merchant.VO.app.print;

/**
 * 打印记录(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class PrintSearchDto {
}
