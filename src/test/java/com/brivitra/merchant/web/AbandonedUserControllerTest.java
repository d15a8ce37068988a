/*
 * Uses the app and utility requests with sessions from StoreStaffSession, after seed with the
 * prefix "ab" and no codes. The tests cover the app login and the components it lists, the app
 * version and its download pages, a picture upload followed by its download links, and replacing
 * the merchant key. Values derived from owner keep each test's rows apart from earlier runs.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.StoreStaffSession;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The app's older requests: log-in, its components, version, uploads, download URLs and the merchant key.
 */
class AbandonedUserControllerTest extends StoreStaffSession {

    /**
     * This is the port the test server really listens on; it is used below to fix the port in the
     * download link.
     */
    @LocalServerPort
    private int port;

    @BeforeEach
    void seedMerchant() {
        seed("ab");
    }

    private String appLogin(String password) {
        // Unlike the web login, the name and password go unencoded, and cid is a device id derived
        // from owner.
        ResponseEntity<String> login = rest.postForEntity("/main/loginApp?username={u}&password={p}&cid={c}", null, String.class, owner, password, owner + "-cid");
        assertThat(login.getBody()).contains("\"success\":true").contains("\"merchantId\":" + merchantId);
        // The name=value part of the session cookie is returned, ready for call.
        return login.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0];
    }

    @Test
    void appLoginKeepsTheDeviceIdAndListsTheAppComponents() {
        Long ownerId = jdbc.queryForObject("SELECT id FROM in_merchant_user WHERE username = ?", Long.class, owner);
        long role = insert("INSERT INTO in_merchant_role (name, code) VALUES ('app', 'app')");
        // The component has plat 3 and a name derived from owner, so the component list can be
        // checked for this test's own entry.
        long component = insert("INSERT INTO in_merchant_component (code, name, plat, is_index) VALUES ('9101', ?, 3, 1)", owner + "收款");
        jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_component_id, merchant_role_id) VALUES (?, ?)", component, role);
        jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?)", role, ownerId);

        String session = appLogin(PASSWORD);
        // The device id sent at login has been stored on the merchant row.
        assertThat(jdbc.queryForObject("SELECT cid FROM in_merchant WHERE id = ?", String.class, merchantId)).isEqualTo(owner + "-cid");
        assertThat(call(session, "/main/componentList")).contains("\"success\":true").contains(owner + "收款");
    }

    @Test
    void appLoginWithAWrongPasswordIsRefused() {
        assertThat(rest.postForObject("/main/loginApp?username={u}&password=Wrong0pass", null, String.class, owner)).contains("000004");
    }

    @Test
    void latestAppVersionIsShownAndOnTheDownloadPages() {
        // The version column takes the owner string so that the newest-version answer can be told
        // apart from rows left by other runs.
        jdbc.update("INSERT INTO agent_app_version (version, url, content, create_time) VALUES (?, 'http://localhost/app.apk', '更新', NOW())", owner);
        assertThat(rest.getForObject("/main/app/version", String.class)).contains("\"success\":true").contains("\"version\":\"" + owner + "\"");
        assertThat(rest.getForObject("/main/download", String.class)).contains(owner).contains("http://localhost/app.apk");
        assertThat(rest.getForObject("/qrcode/qrcode-download-app", String.class)).contains(owner);
    }

    @Test
    void anUploadedPictureGetsItsDownloadUrl() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2x2 RGB image written as PNG gives a real picture with known bytes to compare against
        // the download.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // The override gives the multipart part a file name, which a plain ByteArrayResource does
        // not give.
        form.add("file", new ByteArrayResource(png.toByteArray()) {
            @Override
            public String getFilename() {
                return "face.png";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.COOKIE, login(owner));
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        String upload = rest.postForObject("/main/upload-file", new HttpEntity<>(form, headers), String.class);
        assertThat(upload).contains("\"success\":true").contains("\"previewLink\":\"http");

        // The regex takes the stored link out of the upload answer, and the download-url request
        // turns it into a full address.
        String link = upload.replaceAll(".*\"link\":\"([^\"]+)\".*", "$1");
        String download = call(login(owner), "/main/download-url?path=" + link).replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
        // on the tests' random port the link names port 0
        assertThat(rest.getForObject(download.replace(":0/", ":" + port + "/"), byte[].class)).isEqualTo(png.toByteArray());
        assertThat(call(login(owner), "/main/download-url-wx", "{\"id\":1,\"downUrl\":\"" + link + "\"}")).contains(link).contains("http");

        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The same form now carries bytes that are not an image under a .png name, and the upload
        // answers 080000.
        form.set("file", new ByteArrayResource("not a picture".getBytes()) {
            @Override
            public String getFilename() {
                return "a.png";
            }
        });
        assertThat(rest.postForObject("/main/upload-file", new HttpEntity<>(form, headers), String.class)).contains("080000");
    }

    @Test
    void aNewKeyReplacesTheMerchantsKey() {
        String session = login(owner);
        String first = call(session, "/main/set-key");
        assertThat(first).contains("\"success\":true").contains("\"merchantId\":" + merchantId);
        String second = call(session, "/main/set-key");
        // Each key is matched as a run of word characters after "key"; the second key must have 32
        // of them and differ from the first.
        String key = second.replaceAll(".*\"key\":\"(\\w+)\".*", "$1");
        assertThat(key).hasSize(32).isNotEqualTo(first.replaceAll(".*\"key\":\"(\\w+)\".*", "$1"));
        // get-key returns the second key, so the later set-key replaced the first.
        assertThat(call(session, "/main/get-key")).contains(key);
    }
}
