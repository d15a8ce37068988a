/*
 * Generates 24-character numeric identifiers from a second-precision timestamp, a rolling
 * four-digit counter and random digits; refund numbers add a T in front.
 */
package com.brivitra.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class GenerateUtils {

	/**
	 * SimpleDateFormat holds mutable state, so formatNow locks on it for each format call.
	 */
	private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

	private static final int MAX_COUNT = 9999;

	private static final int MIN_COUNT = 1000;

	private static AtomicInteger count = new AtomicInteger(1000);

	private static final String REFUND_ORDER_NUMBER_PREFIX = "T";

	public static final String generateRequestId() {
		return generate();
	}

	public static final String generateRefundNO() {
		return REFUND_ORDER_NUMBER_PREFIX + generate();
	}

	private static final String generate() {
		int c = count.getAndIncrement();
		if (c > MAX_COUNT) {
			// Here the counter reads 10,000 and has been bumped to 10,001. Only a thread whose
			// compareAndSet still sees 10,001 resets it to 1000; others take another number or
			// fall back to noNormal.
			if (count.compareAndSet(c + 1, MIN_COUNT)) {
				return normal(MIN_COUNT);
			}
			c = count.getAndIncrement();
			if (c <= MAX_COUNT) {
				return normal(c);
			} else {
				return noNormal();
			}
		}

		return normal(c);
	}

	private static final String normal(int next) {
		// 100000 plus a value below 900000 always gives exactly six digits.
		int random = (int) (Math.random() * 900000) + 100000;
		return formatNow() + next + random;
	}

	private static final String noNormal() {
		long random = (long) (Math.random() * 9000000000l) + 1000000000l;
		return formatNow() + random;
	}

	private static String formatNow() {
		synchronized (SIMPLE_DATE_FORMAT) {
			return SIMPLE_DATE_FORMAT.format(new Date());
		}
	}

}
