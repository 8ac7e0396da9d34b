package com.altenor.nabl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UploadRequestsTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String url;
    private String answer;
    private int status;
    private String receivedType, receivedBody;

    @BeforeClass
    public static void noOutsideTimeServer() {
        System.setProperty("nabl.ntp", "127.0.0.1:9");
    }

    @AfterClass
    public static void clearTimeServer() {
        System.clearProperty("nabl.ntp");
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            receivedType = exchange.getRequestHeaders().getFirst("Content-Type");
            receivedBody = read(exchange.getRequestBody());
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/PreAssessChkList";
        status = 200;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }

    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void formRequestPostsTheParamsAndHandsBackTheJsonAnswer() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("AppId", "7");
        params.put("AnsRemarks", "dust & noise");
        AtomicReference<Object> result = new AtomicReference<>();
        answer = "{\"hpStatus\":\"Success\"}";
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new CustomObjectRequest(
                Request.Method.POST, url, params, result::set, result::set));
        waitFor(result);
        assertEquals("Success", ((JSONObject) result.get()).getString("hpStatus"));
        assertTrue(receivedType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("AppId=7&AnsRemarks=dust+%26+noise&", receivedBody); // Volley ends every field with &

        // an answer that is not JSON reaches the error listener
        result.set(null);
        answer = "Answer Inserted";
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new CustomObjectRequest(
                Request.Method.POST, url, params, result::set, result::set));
        waitFor(result);
        assertTrue(result.get() instanceof ParseError);
    }

    @Test
    public void multipartBodyCarriesEveryParamAndEveryFile() throws Exception {
        File first = folder.newFile("IMG_1.jpg");
        File second = folder.newFile("IMG_2.jpg");
        Files.write(first.toPath(), "first-image".getBytes("UTF-8"));
        Files.write(second.toPath(), "second-image".getBytes("UTF-8"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("AppId", "7");
        params.put("NC_Classification", "Major");
        Map<String, String> files = new LinkedHashMap<>();
        files.put(first.getName(), first.getPath());
        files.put(second.getName(), second.getPath());

        MultipartMultipleEvidence request = new MultipartMultipleEvidence(Request.Method.POST, url, params, files,
                "Answer", error -> { }, response -> { });
        String boundary = request.getBodyContentType().replaceFirst("^multipart/form-data; boundary=", "");
        String body = new String(request.getBody(), "UTF-8");

        assertEquals("--" + boundary + "\r\nContent-Disposition: form-data; name=\"AppId\"\r\n\r\n7\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"NC_Classification\"\r\n\r\nMajor\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"Answer\"; filename=\"IMG_1.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\nfirst-image\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"Answer\"; filename=\"IMG_2.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\nsecond-image\r\n"
                + "--" + boundary + "--\r\n", body);
    }

    @Test
    public void ajexUpdatePostsJsonAndReturnsTheAnswerOrNullOnAnError() {
        answer = "{\"hpStatus\":\"Success\"}";
        assertEquals(answer, AjexUtil.update("[{\"Sourceid\":3}]", url));
        assertTrue(receivedType.startsWith("application/json"));
        assertEquals("[{\"Sourceid\":3}]", receivedBody);

        status = 500;
        assertNull(AjexUtil.update("[]", url));
    }
}
