// Stand-in for the reCAPTCHA call of Google Play services' SafetyNet library, which needs Google
// Play services on the device and so cannot complete under Robolectric (the library's Task fails
// with "SafetyNet.API is not available on this device"). It covers only what SupportFragment
// uses: SafetyNet.getClient(context).verifyWithRecaptcha(siteKey), a Task of a response whose
// getTokenResult() is a token the stand-in back end accepts ("stub-recaptcha-" and a random id).
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }

    public static final class SafetyNetClient {
        /** Succeeds at once, as if the user had solved the challenge. */
        public Task<RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
            return Tasks.forResult(new RecaptchaTokenResponse("stub-recaptcha-" + UUID.randomUUID()));
        }
    }

    public static final class RecaptchaTokenResponse {
        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
