/*
 * Gson request body that sends its constructor string under the JSON key VerifyCall.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyRequest {

    @Expose
    @SerializedName("VerifyCall")
    public String VerifyCall;

    public VerifyRequest(String s) {
        VerifyCall = s;
    }

}
