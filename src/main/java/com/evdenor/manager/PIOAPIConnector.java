package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import java.util.HashMap;
import java.util.Map;

final class PIOAPIConnector {

    /**
     * Enqueues a request with the given parameters to the connector service.
     *
     * @param context       Android context that can be used by underlying APIs.
     * @param urlParams     Parameters of the request to be sent
     * @param pioCompletionListener Notifies the callback object of a response is available.
     */
    public void connectUrl(Context context, Map<String, String> urlParams,
                           PIOAPICompletionListener pioCompletionListener) {

        // Dumps the caller's map before it is copied; later changes to urlParams do not reach the
        // queued request.
        PIOCommonUtils.dumpMap(urlParams);

        // Results are posted on the main looper, so the completion listener always runs on the
        // main thread.
        PIOAPIResultReceiver resultReceiver = new PIOAPIResultReceiver(new Handler(Looper.getMainLooper()));

        resultReceiver.registerPIOCompletionListener(pioCompletionListener);

        // HashMap is Serializable, which the Intent extra needs; the caller's map type may not be.
        Map<String, String> mutableRequestParams = new HashMap<>(urlParams);

        Intent serviceIntent = new Intent(context, PIOAPIConnectorService.class);
        serviceIntent.putExtra("requestParams", (HashMap) mutableRequestParams);
        serviceIntent.putExtra("resultReceiver",
                prepareReceiver(resultReceiver));
        serviceIntent.setClassName(context, PIOAPIConnectorService.class.getName());       //Provide an explicit component name

        // 3000 is the job id; every request shares it, so all connector work runs through the same
        // JobIntentService queue.
        JobIntentService.enqueueWork(context, PIOAPIConnectorService.class, 3000,
                serviceIntent);
    }

    /**
     * Prepares a new ResultReceiver object for transferring a response received
     *
     * @param resultReceiver    The ResultReceiver object to be parceled
     * @return ResultReceiver   The de-parceled object constructed from the parcel data that was
     * returned is returned
     */
    public ResultReceiver prepareReceiver(ResultReceiver resultReceiver) {
        // Round-trips the receiver through a Parcel so the Intent carries a ResultReceiver proxy
        // that forwards to this one rather than the receiver object itself.
        Parcel parcel = Parcel.obtain();
        resultReceiver.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading, or createFromParcel reads past the
        // written data.
        parcel.setDataPosition(0);
        ResultReceiver receiverForSending = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return receiverForSending;
    }

}
