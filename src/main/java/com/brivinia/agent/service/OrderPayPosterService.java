/*
 * Declares pay-poster upload, update and lookup for a manager. The upload takes the file both as
 * bytes and as a stream, with its filename.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.order.poster.PayPoster;
import com.brivinia.agent.order.poster.PayPosterInfo;
import com.brivinia.agent.order.poster.PayPosterUploadFile;
import java.io.InputStream;

public interface OrderPayPosterService {

    PayPosterUploadFile uploadFile(Long managerId, byte[] file, String filename, InputStream inputStream) throws Exception;

    void updatePoster(Long managerId, PayPoster payPoster) throws Exception;

    PayPosterInfo selectPoster(Long managerId) throws Exception;
}
