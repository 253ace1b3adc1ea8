package com.oracle.cx.mobilesdk;

import android.util.Log;

import com.oracle.cx.mobilesdk.http.DefaultExecutorSupplier;
import com.oracle.cx.mobilesdk.http.ORAHTTPResponseCallback;
import com.oracle.cx.mobilesdk.http.ORARequest;

import java.util.concurrent.Callable;

public class ORAHTTPManager {
    private static ORAHTTPManager instance;
    private static final Object instanceLock = new Object();

    private DefaultExecutorSupplier.PausablePriorityThreadPoolExecutor executor;

    private ORAHTTPManager(){
        Log.v("ORAHTTPManager", "ORAHTTPManager instance created.");
        executor = DefaultExecutorSupplier.newExecutor();
    }

    /**
     * Return the singleton instance of ORAHTTPManager
     * @return the shared ORAHTTPManager
     */
    public static synchronized ORAHTTPManager getInstance(){
        synchronized (instanceLock) {
            if(instance == null){
                instance = new ORAHTTPManager();
            }
        }
        return instance;
    }

    /**
     * submit a {@link ORARequest} to be executed asynchronously. It also accepts
     * a {@link ORAHTTPResponseCallback} that is handed to the request task.
     *
     * @param request {@link ORARequest} instance, must not be null.
     * @param callback {@link ORAHTTPResponseCallback} instance.
     */
    public void submitRequest(ORARequest request, ORAHTTPResponseCallback callback){
        if(request == null) throw new IllegalArgumentException();

        ORATaskRequest task = new ORATaskRequest(request, callback);

        // The cast selects the Callable overload of submit.
        executor.submit((Callable) task);

        Log.v("ORAHTTPManager", "request added to the queue.");
    }

    /**
     * Pauses the shared executor, which affects every request submitted through this manager.
     */
    void pause(){
        executor.pause();
    }

    void resume(){
        executor.resume();
    }
}
