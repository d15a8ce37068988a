/*
 * Saves uploaded files under a time-prefixed name in the directory from
 * ExcelSavePath.getDateToURL(), and serves a file from disk back as a download. Upload failures
 * surface as IllegalStateException; download failures are printed and answered with an empty 500
 * response.
 */
package com.brivinia.agent.common;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;

public class
        UploadAndDownloadUtil {
	private static final Logger log = LoggerFactory
			.getLogger(UploadAndDownloadUtil.class);

    /**
     * excel文件上传
     */
	public static String uploadFile(MultipartFile file) {
		// FilenameUtils.getName below drops any directory part of the client's filename, so only
		// the base name is joined to this directory.
		String uploadURL = ExcelSavePath.getDateToURL();
		/**
		 * 重命名  file
		 */
		String fileName = setFileName(FilenameUtils.getName(file.getOriginalFilename()));
		boolean flag;

		try {
			// Accepts sizes from 1 byte up to, but not including, 50 MiB (52,428,800 bytes); the
			// IllegalArgumentException for any other size is rewrapped as IllegalStateException by
			// the generic catch.
			flag = file.getSize() < 50 * 1024 * 1024 && file.getSize() > 0;
			if (flag) {
				FileCopyUtils.copy(file.getBytes(), new File(uploadURL + "/" + fileName));
			} else {
				throw new IllegalArgumentException("文件大小不符合要求");
			}
		} catch (IOException e) {

			System.out.print("IO异常");
			e.printStackTrace();
			throw new IllegalStateException("文件保存失败", e);
		} catch (Exception e) {

			e.printStackTrace();
			throw new IllegalStateException("文件保存失败", e);
		}
		// Returns the same path that was written, so callers can pass it to downLoadFile later.
		return uploadURL + "/" + fileName;
	}
	
	
    /**
     * excel文件下载
     */
	public static ResponseEntity<byte[]> downLoadFile(String urlPath)  {
		try {
			// The suffix, dot included, comes from the last '.' in the whole path, e.g.
			// "/d/a.xlsx" gives ".xlsx" and a download name of current epoch milliseconds plus
			// ".xlsx". A path with no dot makes substring throw, which ends in the 500 response.
			int index = urlPath.lastIndexOf(".");
			String value = urlPath.substring(index,urlPath.length());
			String down = getName()+value;
			File file = new File(urlPath);
			HttpHeaders headers = new HttpHeaders();
			// Turns the UTF-8 bytes into ISO-8859-1 characters so the header carries those raw
			// bytes unchanged.
			String fileName = new String((down).getBytes("UTF-8"), "iso-8859-1");
			headers.setContentDispositionFormData("attachment", fileName);
			headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
			// Replies 201 Created with the entire file loaded into memory.
			return new ResponseEntity<byte[]>(FileUtils.readFileToByteArray(file), headers, HttpStatus.CREATED);
		} catch (IOException e) {
			System.out.print("IO异常");
			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
	}

	
	 private static String getName() {
		 Date d=new Date();
	     return d.getTime()+"";
	    }
    
    private static String setFileName(String fileName) {
		
		Calendar c2 = Calendar.getInstance();
		int hour = c2.get(Calendar.HOUR_OF_DAY);
		int minute = c2.get(Calendar.MINUTE);
		int second = c2.get(Calendar.SECOND);
		// An upload of "a.xlsx" at 9:05:07 becomes "#@#9#@#5#@#7#@#_a.xlsx"; fields are not
		// zero-padded and hold no date, so the same name uploaded in the same second to the same
		// directory targets the same file.
		return "#@#" + hour + "#@#" + minute + "#@#" + second + "#@#_" + fileName;
	}

}
