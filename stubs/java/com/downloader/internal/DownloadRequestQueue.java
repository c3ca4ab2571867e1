/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which Maven Central does not serve.
 * Only the members the app calls, written from its callers.
 */
package com.downloader.internal;

import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Running and queued downloads by id, executed on a small thread pool.
 */
public class DownloadRequestQueue {

    private static DownloadRequestQueue instance;

    private final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private DownloadRequestQueue() {
    }

    public static void initialize() {
        getInstance();
    }

    public static synchronized DownloadRequestQueue getInstance() {
        if (instance == null) {
            instance = new DownloadRequestQueue();
        }
        return instance;
    }

    public int nextId() {
        return sequence.incrementAndGet();
    }

    public Future<?> add(DownloadRequest request) {
        currentRequestMap.put(request.getDownloadId(), request);
        return executor.submit(request::run);
    }

    public void finish(DownloadRequest request) {
        currentRequestMap.remove(request.getDownloadId());
    }

    public void cancel(int downloadId) {
        DownloadRequest request = currentRequestMap.remove(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public Status getStatus(int downloadId) {
        DownloadRequest request = currentRequestMap.get(downloadId);
        return request != null ? request.getStatus() : Status.UNKNOWN;
    }
}
