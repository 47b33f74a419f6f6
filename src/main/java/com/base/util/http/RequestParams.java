package com.base.util.http;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of a multipart upload: text fields and file parts (a stream with the file
 * name it is sent under). A key put again replaces the earlier value.
 */
public class RequestParams {

    private final Map<String, String> textParams = new LinkedHashMap<String, String>();
    private final Map<String, FileWrapper> fileParams = new LinkedHashMap<String, FileWrapper>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            textParams.put(key, value);
        }
    }

    public void put(String key, InputStream file, String fileName) {
        if (key != null && file != null) {
            fileParams.put(key, new FileWrapper(file, fileName));
        }
    }

    public Map<String, String> getTextParams() {
        return textParams;
    }

    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    /**
     * One file part.
     */
    public static class FileWrapper {
        public final InputStream inputStream;
        public final String fileName;

        public FileWrapper(InputStream inputStream, String fileName) {
            this.inputStream = inputStream;
            this.fileName = fileName;
        }
    }
}
