package app.model;

import c.e.c.b0.a_2;
import c.e.c.b0.c_2;

/**
 * Carries the single string sent with the video list request.
 */
public class VerifyRequest {

    @a_2
    @c_2("VerifyCall")
    public String VerifyCall;

    public VerifyRequest(String s) {
        VerifyCall = s;
    }

}
