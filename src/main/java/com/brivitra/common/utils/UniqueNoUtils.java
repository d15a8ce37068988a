/*
 * Builds serial numbers from the current second (yyMMddHHmmss) plus a counter that restarts at 1
 * each new second, all under a class-wide lock.
 */
package com.brivitra.common.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 公共需要的唯一流水号
 *
 */
public class UniqueNoUtils {

	/**
	 * This initial value never equals a formatted time, so the first call starts the counter at 1.
	 */
	private static String initTime = "1";// 初始化时间
	private static int num = 1;

	public static String generateUniqueNo() {
		NumberFormat nf = new DecimalFormat("0000");
		String timestamp;
		synchronized (UniqueNoUtils.class) {
			String time = DateFormatUtils.format(new Date(), "yyMMddHHmmss");
			if (time.equals(initTime)) {
				num++;
			} else {
				num = 1;
			}
			// Counter 7 formats as 0007; past 9999 within one second the pattern adds digits, e.g.
			// 10000, which lengthens the number.
			timestamp = time + nf.format(num);
			initTime = time;
		}
		return timestamp;
	}

	public static void main(String[] args) throws InterruptedException {
		List<String> times = new ArrayList<>();


			for (int i = 0;i<10000;i++){
				Thread thread = new Thread(()-> {

					String time = generateUniqueNo();
					if (times.contains(time)) {
						System.out.println("exist:" + time);
					} else {
						System.out.println(time);
						times.add(time);
					}}
				);
				thread.start();
				// Each thread is joined before the next one starts, so the calls run one at a
				// time.
				thread.join();
			}


		System.out.println("尺寸" + times.size());

	}
}
