// Stands in for the backend SDK's client channel: sends each request as an HTTP POST of its JSON
// content to the server named in server.properties, and tells the callback on the main thread.
package com.fenrero.android.network.clientchannel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.fenrero.android.broadcast.ClientChannelIntent;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ClientChannel {

    /** The states broadcast with ClientChannelIntent. */
    public enum State {
        CONNECTED, SESSION_OPENED, DISCONNECTED
    }

    private static final int SESSION_TIMEOUT = 10000;

    private final Context context;
    private final String baseUrl;
    private final Properties responseClasses;
    private final long pollMillis;
    private final Gson gson = new Gson();
    private final Executor executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ClientChannel");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger lastRequestId = new AtomicInteger();
    /** Timeout runnables of the requests still waiting, by request id. */
    private final Map<Integer, Runnable> pending = new ConcurrentHashMap<>();

    ClientChannel(Context aContext, Properties aServer, Properties aResponseClasses) {
        context = aContext.getApplicationContext();
        baseUrl = "http://" + aServer.getProperty("host") + ":" + aServer.getProperty("port") + "/";
        pollMillis = Long.parseLong(aServer.getProperty("pollMillis"));
        responseClasses = aResponseClasses;
    }

    /** Opens the session with the server and broadcasts the resulting state. */
    public void connect() {
        executor.execute(() -> {
            try {
                post("session", null, SESSION_TIMEOUT);
                broadcast(State.CONNECTED);
                broadcast(State.SESSION_OPENED);
            } catch (Exception e) {
                broadcast(State.DISCONNECTED);
            }
        });
    }

    public void disconnect() {
        broadcast(State.DISCONNECTED);
    }

    private void broadcast(State aState) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new ClientChannelIntent(this, aState));
    }

    /**
     * Sends the request; the callback hears once, on the main thread: the answer, an error, or the
     * timeout when no answer came within aTimeout ms. Returns the id cancelRequest takes.
     */
    public <C, R> int sendRequest(final Request<C, R> aRequest, final Request.Callback<C, R> aCallback, long aTimeout) {
        final int id = lastRequestId.incrementAndGet();
        final Runnable timeout = () -> {
            if (pending.remove(id) != null) {
                aCallback.requestDidTimeout(aRequest);
            }
        };
        pending.put(id, timeout);
        mainHandler.postDelayed(timeout, aTimeout);
        executor.execute(() -> {
            Runnable answer;
            try {
                JsonObject reply = post("request/" + aRequest.getType(), aRequest.getContent(), (int) aTimeout).getAsJsonObject();
                Object content = gson.fromJson(reply.get("content"), Class.forName(responseClasses.getProperty(aRequest.getType())));
                ((RequestImpl<C, R>) aRequest).setResponse((R) content, reply.get("code").getAsInt());
                answer = () -> aCallback.requestDidSucceed(aRequest);
            } catch (SocketTimeoutException e) {
                answer = () -> aCallback.requestDidTimeout(aRequest);
            } catch (Exception e) {
                final RequestError error = new RequestError(e.toString());
                answer = () -> aCallback.requestDidFailWithError(aRequest, error);
            }
            final Runnable finalAnswer = answer;
            mainHandler.post(() -> {
                if (pending.remove(id) != null) {
                    mainHandler.removeCallbacks(timeout);
                    finalAnswer.run();
                }
            });
        });
        return id;
    }

    /** The request's callback will not be called. */
    public void cancelRequest(int aRequestId) {
        Runnable timeout = pending.remove(aRequestId);
        if (timeout != null) {
            mainHandler.removeCallbacks(timeout);
        }
    }

    /** POSTs the JSON of aContent to the server path and returns the JSON answer. */
    public JsonElement post(String aPath, Object aContent, int aTimeoutMillis) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + aPath).openConnection();
        connection.setConnectTimeout(aTimeoutMillis);
        connection.setReadTimeout(aTimeoutMillis);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (Writer out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8")) {
            gson.toJson(aContent, out);
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + aPath);
        }
        try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return JsonParser.parseReader(in);
        }
    }

    public Executor getExecutor() {
        return executor;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public long getPollMillis() {
        return pollMillis;
    }
}
