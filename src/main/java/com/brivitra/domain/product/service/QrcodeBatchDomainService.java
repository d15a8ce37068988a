/*
 * Produces a batch of QR code PNGs on a background executor and zips them into a temporary file
 * named after the batch. It then uploads the zip and records the outcome on the batch. For each
 * code, a QrcodeUnactivated row is inserted first, and its id becomes the ten-digit number
 * embedded in the encoded URL. The batch is saved as GENERATING up front, then marked either
 * upload-success with the file link or upload-failed.
 */
package com.brivitra.domain.product.service;

import com.brivitra.common.executor.ExecutorUtils;
import com.brivitra.domain.constant.QrcodeConstant;
import com.brivitra.domain.product.model.QrcodeBatch;
import com.brivitra.domain.product.model.QrcodeBatchId;
import com.brivitra.domain.product.model.QrcodeBatchRepository;
import com.brivitra.domain.product.model.QrcodeUnactivated;
import com.brivitra.domain.product.model.QrcodeUnactivatedId;
import com.brivitra.domain.product.model.QrcodeUnactivatedRepository;
import com.brivitra.publicmodule.domain.upload.model.UploadFlie;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import org.apache.commons.compress.archivers.zip.Zip64Mode;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QrcodeBatchDomainService {

    private final static Logger log = LoggerFactory.getLogger(QrcodeBatchDomainService.class);

    @Autowired
    private QrcodeBatchRepository qrcodeBatchRepository;

    @Autowired
    private QrcodeUnactivatedRepository qrcodeUnactivatedRepository;

    @Autowired
    private UploadFileService uploadFileService;

    /**
     * Returns as soon as the task is submitted, and exceptions thrown inside run never reach this
     * caller. Results are visible only through the batch status.
     */
    public void generate(Long generateNumer, Long creator) {

        // Taken before submission, so the logged elapsed time includes any wait in the executor
        // queue.
        final Long begin = System.currentTimeMillis();

        /**
         * 生成zip包逻辑
         */
        ExecutorUtils.submit(new Runnable() {
            @Override
            public void run() {

                LocalDateTime now = LocalDateTime.now();
                DateTimeFormatter dtf2 = DateTimeFormatter.ofPattern("yyMMddHHmmss");
                // The batch id is the 12-digit yyMMddHHmmss timestamp followed by a zero-padded
                // random number from 0 to 9999. For example, a random value of 0.0421 gives 421,
                // which is appended as 0421, for 16 digits that fit in a Long.
                Long batchId = Long.valueOf(dtf2.format(now) + new DecimalFormat("0000").format((int) (Math.random() * 10000)));
                QrcodeBatch qrcodeBatch = new QrcodeBatch(batchId, generateNumer, creator, QrcodeBatch.DeleteStatus.FALSE, QrcodeBatch.Status.GENERATING);
                qrcodeBatchRepository.save(qrcodeBatch);

                String zipName = batchId + "." + "zip";

                log.info("===========开始批次号" + batchId + "二的维码生成=============");

                ZipArchiveOutputStream zaos = null;
                // Becomes true only after every entry is written and finish returns.
                boolean finished = false;

                try {
                    File zipFile = new File(zipName);
                    zaos = new ZipArchiveOutputStream(zipFile);
                    // Zip64 extensions are written only when the archive's size or entry count
                    // needs them.
                    zaos.setUseZip64(Zip64Mode.AsNeeded);

                    // generateNumer is unboxed on each test. Zero writes an empty archive that is
                    // still uploaded. Null throws inside the try, which marks the batch failed.
                    for (int i = 0; i < generateNumer; i++) {

                        /**
                         * 保存未使用二维码ID
                         */
                        Long qrid = qrcodeUnactivatedRepository.insert(new QrcodeUnactivated(batchId));

                        /**
                         * 生成二维码
                         */
                        String qrcodeNumber = new DecimalFormat("0000000000").format(qrid);
                        // The row is inserted first so its generated id can become the code
                        // number. For example, id 42 formats as 0000000042 and ends the encoded
                        // URL.
                        String content = QrcodeConstant.CLIENT_PATH + "/api/qrcode/activated-commit?id=" + qrcodeNumber;
                        BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 128, 128, QrcodeConstant.hints);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(32);
                        BufferedImage image = MatrixToImageWriter.toBufferedImage(bitMatrix);
                        // Stops ImageIO from using disk cache files while the PNG is written into
                        // memory.
                        ImageIO.setUseCache(false);
                        ImageIO.write(image, "png", byteArrayOutputStream);

                        /**
                         * 写入压缩包
                         */
                        ZipArchiveEntry zipArchiveEntry = new ZipArchiveEntry(qrcodeNumber + "." + "png");
                        zaos.putArchiveEntry(zipArchiveEntry);
                        try {
                            // Write and entry-close errors are wrapped so the outer catch still
                            // records the batch as failed.
                            zaos.write(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size());
                            zaos.closeArchiveEntry();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        /**
                         * 更新二维码信息
                         */
                        QrcodeUnactivated qrcodeUnactivated = qrcodeUnactivatedRepository.fromId(new QrcodeUnactivatedId(qrid));
                        // The row is re-read by id and gets its number and URL only after its
                        // image entry is in the zip.
                        qrcodeUnactivated.generated(qrcodeNumber, content);
                        qrcodeUnactivatedRepository.update(qrcodeUnactivated);

                    }

                    zaos.finish();
                    finished = true;

                } catch (Exception e) {
                    // Marks the batch failed and rethrows. The finally below still closes the
                    // stream and deletes the partial zip, but does not upload it.
                    qrcodeBatch.uploadFailed();
                    qrcodeBatchRepository.update(qrcodeBatch);
                    throw new RuntimeException(e);
                } finally {
                    try {
                        if (zaos != null) {
                            zaos.close();
                        }

                        /**
                         * 上传压缩包
                         */
                        // Runs in finally, but uploads only when generation completed.
                        if (finished) {
                            // The finished zip is reopened from disk and streamed to the upload
                            // service, and the returned link is stored on the batch.
                            try (InputStream isa = new FileInputStream(new File(zipName))) {
                                UploadFlie uploadFlie = uploadFileService.upload(isa, "zip");
                                qrcodeBatch.uploadSuccess(uploadFlie.getLink());
                                qrcodeBatchRepository.update(qrcodeBatch);
                            }
                        }

                    } catch (IOException e) {
                        // An IOException here marks the batch failed.
                        qrcodeBatch.uploadFailed();
                        qrcodeBatchRepository.update(qrcodeBatch);
                        throw new RuntimeException(e);
                    } finally {
                        /**
                         * 删除临时压缩包
                         */
                        new File(zipName).delete();

                        // Logged after the temporary zip is deleted, whatever the outcome, with
                        // time measured from the generate call.
                        log.info("===========批次号" + batchId + "的二维码生成结束，耗时" + (System.currentTimeMillis() - begin) + "ms=============");
                    }

                }

            }
        });

    }

    /**
     * Loads the batch by id, applies its delete change and persists it. A null lookup result fails
     * at the delete call.
     */
    public void delete(Long id) {
        QrcodeBatch qrcodeBatch = qrcodeBatchRepository.fromId(new QrcodeBatchId(id));
        qrcodeBatch.delete();
        qrcodeBatchRepository.update(qrcodeBatch);
    }

}
