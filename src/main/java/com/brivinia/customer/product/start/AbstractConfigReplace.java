package com.brivinia.customer.product.start;

import java.io.File;
import java.util.Map;

/**
 * 产品化配置替换：启动前以产品配置替换页面等文件
 */
@FunctionalInterface
public interface AbstractConfigReplace {

    /**
     * 替换
     * @param profileName 产品配置名
     * @param propertyName 产品配置文件
     * @param values 产品配置
     * @return 是否替换完成
     */
    boolean replace(String profileName, String propertyName, Map<String, String> values);

    /**
     * 页面文件所在目录（webapp.path 设置，缺省为当前目录）
     */
    static String getWebappPath() {
        String path = System.getProperty("webapp.path", new File("").getAbsolutePath());
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
