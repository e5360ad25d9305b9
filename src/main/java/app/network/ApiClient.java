package app.network;

import d.b0;
import d.d0;
import d.i0.c_2;
import d.i0.f.f;
import d.v;
import d.y;

import app.config.ApiConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance on first call and returns that same instance on every later call.
 */
public class ApiClient {

    public static final String baseUrl = ApiConfig.BASE_URL;


    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            y.b_2 builder = new y.b_2();

                // Each of these three builder fields gets a 120-second timeout.
                builder.y_2= c_2.a("timeout", 120L, TimeUnit.SECONDS);
                builder.A= c_2.a("timeout", 120L, TimeUnit.SECONDS);
                builder.z = c_2.a("timeout", 120L, TimeUnit.SECONDS);


            // Adds a JSON content type header to every request
            v interceptor = new v() {
                @Override
                public d0 a(v.a_2 chain) throws IOException {
                    f realChain = (f) chain;
                    b0.a_2 c = realChain.f.c();
                    c.c_4.a( "Content-Type", "application/json");
                    return realChain.a(c.a(), realChain.b, realChain.c_4, realChain.d);
                }
            };

            builder.e.add(interceptor);
            y client = new y(builder);
            // Gson converts JSON bodies to and from the model classes.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
