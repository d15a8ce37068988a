/*
 * Boots the Spring Boot app through Start.startWithSpringBoot, passing a callback that receives a
 * map of configured values. The callback first loads product.properties into the static fields,
 * which the two later steps read. It then rewrites page titles in JSP files under the webapp path.
 * Last, it downloads images over HTTP to overwrite existing files there.
 */
package com.brivitra.merchant.main;

import com.brivitra.merchant.config.UniqueNameGenerator;
import com.brivinia.customer.product.start.AbstractConfigReplace;
import com.brivinia.customer.product.start.Start;
import com.brivinia.customer.product.start.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.client.RestTemplate;

/**
 * 启动类
 */
@SpringBootApplication
@ComponentScan(basePackages = {"com.brivitra","com.brivinia"}, nameGenerator = UniqueNameGenerator.class)
public class MerchantWebApiApplication {
	private static final Logger log = LoggerFactory.getLogger(MerchantWebApiApplication.class);
	// Comma-separated file paths relative to the webapp root. No trimming is done, so spaces
	// around commas stay part of each path.
	private static String qrcodeTitleReplaceStrs;
	private static String qrcodeTitleKey;
	private static String qrcodeTitleReplaceRegex;
	// Parallel to appDownloadImgPaths: the key at index i supplies the URL for the path at index
	// i. The paths list must therefore be at least as long as the keys list, or get(i) throws.
	private static List<String> appDownloadImgKeys;
	private static List<String> appDownloadImgPaths;

    public static void main(String[] args) {

        Start.startWithSpringBoot(
                (profileName, propertyName, valueName)->{
                    loadProperties();
                    replaceJspTitle(valueName);
                    replaceAppDownload(valueName);
                    return true;
                },
                null,
                MerchantWebApiApplication.class, args);

    }

    /**
     * 二维码支付页面标题替换
     * @param valueMap
     */
    private static void replaceJspTitle(Map<String,String> valueMap){
		String value = valueMap.get(qrcodeTitleKey);
		// Returns when the value is null, empty or only whitespace.
		if (!StringUtils.isNotBlank(value)){
			return;
		}

		String rootPath = AbstractConfigReplace.getWebappPath();
		if (qrcodeTitleReplaceStrs == null || qrcodeTitleReplaceStrs.length() < 1) {
			return;
		}
		String[] jspFilePaths = qrcodeTitleReplaceStrs.split(",");
		for (String jspFilePath : jspFilePaths) {
			try {
				// Root and relative path are joined with no separator added.
				File jspFile = new File(rootPath + jspFilePath);
				if (!jspFile.exists() || !jspFile.isFile()) {
					continue;
				}
				// $1 and $2 refer back to the first two capture groups of the configured regex, so
				// the regex must define both. Only the text between them is replaced by the value.
				FileUtils.replaceText(jspFile, qrcodeTitleReplaceRegex, "$1" + value + "$2");
			} catch (IOException e) {
				log.error("替换二维码支付标题时有异常发生！", e);
			}
		}
    }

	/**
	 * 替换app页文件
	 * @param valueMap
	 */
	private static void replaceAppDownload(Map<String,String> valueMap){
		String rootPath = AbstractConfigReplace.getWebappPath();
		int len = appDownloadImgKeys.size();
		for (int i = 0; i < len; i++) {
			String fileUrl = valueMap.get(appDownloadImgKeys.get(i));
			// Keys with no value in the map leave their file unchanged.
			if (fileUrl == null || fileUrl.isEmpty()) {
				continue;
			}
			String imgPath = rootPath + appDownloadImgPaths.get(i);
			File file = new File(imgPath);
			// Only existing regular files are overwritten; missing ones are never created.
			if (file != null && file.exists() && file.isFile()) {
				replaceFile(file, fileUrl);
			}
		}
	}

	private static void replaceFile(File file, String fileUrl){
		RestTemplate restTemplate = new RestTemplate();
		// Errors thrown by RestTemplate, such as connection or HTTP status failures, are not
		// caught here and propagate out of the startup callback.
		byte[] bytes = restTemplate.getForObject(fileUrl, byte[].class);
		// An empty or missing body leaves the existing file untouched.
		if (bytes == null || bytes.length <= 0) {
			log.warn("未能获取远程文件！");
			return;
		}
		try {
			// The file's whole content is replaced by the downloaded bytes.
			FileCopyUtils.copy(bytes, file);
		} catch (IOException e) {
			log.error("替换文件异常！", e);
		}
	}

	/**
	 * 加载配置
	 */
	private static void loadProperties(){
		try {
			ClassPathResource resource = new ClassPathResource("product.properties");
			EncodedResource encodedResource = new EncodedResource(resource, "UTF-8");
			Properties properties = PropertiesLoaderUtils.loadProperties(encodedResource);
			// The empty defaults keep every field non-null for the later steps.
			qrcodeTitleReplaceStrs = properties.getProperty("qrcode.title.replace.strs", "");
			qrcodeTitleKey = properties.getProperty("qrcode.title.key", "");
			qrcodeTitleReplaceRegex = properties.getProperty("qrcode.title.replace.regex", "");
			String appDownloadReplaceKeys = properties.getProperty("app.download.page.replace.keys", "");
			appDownloadImgKeys = Arrays.asList(appDownloadReplaceKeys.split(","));
			String appDownloadReplaceImgs = properties.getProperty("app.download.page.replace.images", "");
			appDownloadImgPaths = Arrays.asList(appDownloadReplaceImgs.split(","));
		} catch (IOException e) {
			// A missing or unreadable properties file fails the callback, not just one
			// replacement.
			throw new RuntimeException("加载产品化配置文件异常！", e);
		}
	}

}
