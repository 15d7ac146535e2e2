// Stand-in for the Aliyun log service's Android SDK (not served by any registry). addLog queues the
// log and a background thread sends it, as JSON, by POST to <endpoint>/logstores/<logstore>/track,
// with the project in the x-log-project header; the callback tells how that went.
package com.aliyun.sls.android.producer;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogProducerClient {
    public interface AddLogInterceptor {
        Log intercept(Log log);
    }

    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "log-producer");
        thread.setDaemon(true);
        return thread;
    });
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private AddLogInterceptor interceptor;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public void setAddLogInterceptor(AddLogInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * The flush argument is ignored in this stub, which sends every log in its own request at once
     * and always returns LOG_PRODUCER_OK. The SDK instead batches logs unless flush asks it to
     * send now.
     */
    public LogProducerResult addLog(Log log, int flush) {
        Log sent = interceptor == null ? log : interceptor.intercept(log);
        sender.execute(() -> send(sent));
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private void send(Log sent) {
        byte[] body = new Gson().toJson(Map.of("__logs__", Collections.singletonList(sent.getContent())))
                .getBytes(StandardCharsets.UTF_8);
        LogProducerResult result = LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR;
        String error = null;
        try {
            URL url = new URL(config.endpoint + "/logstores/" + config.logstore + "/track");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-log-project", config.project);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code / 100 == 2) {
                result = LogProducerResult.LOG_PRODUCER_OK;
            } else {
                error = "HTTP " + code;
            }
        } catch (Exception e) {
            error = String.valueOf(e);
        }
        if (callback != null) {
            callback.onCall(result.ordinal(), null, error, body.length, body.length);
        }
    }
}
