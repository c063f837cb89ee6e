package com.ss.sportido.baseClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The common envelope of the JSON API's answers: success is 1 on success and 0 on failure,
 * message says why, and data holds the payload of type T (a raw BaseResponseModel leaves data as
 * Gson's maps and lists). A missing key leaves success 0 and the others null.
 */
public class BaseResponseModel<T> implements Serializable {

    @SerializedName("success")
    @Expose
    public int success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public T data;
}
