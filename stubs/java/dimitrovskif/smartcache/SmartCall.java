// Stand-in for the unserved library dimitrovskif.smartcache: the call type of cacheable Retrofit endpoints.
// enqueue() answers from the cache first when it holds the response, then from the network (two callbacks).
package dimitrovskif.smartcache;

import retrofit2.Call;

public interface SmartCall<T> extends Call<T> {
    @Override
    SmartCall<T> clone();
}
