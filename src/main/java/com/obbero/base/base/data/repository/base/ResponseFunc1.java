/*
 * Maps a Retrofit response to its body inside an RxJava chain. Failed responses always throw; the
 * error body is parsed into a RespErrorBean only when the status code is in errorStatus or in the
 * optional customStatus set.
 */
package com.obbero.base.base.data.repository.base;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.obbero.core.bean.RespErrorBean;
import com.obbero.core.exception.ClientException;
import com.obbero.core.exception.ServerException;

import java.io.InputStreamReader;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.functions.Func1;

public class ResponseFunc1<T> implements Func1<Response<T>, T> {

    private Set<Integer> errorStatus;
    private Gson gson;
    /**
     * Optional extra codes, null until setCustomStatus is called; while null, only errorStatus
     * decides.
     */
    private Set<Integer> customStatus;

    public ResponseFunc1(Set<Integer> errorStatus, Gson gson) {
        this.errorStatus = errorStatus;
        this.gson = gson;
    }

    /**
     * Returns this for chaining; the set stays on the instance for every later call.
     */
    public ResponseFunc1<T> setCustomStatus(Set<Integer> customStatus) {
        this.customStatus = customStatus;
        return this;
    }

    @Override
    public T call(Response<T> response) {
        if (response.isSuccessful()) {
            return response.body();
        } else {
            ResponseBody bodyResp = response.errorBody();
            // Example: with errorStatus {400, 401, 500}, a 401 with a body is parsed, while a 404
            // is parsed only if customStatus contains 404; otherwise it drops to the generic
            // exception below.
            if (bodyResp != null &&
                    (errorStatus.contains(response.code()) || (customStatus != null && customStatus.contains(response.code())))
            ) {
                try {
                    RespErrorBean error = gson.fromJson(
                            new InputStreamReader(bodyResp.byteStream()),
                            RespErrorBean.class);
                    // Gson returns null for empty input, and that case also falls through to the
                    // generic ServerException.
                    if (error != null)
                        throw new ServerException(error.getMessage(), error.getErrCode());
                } catch (JsonIOException e) {
                    // Unreadable or malformed JSON becomes a ClientException rather than a
                    // ServerException.
                    throw new ClientException(e.getMessage(), "unknowException");
                } catch (JsonSyntaxException e2) {
                    throw new ClientException(e2.getMessage(), "unknowException");
                }
            }
            throw new ServerException("未知的服务异常", "unknow_server_exception");
        }
    }
}
