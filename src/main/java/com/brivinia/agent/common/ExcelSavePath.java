/*
 * Both methods build a folder path for today under a fixed root on the C drive (Excel or ToURL),
 * create the folder when it does not exist, print whether it did, and return the path as a string.
 */
package com.brivinia.agent.common;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExcelSavePath {
    public static String grtExcelSavePath(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date time=new Date();
        File file = new File("C:\\SRIT\\Excel\\"+format.format(time));
        // If the path does not exist, isDirectory is also false, so mkdirs runs whenever the path
        // is missing.
        if(!file.exists() && !file.isDirectory()){
            System.out.println("//不存在");
            file.mkdirs();
        }else{
            System.out.println("//目录存在");
        }
        // Adding "" turns the File into its path string, such as C:\SRIT\Excel\ followed by
        // today's yyyyMMdd.
        return file+"";
    }

    public static String getDateToURL() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date time=new Date();
        File file = new File("C:\\SRIT\\ToURL\\"+format.format(time));
        if(!file.exists() && !file.isDirectory()){
            System.out.println("//不存在");
            file.mkdirs();
        }else{
            System.out.println("//目录存在");
        }
        return file+"";
    }
}
