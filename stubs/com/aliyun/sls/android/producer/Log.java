// Stand-in for the Aliyun log service's Android SDK (not served by any registry): one log entry,
// a map of text contents.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public void putContents(Map<String, String> contents) {
        content.putAll(contents);
    }

    public Map<String, String> getContent() {
        return content;
    }
}
