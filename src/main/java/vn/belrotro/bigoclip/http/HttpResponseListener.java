package vn.belrotro.bigoclip.http;

/**
 * Callbacks arrive on the thread whose Handler was captured when the request was created.
 */
public interface HttpResponseListener {
    void onHttpResponseReceived(String requestId, String response);
    
    /***
     * Call when a request fails
     * @param errorNo Error code (HttpCallbackWrapper.MSG_ERROR)
     * @param message Error message
     */
    void onHttpError(String requestId, int errorNo, String message);
    
    /***
     * Call when client cancel current request
     */
    void onHttpAborted();
}
