package com.toktik.video.api;

import app.model.UserListResponse;
import app.model.VerifyRequest;
import app.model.VideoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The API server's calls: the video list, and the app settings as a list of users.
 */
public interface ApiInterface {

    @POST("CarToonVideo")
    Call<VideoResponse> CarToonVideo(@Body VerifyRequest verifyRequest);

    @POST("UserList")
    Call<UserListResponse> UserList(@Body VerifyRequest verifyRequest);
}
