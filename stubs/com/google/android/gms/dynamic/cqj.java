// Stand-in for ThinDownloadManager's DownloadRequestQueue (not served), written from its callers:
// dispatcher threads take requests by priority, download them over HTTP into their destination
// file and report to the request's listener on the main thread.
package com.google.android.gms.dynamic;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class cqj
{
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_STARTED = 1 << 1;
    public static final int STATUS_CONNECTING = 1 << 2;
    public static final int STATUS_RUNNING = 1 << 3;
    public static final int STATUS_SUCCESSFUL = 1 << 4;
    public static final int STATUS_FAILED = 1 << 5;
    public static final int STATUS_NOT_FOUND = 1 << 6;

    public static final int ERROR_FILE_ERROR = 1001;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;
    public static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;

    /** Requests added and not yet finished. */
    public Set<cqi> a = new HashSet<>();
    /** Requests waiting for a dispatcher, highest priority first, then in order of adding. */
    public PriorityBlockingQueue<cqi> b;
    /** The dispatcher threads. */
    public Thread[] c;
    private final AtomicInteger sequence = new AtomicInteger();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    cqj(final int threadPoolSize) {
        int size = threadPoolSize > 0 ? threadPoolSize : 1;
        b = new PriorityBlockingQueue<>(11, new Comparator<cqi>() {
            @Override
            public int compare(final cqi left, final cqi right) {
                int byPriority = right.l.ordinal() - left.l.ordinal();
                return byPriority != 0 ? byPriority : left.b - right.b;
            }
        });
        c = new Thread[size];
    }

    /** start: stops running dispatchers and starts new ones. */
    void a() {
        b();
        for (int i = 0; i < c.length; i++) {
            c[i] = new Dispatcher(b);
            c[i].start();
        }
    }

    /** stop. */
    public void b() {
        for (Thread dispatcher : c) {
            if (dispatcher != null) {
                dispatcher.interrupt();
            }
        }
    }

    /** add: returns the id given to the request. */
    public int a(final cqi request) {
        int id = sequence.incrementAndGet();
        request.b = id;
        synchronized (a) {
            a.add(request);
        }
        b.add(request);
        return id;
    }

    /** query: the state of the request with this id, STATUS_NOT_FOUND when none is queued. */
    public int a(final int downloadId) {
        synchronized (a) {
            for (cqi request : a) {
                if (request.b == downloadId) {
                    return request.c;
                }
            }
        }
        return STATUS_NOT_FOUND;
    }

    private void finish(final cqi request) {
        Set<cqi> current = a;
        if (current != null) {
            synchronized (current) {
                current.remove(request);
            }
        }
    }

    private final class Dispatcher extends Thread
    {
        private final PriorityBlockingQueue<cqi> queue;

        Dispatcher(final PriorityBlockingQueue<cqi> queue) {
            this.queue = queue;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                cqi request;
                try {
                    request = queue.take();
                } catch (InterruptedException e) {
                    return;
                }
                request.c = STATUS_STARTED;
                download(request);
            }
        }

        private void download(final cqi request) {
            while (true) {
                request.c = STATUS_CONNECTING;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                    connection.setConnectTimeout(request.e.a);
                    connection.setReadTimeout(request.e.a);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        failed(request, ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response:" + code + " message:" + connection.getResponseMessage());
                        return;
                    }
                    transfer(request, connection);
                    return;
                } catch (SocketTimeoutException e) {
                    if (!request.e.a()) {
                        failed(request, ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES, "Connection time out after maximum retires attempted");
                        return;
                    }
                } catch (IOException e) {
                    failed(request, ERROR_HTTP_DATA_ERROR, "Trouble with low-level sockets: " + e);
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }

        private void transfer(final cqi request, final HttpURLConnection connection) throws IOException {
            final long total = connection.getContentLengthLong();
            File file = new File(request.d.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                in.close();
                failed(request, ERROR_FILE_ERROR, "Error in creating destination file");
                return;
            }
            request.c = STATUS_RUNNING;
            try {
                byte[] buffer = new byte[4096];
                long done = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        final int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            deliver(new Runnable() {
                                @Override
                                public void run() {
                                    if (request.i != null) {
                                        request.i.a(request, total, progress);
                                    }
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            request.c = STATUS_SUCCESSFUL;
            finish(request);
            deliver(new Runnable() {
                @Override
                public void run() {
                    if (request.i != null) {
                        request.i.a(request);
                    }
                }
            });
        }

        private void failed(final cqi request, final int code, final String message) {
            request.c = STATUS_FAILED;
            finish(request);
            deliver(new Runnable() {
                @Override
                public void run() {
                    if (request.i != null) {
                        request.i.a(request, code, message);
                    }
                }
            });
        }
    }

    private void deliver(final Runnable callback) {
        delivery.post(callback);
    }
}
