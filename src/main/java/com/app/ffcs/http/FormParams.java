/*
 * Collects what HttpServer.postMultipart sends in one multipart form POST: the target url, an
 * optional token header, plain form fields, image files and one video. Each part is read only when
 * the request is built, so the setters can be called in any order.
 */
package com.app.ffcs.http;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FormParams {

    private String url;
    private String token;
    /**
     * Part name shared by every image part and by the video part; defaults to "file".
     */
    private String fileKey = "file";
    private List<File> files;
    private File video;
    private Map<String, String> params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public File getVideo() {
        return video;
    }

    public void setVideo(File video) {
        this.video = video;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
