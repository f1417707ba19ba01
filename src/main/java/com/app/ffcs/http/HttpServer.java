/*
 * Wraps one shared OkHttp client for three kinds of call: a multipart upload returned as a
 * deferred Observable, a blocking GET that returns the body as text, and a blocking download into
 * a file. init must run before any request, because every call goes through execute, which uses
 * the client init builds. execute turns any non-2xx status into an IOException, so callers get
 * either a successful body or an exception.
 */
package com.app.ffcs.http;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

public class HttpServer {

    private static HttpServer instance;

    /**
     * Volatile so that a client built by init on one thread is visible to request threads; init is
     * synchronized so that at most one client is ever built.
     */
    private volatile OkHttpClient client;

    private HttpServer() {
    }

    public static synchronized HttpServer getInstance() {
        if (instance == null) {
            instance = new HttpServer();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (client == null) {
            // Connecting, reading and writing each wait at most 30 seconds before the call fails
            // with an IOException.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }

    public Observable<String> postMultipart(final FormParams formParams) {
        // fromCallable defers the work, so nothing is sent until the Observable is subscribed, and
        // each subscription sends the request again.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (formParams.getParams() != null) {
                    for (Map.Entry<String, String> entry : formParams.getParams().entrySet()) {
                        body.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                if (formParams.getFiles() != null) {
                    MediaType image = MediaType.parse("image/*");
                    for (File file : formParams.getFiles()) {
                        body.addFormDataPart(formParams.getFileKey(), file.getName(), RequestBody.create(image, file));
                    }
                }
                File video = formParams.getVideo();
                if (video != null) {
                    body.addFormDataPart(formParams.getFileKey(), video.getName(),
                            RequestBody.create(MediaType.parse("video/*"), video));
                }
                Request.Builder request = new Request.Builder().url(formParams.getUrl()).post(body.build());
                if (formParams.getToken() != null) {
                    request.header("token", formParams.getToken());
                }
                // try-with-resources closes the response, and string() reads the whole body into
                // memory first.
                try (Response response = execute(request.build())) {
                    return response.body().string();
                }
            }
        });
    }

    public String get(String url) throws IOException {
        try (Response response = execute(new Request.Builder().url(url).build())) {
            return response.body().string();
        }
    }

    // Writes the body to target; a partly written file is deleted on failure.
    public void download(String url, File target) throws IOException {
        try (Response response = execute(new Request.Builder().url(url).build());
             InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // This also runs when execute rejects the status before anything is written, so a file
            // that already sat at target is removed as well.
            target.delete();
            throw e;
        }
    }

    // Runs the request; a non-2xx answer is closed and thrown as an IOException.
    private Response execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            // code() and message() come from the status line, so they can still be read after
            // close.
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return response;
    }
}
