package com.ss.sportido.apiConnections;

import android.util.Log;

import com.ss.sportido.callbacks.OnConnectionTimeoutListener;
import com.ss.sportido.utilities.LogUtil;
import com.ss.sportido.utilities.SAUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking HTTP helpers. Each call opens its own HttpURLConnection and disconnects it before
 * returning. Failures are logged and returned as null, never thrown.
 */
public class WSMain {

    /**
     * The setting sportido.backend (a system property such as http://127.0.0.1:8765) takes the
     * place of the scheme and host of every backend URL (a URL written without them gets them);
     * unset, the URL stays as written.
     */
    public static String backendUrl(String urlPath) {
        String backend = System.getProperty("sportido.backend");
        if (backend == null || backend.isEmpty()) return urlPath;
        backend = backend.replaceAll("/+$", "");
        if (!urlPath.matches("^https?://.*")) return backend + "/" + urlPath.replaceFirst("^/+", "");
        return urlPath.replaceFirst("^https?://[^/]+", backend);
    }

    private final String TAG = "WSMAIN.java";

    /**
     * It will return the response in JSON format if it can get the valid
     * response from server other wise it will return null.
     *
     * @param urlParameters
     * @param urlPath
     * @return JSONObject or null
     */
    public JSONObject getJsonObjectViaPostCall(String urlParameters, String urlPath) {
        // Returns null when the request fails or the body is not a JSON object. Parse errors are
        // printed, not rethrown.
        JSONObject obj = null;
        String str = serviceResponse(urlParameters, urlPath);
        if (str != null) {
            try {
                LogUtil.log(TAG, "WSMain.getJsonObjectViaPostCall str=" + str);
                obj = new JSONObject(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    public JSONObject getJsonObjectViaGetCall(String urlPath) {
        JSONObject obj = null;
        String str = serviceResponse(urlPath);
        if (str != null) {
            try {
                LogUtil.log(TAG, "WSMain.get value str=" + str);
                obj = new JSONObject(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }


    /**
     * Same as getJsonObjectViaPostCall, but uses the 60-second connect and read timeouts of
     * serviceResponseMaxTimeout.
     */
    public JSONObject getJsonObjectViaPostCallMaxTimeout(String urlParameters, String urlPath) {
        JSONObject obj = null;
        String str = serviceResponseMaxTimeout(urlParameters, urlPath);
        if (str != null) {
            try {
                LogUtil.log(TAG, "WSMain.getJsonObjectViaPostCall str=" + str);
                obj = new JSONObject(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * It will return the response in JSON format if it can get the valid
     * response from server other wise it will return null.
     *
     * @param urlParameters
     * @param urlPath
     * @return JSONArray or null
     */

    public JSONArray getJsonArray(String urlParameters, String urlPath) {
        JSONArray jArray = null;
        String str = serviceResponse(urlParameters, urlPath);
        // Like the object variants, a null string is not parsed, but only JSONException is
        // caught. Any other exception reaches the caller.
        try {
            if (str != null) jArray = new JSONArray(str);
        } catch (JSONException e) {
            LogUtil.log(TAG, String.valueOf(e));
        }
        return jArray;
    }

    /**
     * It will return the response in RAW format if it can get the valid
     * response from server other wise it will return null.
     *
     * @param urlParameters
     * @param urlPath
     * @return string or null
     */
    public String getRawResult(String urlParameters, String urlPath) {
        String result = null;
        try {
            result = serviceResponse(urlParameters, urlPath);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * It will return the response in RAW format if it can get the valid
     * response from server other wise it will return null.
     *
     * @param urlPath
     * @return string or null
     */
    public String getRawResultViaGetCall(String urlPath) {
        String result = null;
        try {
            result = serviceResponse(urlPath);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * It will return the response in JSON format if it can get the valid
     * response from server other wise it will return null.
     *
     * @param urlParameters
     * @param urlPath
     * @return JSONObject or null
     */
    public JSONObject getJsonObjectViaPostCallViaJsonFormat(String urlParameters, String urlPath) {
        JSONObject obj = null;
        String str = serviceResponseForJsonFormat(urlParameters, urlPath);
        if (str != null) {
            try {
                LogUtil.log(TAG, "WSMain.getJsonObjectViaPostCallViaJsonFormat str=" + str);
                obj = new JSONObject(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * It will return the value as String which provided by server corressponding
     * to the given parameter. It will be set as POST METHOD eventhough you are
     * pass the GET URL so server can't find the parameters.
     *
     * @param urlParameters
     *            URL parameters which you needs to pass to the server.
     *
     * @param urlPath
     *            Path where you want hit.
     *
     * @return String null If there is no value found corressponding to
     *         parameter.
     */
    public String serviceResponse(String urlParameters, String urlPath) {
        HttpURLConnection httpCon = null;

        try {
            URL url = new URL(backendUrl(urlPath));
            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("POST");
            // The Authorization header is sent only when a token is held. Without one, the request
            // goes out unauthenticated instead of failing here.
            if (SAUtils.getInstance().getAuthToken() != null)
                httpCon.setRequestProperty("Authorization", SAUtils.getInstance().getAuthToken());
            httpCon.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            // Counted as bytes from getBytes(), not as characters. For example, "a=1&b=2" gives a
            // Content-Length of 7.
            httpCon.setRequestProperty("Content-Length",
                    "" + urlParameters.getBytes().length);
            httpCon.setRequestProperty("Content-Language", "en-US");

            // Both limits are 30000 ms, that is 30 s each. A slow server can therefore hold the
            // calling thread for about a minute, so this must not run on the main thread.
            httpCon.setConnectTimeout(30000);
            httpCon.setReadTimeout(30000);
            httpCon.setUseCaches(false);

            httpCon.setDoOutput(true);

            // To writes the parameter into the connection
            DataOutputStream wr = new DataOutputStream(
                    httpCon.getOutputStream());
            wr.write(urlParameters.getBytes());
            wr.flush();
            wr.close();
            // send parameters and get response
            InputStream inputStream = null;
            // The status is read only after the body has been written and the stream closed.
            int responseCode = httpCon.getResponseCode();
            Log.d("Response Code : ", responseCode + "");
            if (responseCode >= 200 && responseCode < 400) {
                inputStream = httpCon.getInputStream();
            } else {
                inputStream = httpCon.getErrorStream();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    inputStream));
            String inputLine;
            StringBuilder response = new StringBuilder();
            // readLine drops the line breaks, so a body spread over several lines comes back
            // joined into one line. That is harmless for JSON, but raw-text callers never see the
            // original newlines.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }

            in.close();

            // An empty body gives an empty string, not null. The JSON wrappers then fail to parse
            // it and return null.
            return response.toString();

        } catch (Exception e) {
            String error = e.getMessage();
            Log.d("ResponseException: ", String.valueOf(e));
            return null;
        } finally {
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
    }


    /**
     * Identical to serviceResponse(String, String) except that both timeouts are 60000 ms (60 s).
     */
    public String serviceResponseMaxTimeout(String urlParameters, String urlPath) {
        HttpURLConnection httpCon = null;

        try {
            URL url = new URL(backendUrl(urlPath));
            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("POST");
            if (SAUtils.getInstance().getAuthToken() != null)
                httpCon.setRequestProperty("Authorization", SAUtils.getInstance().getAuthToken());
            httpCon.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            httpCon.setRequestProperty("Content-Length",
                    "" + urlParameters.getBytes().length);
            httpCon.setRequestProperty("Content-Language", "en-US");

            // 60 s each for connect and read, so the worst case is about two minutes.
            httpCon.setConnectTimeout(60000);
            httpCon.setReadTimeout(60000);
            httpCon.setUseCaches(false);

            httpCon.setDoOutput(true);

            // To writes the parameter into the connection
            DataOutputStream wr = new DataOutputStream(
                    httpCon.getOutputStream());
            wr.write(urlParameters.getBytes());
            wr.flush();
            wr.close();
            // send parameters and get response
            InputStream inputStream = null;
            int responseCode = httpCon.getResponseCode();
            Log.d("Response Code : ", responseCode + "");
            if (responseCode >= 200 && responseCode < 400) {
                inputStream = httpCon.getInputStream();
            } else {
                inputStream = httpCon.getErrorStream();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    inputStream));
            String inputLine;
            StringBuffer response = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }

            in.close();

            return response.toString();

        } catch (Exception e) {
            Log.d("ResponseException: ", String.valueOf(e));
            return null;
        } finally {
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
    }

    /**
     * Same POST flow, but the body is labelled application/json. urlParameters must therefore
     * already be JSON text, not key=value pairs.
     */
    public String serviceResponseForJsonFormat(String urlParameters, String urlPath) {
        HttpURLConnection httpCon = null;

        try {
            URL url = new URL(backendUrl(urlPath));
            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("POST");
            if (SAUtils.getInstance().getAuthToken() != null)
                httpCon.setRequestProperty("Authorization", SAUtils.getInstance().getAuthToken());
            httpCon.setRequestProperty("Content-Type",
                    "application/json");

            httpCon.setRequestProperty("Content-Length",
                    "" + urlParameters.getBytes().length);
            httpCon.setRequestProperty("Content-Language", "en-US");

            httpCon.setConnectTimeout(30000);
            httpCon.setReadTimeout(30000);
            httpCon.setUseCaches(false);

            httpCon.setDoOutput(true);

            // To writes the parameter into the connection
            DataOutputStream wr = new DataOutputStream(
                    httpCon.getOutputStream());
            wr.write(urlParameters.getBytes());
            wr.flush();
            wr.close();
            // send parameters and get response
            InputStream inputStream = null;
            int responseCode = httpCon.getResponseCode();
            Log.d("Response Code : ", responseCode + "");
            if (responseCode >= 200 && responseCode < 400) {
                inputStream = httpCon.getInputStream();
            } else {
                inputStream = httpCon.getErrorStream();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    inputStream));
            String inputLine;
            StringBuffer response = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }

            in.close();

            return response.toString();

        } catch (Exception e) {
            Log.d("ResponseException: ", String.valueOf(e.getMessage()));
            return null;
        } finally {
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
    }


    /**
     * It will return the value as String which provided by server corressponding
     * to the given parameter. It will be set as GET METHOD so you can't pass
     * the parameters to server.
     *
     * @param urlPath
     *            Path where you want hit.
     *
     * @return String null If there is no value found corressponding to
     *         parameter.
     */
    public String serviceResponse(String urlPath) {
        HttpURLConnection httpCon = null;

        try {
            URL url = new URL(backendUrl(urlPath));
            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("GET");
            if (SAUtils.getInstance().getAuthToken() != null)
            httpCon.setRequestProperty("Authorization", SAUtils.getInstance().getAuthToken());
            // Sent together with setUseCaches(false) so that neither the local cache nor
            // intermediaries reuse an earlier GET response.
            httpCon.setRequestProperty("Cache-Control",
                    "no-store,no-cache,must-revalidate,post-check=0,pre-check=0");
            httpCon.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            httpCon.setRequestProperty("Content-Language", "en-US");

            httpCon.setConnectTimeout(30000);
            httpCon.setReadTimeout(30000);
            httpCon.setUseCaches(false);

            httpCon.setDoOutput(false);

            // get response
            int responseCode = httpCon.getResponseCode();
            Log.d("Response Code : ", responseCode + "");
            InputStream inputStream = null;
            if (responseCode >= 200 && responseCode < 400) {
                inputStream = httpCon.getInputStream();
            } else {
                inputStream = httpCon.getErrorStream();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    inputStream));
            String inputLine;
            StringBuffer response = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }

            in.close();

            return response.toString();

        } catch (SocketTimeoutException e) {
            e.printStackTrace();

            OnConnectionTimeoutListener onConnectionTimeoutListener = null;

            if (onConnectionTimeoutListener != null) {
                onConnectionTimeoutListener.onConnectionTimeout();
            }

            return null;

        } catch (Exception e) {
            Log.d("ResponseException: ", String.valueOf(e.getMessage()));
            return null;
        } finally {
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
    }
}
