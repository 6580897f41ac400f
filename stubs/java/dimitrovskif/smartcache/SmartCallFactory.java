// Stand-in for the unserved library dimitrovskif.smartcache: a Retrofit CallAdapter.Factory for SmartCall<T>.
// It reads raw bodies, keeps successful ones in BasicCaching and converts them with Retrofit's own converters.
package dimitrovskif.smartcache;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SmartCallFactory extends CallAdapter.Factory {
    private final BasicCaching caching;

    public SmartCallFactory(BasicCaching caching) {
        this.caching = caching;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != SmartCall.class) return null;
        if (!(returnType instanceof ParameterizedType))
            throw new IllegalArgumentException("SmartCall needs a type argument, e.g. SmartCall<Foo>");
        Converter<ResponseBody, Object> converter =
                retrofit.responseBodyConverter(getParameterUpperBound(0, (ParameterizedType) returnType), annotations);
        Executor executor = retrofit.callbackExecutor();
        return new CallAdapter<ResponseBody, SmartCall<Object>>() {
            @Override
            public Type responseType() {
                return ResponseBody.class; // raw bytes, so they can be stored before conversion
            }

            @Override
            public SmartCall<Object> adapt(Call<ResponseBody> call) {
                return new CachingCall<>(call, converter, executor, caching);
            }
        };
    }

    private static final class CachingCall<T> implements SmartCall<T> {
        private final Call<ResponseBody> delegate;
        private final Converter<ResponseBody, T> converter;
        private final Executor executor;
        private final BasicCaching caching;

        CachingCall(Call<ResponseBody> delegate, Converter<ResponseBody, T> converter, Executor executor, BasicCaching caching) {
            this.delegate = delegate;
            this.converter = converter;
            this.executor = executor;
            this.caching = caching;
        }

        /** Cached answer first (if any), then the network's answer or failure. */
        @Override
        public void enqueue(Callback<T> callback) {
            Response<T> cached = fromCache();
            if (cached != null) deliver(() -> callback.onResponse(this, cached));
            delegate.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Response<T> result = fromNetwork(response);
                        deliver(() -> {
                            if (delegate.isCanceled()) callback.onFailure(CachingCall.this, new IOException("Canceled"));
                            else callback.onResponse(CachingCall.this, result);
                        });
                    } catch (Exception e) {
                        deliver(() -> callback.onFailure(CachingCall.this, e));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    deliver(() -> callback.onFailure(CachingCall.this, t));
                }
            });
        }

        /** The network's answer; without a network, the cached one when there is one. */
        @Override
        public Response<T> execute() throws IOException {
            try {
                return fromNetwork(delegate.execute());
            } catch (IOException e) {
                Response<T> cached = fromCache();
                if (cached == null) throw e;
                return cached;
            }
        }

        private void deliver(Runnable r) {
            if (executor != null) executor.execute(r);
            else r.run();
        }

        private Response<T> fromNetwork(Response<ResponseBody> response) throws IOException {
            if (!response.isSuccessful()) return Response.error(response.errorBody(), response.raw());
            ResponseBody body = response.body();
            if (body == null) return Response.success(null, response.raw());
            byte[] bytes = body.bytes();
            T value = converter.convert(ResponseBody.create(body.contentType(), bytes));
            MediaType type = body.contentType();
            byte[] head = ((type == null ? "" : type.toString()) + "\n").getBytes(StandardCharsets.UTF_8);
            byte[] stored = Arrays.copyOf(head, head.length + bytes.length);
            System.arraycopy(bytes, 0, stored, head.length, bytes.length);
            caching.put(delegate.request(), stored);
            return Response.success(value, response.raw());
        }

        /** The stored entry is the content type, a newline, then the body bytes. */
        private Response<T> fromCache() {
            byte[] stored = caching.get(delegate.request());
            if (stored == null) return null;
            int nl = 0;
            while (nl < stored.length && stored[nl] != '\n') nl++;
            if (nl == stored.length) return null;
            MediaType type = MediaType.parse(new String(stored, 0, nl, StandardCharsets.UTF_8));
            byte[] bytes = Arrays.copyOfRange(stored, nl + 1, stored.length);
            okhttp3.Response raw = new okhttp3.Response.Builder().request(delegate.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK (cached)").header("X-SmartCache", "hit").build();
            try {
                return Response.success(converter.convert(ResponseBody.create(type, bytes)), raw);
            } catch (IOException | RuntimeException e) {
                return null; // unreadable entry: answer from the network only
            }
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public SmartCall<T> clone() {
            return new CachingCall<>(delegate.clone(), converter, executor, caching);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
