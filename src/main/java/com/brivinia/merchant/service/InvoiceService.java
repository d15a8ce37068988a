/*
 * Updates invoice status per merchant user and fetches an order's invoice QR code URL.
 */
package com.brivinia.merchant.service;

public interface InvoiceService {

	void updateStatus(String merchantUserId);

    String getInvoiceQrCodeUrl(String orderId) throws Exception;

}
