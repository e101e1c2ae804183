package com.example.meditationrelaxation.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The catalogue server's client, answering on the main thread. Its address is a setting: the system
 * property "catalogue.url", else this machine's port 8080.
 */
public class APIClient {

    public static String baseUrl = System.getProperty("catalogue.url", "http://localhost:8080/");

    private static Retrofit retrofit;

    /**
     * The client for the current base URL, made anew when the URL has changed.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * The catalogue calls: the home catalogue, a page of one category and the mixer catalogue.
     */
    public interface ApiInterface {

        @GET("themes")
        Call<JsonObject> doGetUserList(@Query("categories") String categories, @Query("page") String page,
                                       @Query("per_page") String perPage, @Query("updated_since") String updatedSince);

        @GET("category")
        Call<JsonObject> loadMoreList(@Query("categories") String categories, @Query("page") String page,
                                      @Query("per_page") String perPage, @Query("category_id") String categoryId);

        @GET("mixer")
        Call<JsonObject> loadMixerSound(@Query("categories") String categories, @Query("page") String page,
                                        @Query("per_page") String perPage, @Query("updated_since") String updatedSince);
    }
}
