/*
 * Rewrites a comma-separated String field on an object between stored paths and full image URLs,
 * and fetches a remote file as Base64. convert reads the field by reflection, splits it, rewrites
 * each entry in place through toUrl or toPath, then writes the joined result back. toUrl builds
 * each entry with assemblyUrl, while toPath extracts the path part with getPath.
 */
package com.brivitra.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

/**
 * 图片url转换工具
 */
public class ImgUrlConvertUtils {
    private static final Logger log = Logger.getLogger(ImgUrlConvertUtils.class.getName());

    /**
     * url转换
     * @param converType 0: path转成url，其他值: url转成path
     * @param host
     * @param obj 对象
     * @param fieldName 字段名称
     */
    public static void convert(int converType, String host, Object obj, String fieldName){
        if(obj == null){
            return ;
        }
        Field field = null;
        try {
            // getDeclaredField sees only fields declared on the object's own class. An inherited
            // field gives NoSuchFieldException, and the method returns without changing anything.
            field = obj.getClass().getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if(obj ==null ||field == null){
            return ;
        }
        field.setAccessible(true);

        Object value = null;
        try {
            value = field.get(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Non-String and blank values are left alone. String.split drops trailing empty entries,
        // so a value ending in a comma loses that comma after rewriting.
        if(value != null && value instanceof String && StringUtils.isNotBlank((String)value)){
            String[] strValues = ((String) value).split(",");
            if(converType == 0){
                ImgUrlConvertUtils.toUrl(host, strValues);
            }else{
                ImgUrlConvertUtils.toPath(strValues);
            }
            try {
                field.set(obj,StringUtils.join(strValues,","));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * path组装成url
     * @param host
     * @param urls
     */
    private static void toUrl(String host,String[] urls){
        if(urls == null || urls.length < 1){
            return ;
        }
        int len = urls.length;
        for(int i=0;i<len ;i++){
            // Blank entries become empty strings, because assemblyUrl returns "" for them.
            urls[i] = assemblyUrl(host,urls[i]);
        }
    }

    /**
     * 组装url
     * @param url
     * @param path
     * @return
     */
    public static String assemblyUrl(String url,String path){
        if(StringUtils.isBlank(path) || StringUtils.isBlank(url)){
            return "";
        }
        // Trailing slashes on the host and leading slashes on the path collapse to one separator;
        // for example "cdn//" and "/a.png" give "cdn/a.png".
        url = url.replaceFirst("/+$","");
        path = path.replaceFirst("^/+","");
        return url +"/" + path;
    }

    /**
     * url转成path
     * @param urls
     */
    private static void toPath(String[] urls){
        if(urls == null || urls.length < 1){
            return ;
        }
        int len = urls.length;
        for(int i= 0; i < len ;i++){
            // Blank entries are kept unchanged.
            if(StringUtils.isNotBlank(urls[i])){
                urls[i] = ImgUrlConvertUtils.getPath(urls[i]);
            }
        }
    }


    /**
     * 根据url获取path
     * @param url
     * @return
     */
    private static String getPath(String url){
        if(StringUtils.isBlank(url)){
            return url;
        }
        try {
            URL u = new URL(url);
            // Keeps only the path part, dropping scheme, host and any query. An entry with no
            // scheme is malformed and comes back unchanged.
            return u.getPath();
        } catch (MalformedURLException e) {
            log.info(e.getMessage());
        }
        return url;
    }

    /**
     * 获取url远程附件的base64
     * @param urlStr
     * @return
     */
    public static String urlToBase64Stream(String urlStr){
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try{
            log.info("转换图片url:"+urlStr);
            URL url = new URL(urlStr);
            conn = (HttpURLConnection)url.openConnection();
            // Only the connect timeout of 5000 ms is set; the body is read fully into memory in 4
            // KB chunks before encoding.
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            inputStream = conn.getInputStream();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n = 0;
            while (-1 != (n = inputStream.read(buffer))) {
                output.write(buffer, 0, n);
            }
            //对字节数组Base64编码
            final byte[] encodeBase64 = Base64.encodeBase64(output.toByteArray());
            // Base64 output is ASCII, so building the String with the default charset keeps it
            // intact.
            return new String(encodeBase64);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (Exception e) {
                    log.info(e.getMessage());
                }
            }
            if(conn != null){
                conn.disconnect();
            }
        }
        // Reached only after an exception, including the IOException getInputStream throws for an
        // error HTTP status. The finally block has already closed the stream and disconnected.
        return null;
    }
}
