/*
 * Lazily builds one shared Retrofit instance on first use. Its OkHttp client has long timeouts and
 * adds a JSON content type to every request, and Gson converts the bodies. Every later call gets
 * the same instance.
 */
package app.network;

import app.config.ApiConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Copied from ApiConfig when this class initializes; Retrofit requires it to end with a slash,
     * which the configured value does.
     */
    public static final String baseUrl = ApiConfig.BASE_URL;


    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // Connect, read and write each get a 120-second timeout.
                builder.connectTimeout(120L, TimeUnit.SECONDS);
                builder.readTimeout(120L, TimeUnit.SECONDS);
                builder.writeTimeout(120L, TimeUnit.SECONDS);


            // Adds a JSON content type header to every request
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    requestBuilder.addHeader( "Content-Type", "application/json");
                    return chain.proceed(requestBuilder.build());
                }
            };

            builder.interceptors().add(interceptor);
            OkHttpClient client = builder.build();
            // Interceptors added through interceptors() run before the request goes out, so the
            // header is on every call this client sends.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
