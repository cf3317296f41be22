/*
 * Turns an incoming Bundle into a request or response object and passes it to a RequestListener.
 * The path is chosen by the handler's kind together with the message type. Kind 0 handles type 3
 * as an OpenRequest and type 4 as a response read from the open-sdk error keys. Any other kind
 * handles type 5 as a ShareRequest and type 6 as a response read from the share-contact keys. Each
 * path returns true only after the object passes checkArgs and the listener is called; other types
 * or failed checks return false.
 */
package api.bundle;

import android.os.Bundle;

import handler.RequestHandler;
import handler.RequestListener;

import model.ResponseImpl;

import response.BaseResponse;

import share.ShareRequest;

public final class BundleRequestHandler implements RequestHandler {
    /**
     * Fixed at construction; it selects which pair of message types handle accepts.
     */
    public final int kind;

    public BundleRequestHandler(int i) {
        this.kind = i;
    }

    @Override
    public final boolean handle(int i, Bundle bundle, RequestListener listener) {
        switch (this.kind) {
            case 0:
                if (i == 3) {
                    OpenRequest openRequest = new OpenRequest(bundle);
                    if (!openRequest.checkArgs()) {
                        return false;
                    }
                    listener.onReq(openRequest);
                    return true;
                } else if (i != 4) {
                    return false;
                } else {
                    // A type 4 reply is built as ResponseImpl(1), with its error code, message and
                    // extras filled from the Bundle.
                    BaseResponse responseImpl = new ResponseImpl(1);
                    responseImpl.errorCode = bundle.getInt("_aweme_open_sdk_params_error_code");
                    responseImpl.errorMsg = bundle.getString("_aweme_open_sdk_params_error_msg");
                    responseImpl.extras = bundle.getBundle("_bytedance_params_extra");
                    // The state string and the sub error code (default -1000) are read here, but
                    // their values are discarded.
                    bundle.getString("_aweme_open_sdk_params_state");
                    bundle.getInt("_aweme_open_sdk_params_sub_error_code", -1000);
                    if (!responseImpl.checkArgs()) {
                        return false;
                    }
                    listener.onResp(responseImpl);
                    return true;
                }
            default:
                if (i == 5) {
                    ShareRequest shareRequest = new ShareRequest();
                    shareRequest.fromBundle(bundle);
                    shareRequest.fromBundle(bundle);
                    if (!shareRequest.checkArgs()) {
                        return false;
                    }
                    listener.onReq(shareRequest);
                    return true;
                } else if (i != 6) {
                    return false;
                } else {
                    // A type 6 reply is built as ResponseImpl(2), and its extras come from the
                    // share-contact extra key rather than the shared extra key.
                    BaseResponse responseImpl2 = new ResponseImpl(2);
                    responseImpl2.errorCode = bundle.getInt("_aweme_share_contact_params_error_code");
                    responseImpl2.errorMsg = bundle.getString("_aweme_share_contact_params_error_msg");
                    responseImpl2.extras = bundle.getBundle("_aweme_share_contact_params_extra");
                    bundle.getString("_aweme_open_sdk_share_contact_state_key");
                    if (!responseImpl2.checkArgs()) {
                        return false;
                    }
                    listener.onResp(responseImpl2);
                    return true;
                }
        }
    }
}
