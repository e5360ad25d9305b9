/*
 * Holds the base URL that ApiClient uses for every Retrofit call.
 */
package app.config;

public class ApiConfig {

    public static  String BASE_URL ="http://api.example/api/app/";

}
