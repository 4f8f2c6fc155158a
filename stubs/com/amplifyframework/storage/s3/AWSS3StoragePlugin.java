// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3), which this
// machine's registry does not serve. It is a real Amplify StoragePlugin, but its bucket is a
// folder on this machine: each object key maps to one file under that folder.
//
// Configuration (the "awsS3StoragePlugin" section of amplifyconfiguration.json):
//   "bucket":         bucket name; the folder is <filesDir>/s3/<bucket> unless localDirectory is set
//   "localDirectory": optional absolute path of the folder to use instead; the system property
//                     stubs.cloud.storage, when set, takes its place (the cloud stand-in serves the
//                     folder that property names, so one setting moves both)
//   "localBaseUrl":   optional base URL of a server that serves that folder; getUrl then returns
//                     <localBaseUrl><key>, otherwise a file:// URL of the object's file
// Access levels and identity ids are not modelled: every key is stored as given, so the String
// key and StoragePath forms of a call reach the same object. Paths built from an identity id are
// refused with a StorageException.
package com.amplifyframework.storage.s3;

import android.content.Context;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.StoragePath;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.StringStoragePath;
import com.amplifyframework.storage.TransferState;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageTransferOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StoragePagedListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.options.SubpathStrategy;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageTransferResult;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers Amplify Storage calls from files in a local folder instead of from S3. Each get-URL,
 * transfer, remove and list call wraps its key or path in a KeySource, builds an operation, starts
 * it at once and returns it. The key is resolved, the work done and the callbacks called on a
 * daemon worker thread. The options argument of every overload is ignored, while the real plugin
 * applies what they carry, such as the access level, the target identity, the content type, the
 * metadata or the URL expiry.
 */
public final class AWSS3StoragePlugin extends StoragePlugin<File> {

    private static final String PLUGIN_KEY = "awsS3StoragePlugin";
    private static final int DEFAULT_PAGE_SIZE = 1000;

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "local-s3-storage");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, StorageTransferOperation<?, ? extends StorageTransferResult>> transfers =
            new ConcurrentHashMap<>();

    private File bucketDirectory;
    private String baseUrl;

    /** Yields the object key of a call; runs on the worker thread. */
    private interface KeySource {
        String key() throws StorageException;
    }

    @Override
    public String getPluginKey() {
        return PLUGIN_KEY;
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) throws StorageException {
        // Only the bucket, localDirectory and localBaseUrl entries are read. The real plugin also
        // reads a region to build its S3 client; no region is read here.
        String localDirectory = System.getProperty("stubs.cloud.storage", pluginConfiguration.optString("localDirectory", ""));
        if (!localDirectory.isEmpty()) {
            bucketDirectory = new File(localDirectory);
        } else {
            String bucket = pluginConfiguration.optString("bucket", "");
            if (bucket.isEmpty()) {
                throw new StorageException("Missing bucket in the " + PLUGIN_KEY + " configuration.",
                        "Add \"bucket\" (or \"localDirectory\") to the storage plugin section of amplifyconfiguration.json.");
            }
            bucketDirectory = new File(new File(context.getFilesDir(), "s3"), bucket);
        }
        String localBaseUrl = pluginConfiguration.optString("localBaseUrl", "");
        baseUrl = localBaseUrl.isEmpty() ? null : (localBaseUrl.endsWith("/") ? localBaseUrl : localBaseUrl + "/");
        if (!bucketDirectory.isDirectory() && !bucketDirectory.mkdirs()) {
            throw new StorageException("Cannot create the bucket folder " + bucketDirectory + ".",
                    "Check that the folder's parent exists and is writable.");
        }
    }

    /** The bucket folder. */
    @Override
    public File getEscapeHatch() {
        // The real plugin hands back its S3 client here, not a File.
        return bucketDirectory;
    }

    @Override
    public String getVersion() {
        // The real plugin reports its library version string instead of this fixed value.
        return "local";
    }

    // ---- keys and files

    private static KeySource keyOf(String key) {
        return () -> key;
    }

    private static KeySource keyOf(StoragePath path) {
        return () -> {
            if (path instanceof StringStoragePath) {
                return ((StringStoragePath) path).resolvePath();
            }
            throw new StorageException("Paths built from an identity id are not supported by the local store.",
                    "Use a string key or StoragePath.fromString.");
        };
    }

    private File objectFile(String key) {
        return new File(bucketDirectory, key);
    }

    private static StorageException failure(String message, Throwable cause) {
        if (cause instanceof StorageException) {
            return (StorageException) cause;
        }
        return new StorageException(message, cause, "See the attached exception for details.");
    }

    private static final Consumer<StorageTransferProgress> NO_PROGRESS = progress -> { };

    // ---- getUrl

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, Consumer<StorageGetUrlResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return startGetUrl(keyOf(key), onSuccess, onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, Consumer<StorageGetUrlResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return startGetUrl(keyOf(path), onSuccess, onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options,
                                            Consumer<StorageGetUrlResult> onSuccess,
                                            Consumer<StorageException> onError) {
        // The options are dropped, so an expiry set in them has no effect. The real plugin signs
        // its URL for that duration, while the URL built here never expires.
        return startGetUrl(keyOf(key), onSuccess, onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, StorageGetUrlOptions options,
                                            Consumer<StorageGetUrlResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return startGetUrl(keyOf(path), onSuccess, onError);
    }

    /** Like the S3 plugin's default, the URL is made without checking that the object exists. */
    private StorageGetUrlOperation<?> startGetUrl(KeySource keySource, Consumer<StorageGetUrlResult> onSuccess,
                                                  Consumer<StorageException> onError) {
        StorageGetUrlOperation<KeySource> operation = new StorageGetUrlOperation<KeySource>(keySource) {
            @Override
            public void start() {
                executor.execute(() -> {
                    URL url;
                    try {
                        String key = keySource.key();
                        url = baseUrl != null ? new URL(baseUrl + key) : objectFile(key).toURI().toURL();
                    } catch (Exception e) {
                        onError.accept(failure("Cannot make a URL for the object.", e));
                        return;
                    }
                    onSuccess.accept(StorageGetUrlResult.fromUrl(url));
                });
            }
        };
        operation.start();
        return operation;
    }

    // ---- transfers

    /** Runs one copy on the executor; pause, resume and cancel act between chunks. */
    private final class Transfer {
        private TransferState state = TransferState.WAITING;

        synchronized TransferState state() {
            return state;
        }

        synchronized void setState(TransferState newState) {
            if (state != TransferState.CANCELED) {
                state = newState;
            }
            notifyAll();
        }

        synchronized void pause() {
            if (state == TransferState.IN_PROGRESS) {
                state = TransferState.PAUSED;
            }
        }

        synchronized void resume() {
            if (state == TransferState.PAUSED) {
                state = TransferState.IN_PROGRESS;
                notifyAll();
            }
        }

        synchronized void cancel() {
            if (!TransferState.isInTerminalState(state)) {
                state = TransferState.CANCELED;
                notifyAll();
            }
        }

        /** Waits while paused; false once cancelled. */
        private synchronized boolean proceed() throws InterruptedException {
            while (state == TransferState.PAUSED) {
                wait();
            }
            return state != TransferState.CANCELED;
        }

        /** Copies in to out with progress after each chunk; false when cancelled part-way. */
        boolean copy(InputStream in, OutputStream out, long total, Consumer<StorageTransferProgress> onProgress)
                throws IOException, InterruptedException {
            byte[] buffer = new byte[8192];
            long done = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (!proceed()) {
                    return false;
                }
                out.write(buffer, 0, count);
                done += count;
                onProgress.accept(new StorageTransferProgress(done, Math.max(total, done)));
            }
            return proceed();
        }

        /**
         * Runs body on the executor and reports its end: success, failure, or nothing when the
         * transfer was cancelled (the partial target is then deleted).
         */
        <T> void start(Body<T> body, File partialTarget, Consumer<T> onSuccess, Consumer<StorageException> onError) {
            setState(TransferState.IN_PROGRESS);
            executor.execute(() -> {
                T result;
                try {
                    result = body.run(this);
                } catch (Exception e) {
                    setState(TransferState.FAILED);
                    if (state() != TransferState.CANCELED) {
                        onError.accept(failure("The transfer failed.", e));
                    }
                    return;
                }
                if (result == null) {
                    if (partialTarget != null) {
                        partialTarget.delete();
                    }
                    return;
                }
                setState(TransferState.COMPLETED);
                onSuccess.accept(result);
            });
        }
    }

    /** The work of one transfer; returns null when cancelled. */
    private interface Body<T> {
        T run(Transfer transfer) throws Exception;
    }

    private final class DownloadOperation extends StorageDownloadFileOperation<KeySource> {
        private final Transfer transfer = new Transfer();
        private final File local;

        DownloadOperation(KeySource keySource, File local, Consumer<StorageTransferProgress> onProgress,
                          Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
            super(keySource, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
            this.local = local;
        }

        @Override
        public void start() {
            transfers.put(getTransferId(), this);
            transfer.start(t -> {
                File source = objectFile(getRequest().key());
                if (!source.isFile()) {
                    throw new StorageException("No object under the key " + getRequest().key() + ".",
                            new FileNotFoundException(source.getPath()), "Check that the object was uploaded.");
                }
                File parent = local.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                boolean done;
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(local)) {
                    done = t.copy(in, out, source.length(), getOnProgress());
                }
                return done ? StorageDownloadFileResult.fromFile(local) : null;
            }, local, getOnSuccess(), getOnError());
        }

        @Override
        public TransferState getTransferState() {
            return transfer.state();
        }

        @Override
        public void pause() {
            transfer.pause();
        }

        @Override
        public void resume() {
            transfer.resume();
        }

        @Override
        public void cancel() {
            transfer.cancel();
        }
    }

    private final class UploadFileOperation extends StorageUploadFileOperation<KeySource> {
        private final Transfer transfer = new Transfer();
        private final File local;

        UploadFileOperation(KeySource keySource, File local, Consumer<StorageTransferProgress> onProgress,
                            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
            super(keySource, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
            this.local = local;
        }

        @Override
        public void start() {
            transfers.put(getTransferId(), this);
            transfer.start(t -> {
                String key = getRequest().key();
                File target = objectFile(key);
                target.getParentFile().mkdirs();
                boolean done;
                try (InputStream in = new FileInputStream(local); OutputStream out = new FileOutputStream(target)) {
                    done = t.copy(in, out, local.length(), getOnProgress());
                }
                if (!done) {
                    target.delete();
                }
                return done ? StorageUploadFileResult.fromKey(key) : null;
            }, null, getOnSuccess(), getOnError());
        }

        @Override
        public TransferState getTransferState() {
            return transfer.state();
        }

        @Override
        public void pause() {
            transfer.pause();
        }

        @Override
        public void resume() {
            transfer.resume();
        }

        @Override
        public void cancel() {
            transfer.cancel();
        }
    }

    private final class UploadInputStreamOperation extends StorageUploadInputStreamOperation<KeySource> {
        private final Transfer transfer = new Transfer();
        private final InputStream local;

        UploadInputStreamOperation(KeySource keySource, InputStream local, Consumer<StorageTransferProgress> onProgress,
                                   Consumer<StorageUploadInputStreamResult> onSuccess,
                                   Consumer<StorageException> onError) {
            super(keySource, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
            this.local = local;
        }

        @Override
        public void start() {
            transfers.put(getTransferId(), this);
            transfer.start(t -> {
                String key = getRequest().key();
                File target = objectFile(key);
                target.getParentFile().mkdirs();
                boolean done;
                try (InputStream in = local; OutputStream out = new FileOutputStream(target)) {
                    done = t.copy(in, out, in.available(), getOnProgress());
                }
                if (!done) {
                    target.delete();
                }
                return done ? StorageUploadInputStreamResult.fromKey(key) : null;
            }, null, getOnSuccess(), getOnError());
        }

        @Override
        public TransferState getTransferState() {
            return transfer.state();
        }

        @Override
        public void pause() {
            transfer.pause();
        }

        @Override
        public void resume() {
            transfer.resume();
        }

        @Override
        public void cancel() {
            transfer.cancel();
        }
    }

    // ---- downloadFile

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return startDownload(keyOf(key), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return startDownload(keyOf(path), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return startDownload(keyOf(key), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return startDownload(keyOf(path), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageTransferProgress> onProgress,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return startDownload(keyOf(key), local, onProgress, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageTransferProgress> onProgress,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return startDownload(keyOf(path), local, onProgress, onSuccess, onError);
    }

    private StorageDownloadFileOperation<?> startDownload(KeySource keySource, File local,
                                                          Consumer<StorageTransferProgress> onProgress,
                                                          Consumer<StorageDownloadFileResult> onSuccess,
                                                          Consumer<StorageException> onError) {
        DownloadOperation operation = new DownloadOperation(keySource, local, onProgress, onSuccess, onError);
        operation.start();
        return operation;
    }

    // ---- uploadFile

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local,
                                                    Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        return startUploadFile(keyOf(key), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local,
                                                    Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        return startUploadFile(keyOf(path), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageTransferProgress> onProgress,
                                                    Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        // Content type and metadata in the options are not stored with the object here, unlike in
        // the real plugin, which sends them along with the upload.
        return startUploadFile(keyOf(key), local, onProgress, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageTransferProgress> onProgress,
                                                    Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        return startUploadFile(keyOf(path), local, onProgress, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        return startUploadFile(keyOf(key), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        return startUploadFile(keyOf(path), local, NO_PROGRESS, onSuccess, onError);
    }

    private StorageUploadFileOperation<?> startUploadFile(KeySource keySource, File local,
                                                          Consumer<StorageTransferProgress> onProgress,
                                                          Consumer<StorageUploadFileResult> onSuccess,
                                                          Consumer<StorageException> onError) {
        UploadFileOperation operation = new UploadFileOperation(keySource, local, onProgress, onSuccess, onError);
        operation.start();
        return operation;
    }

    // ---- uploadInputStream

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return startUploadStream(keyOf(key), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return startUploadStream(keyOf(path), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
                                                                  StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return startUploadStream(keyOf(key), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
                                                                  StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return startUploadStream(keyOf(path), local, NO_PROGRESS, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
                                                                  StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageTransferProgress> onProgress,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return startUploadStream(keyOf(key), local, onProgress, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
                                                                  StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageTransferProgress> onProgress,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return startUploadStream(keyOf(path), local, onProgress, onSuccess, onError);
    }

    private StorageUploadInputStreamOperation<?> startUploadStream(KeySource keySource, InputStream local,
                                                                   Consumer<StorageTransferProgress> onProgress,
                                                                   Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                   Consumer<StorageException> onError) {
        UploadInputStreamOperation operation =
                new UploadInputStreamOperation(keySource, local, onProgress, onSuccess, onError);
        operation.start();
        return operation;
    }

    // ---- getTransfer

    /** Finds a transfer started since this plugin was created. */
    @Override
    public void getTransfer(String transferId,
                            Consumer<StorageTransferOperation<?, ? extends StorageTransferResult>> onReceived,
                            Consumer<StorageException> onError) {
        StorageTransferOperation<?, ? extends StorageTransferResult> operation = transfers.get(transferId);
        if (operation != null) {
            onReceived.accept(operation);
        } else {
            onError.accept(new StorageException("No transfer with the id " + transferId + ".",
                    "Transfers are only known to the plugin instance that started them."));
        }
    }

    // ---- remove

    @Override
    public StorageRemoveOperation<?> remove(String key, Consumer<StorageRemoveResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return startRemove(keyOf(key), onSuccess, onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, Consumer<StorageRemoveResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return startRemove(keyOf(path), onSuccess, onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options,
                                            Consumer<StorageRemoveResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return startRemove(keyOf(key), onSuccess, onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, StorageRemoveOptions options,
                                            Consumer<StorageRemoveResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return startRemove(keyOf(path), onSuccess, onError);
    }

    /** Deletes the object's file. As on S3, removing a key that holds nothing succeeds. */
    private StorageRemoveOperation<?> startRemove(KeySource keySource, Consumer<StorageRemoveResult> onSuccess,
                                                  Consumer<StorageException> onError) {
        StorageRemoveOperation<KeySource> operation = new StorageRemoveOperation<KeySource>(keySource) {
            @Override
            public void start() {
                executor.execute(() -> {
                    String key;
                    try {
                        key = keySource.key();
                    } catch (StorageException e) {
                        onError.accept(e);
                        return;
                    }
                    File file = objectFile(key);
                    if (file.exists() && !file.delete()) {
                        onError.accept(new StorageException("Cannot delete " + file + ".",
                                "Check that the bucket folder is writable."));
                        return;
                    }
                    onSuccess.accept(StorageRemoveResult.fromKey(key));
                });
            }
        };
        operation.start();
        return operation;
    }

    // ---- list

    @Override
    public StorageListOperation<?> list(String path, Consumer<StorageListResult> onSuccess,
                                        Consumer<StorageException> onError) {
        return startList(keyOf(path), Integer.MAX_VALUE, null, null, onSuccess, onError);
    }

    @Override
    public StorageListOperation<?> list(String path, StorageListOptions options,
                                        Consumer<StorageListResult> onSuccess,
                                        Consumer<StorageException> onError) {
        return startList(keyOf(path), Integer.MAX_VALUE, null, null, onSuccess, onError);
    }

    @Override
    public StorageListOperation<?> list(String path, StoragePagedListOptions options,
                                        Consumer<StorageListResult> onSuccess,
                                        Consumer<StorageException> onError) {
        return startList(keyOf(path), options.getPageSize(), options.getNextToken(),
                options.getSubpathStrategy(), onSuccess, onError);
    }

    @Override
    public StorageListOperation<?> list(StoragePath path, StoragePagedListOptions options,
                                        Consumer<StorageListResult> onSuccess,
                                        Consumer<StorageException> onError) {
        return startList(keyOf(path), options.getPageSize(), options.getNextToken(),
                options.getSubpathStrategy(), onSuccess, onError);
    }

    /**
     * Lists the keys that start with the prefix, in key order as S3 does. A page holds at most
     * pageSize items; its next token is the last key it holds, and the next page starts after it.
     * With SubpathStrategy.Exclude, keys with the delimiter after the prefix are folded into their
     * sub-path (prefix up to and including the delimiter) and reported as excluded sub-paths.
     */
    private StorageListOperation<?> startList(KeySource prefixSource, int pageSize, String nextToken,
                                              SubpathStrategy subpathStrategy,
                                              Consumer<StorageListResult> onSuccess,
                                              Consumer<StorageException> onError) {
        int limit = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
        String delimiter = subpathStrategy instanceof SubpathStrategy.Exclude
                ? ((SubpathStrategy.Exclude) subpathStrategy).getDelimiter() : null;
        StorageListOperation<KeySource> operation = new StorageListOperation<KeySource>(prefixSource) {
            @Override
            public void start() {
                executor.execute(() -> {
                    try {
                        String prefix = prefixSource.key();
                        TreeMap<String, File> objects = new TreeMap<>();
                        collect(bucketDirectory, "", objects);
                        List<StorageItem> items = new ArrayList<>();
                        SortedSet<String> subpaths = new TreeSet<>();
                        String lastKey = null;
                        boolean more = false;
                        for (Map.Entry<String, File> entry : objects.entrySet()) {
                            String key = entry.getKey();
                            if (!key.startsWith(prefix) || (nextToken != null && key.compareTo(nextToken) <= 0)) {
                                continue;
                            }
                            if (items.size() >= limit) {
                                more = true;
                                break;
                            }
                            int cut = delimiter == null ? -1 : key.indexOf(delimiter, prefix.length());
                            if (cut >= 0) {
                                subpaths.add(key.substring(0, cut + delimiter.length()));
                                continue;
                            }
                            File file = entry.getValue();
                            items.add(new StorageItem(key, key, file.length(), new Date(file.lastModified()),
                                    eTag(file), null));
                            lastKey = key;
                        }
                        String token = more ? lastKey : null;
                        onSuccess.accept(delimiter == null
                                ? StorageListResult.fromItems(items, token)
                                : StorageListResult.fromItems(items, token, new ArrayList<>(subpaths)));
                    } catch (Exception e) {
                        onError.accept(failure("Cannot list the bucket folder.", e));
                    }
                });
            }
        };
        operation.start();
        return operation;
    }

    private static void collect(File directory, String keyPrefix, Map<String, File> into) {
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String key = keyPrefix + child.getName();
            if (child.isDirectory()) {
                collect(child, key + "/", into);
            } else {
                into.put(key, child);
            }
        }
    }

    /** The hex MD5 of the content, which is what S3 reports for objects uploaded in one part. */
    private static String eTag(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
