package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The calls in flight per request tag, so a screen or presenter can cancel what it started. A
 * cancelled call reports "Canceled" to its callback. A screen tag that is destroyed (a fragment:
 * removed) by the time its answer arrives gets no callback.
 */
public final class RequestManager {
    private static final Map<Object, List<Call<ResponseBody>>> calls = new WeakHashMap<>();

    private RequestManager() {
    }

    public static void enqueue(Object tag, Call<ResponseBody> call, Callback<ResponseBody> callback) {
        if (tag != null) {
            synchronized (calls) {
                List<Call<ResponseBody>> list = calls.get(tag);
                if (list == null) {
                    list = new ArrayList<>();
                    calls.put(tag, list);
                }
                list.add(call);
            }
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> done, Response<ResponseBody> response) {
                remove(tag, call);
                if (!destroyed(tag)) callback.onResponse(done, response);
            }

            @Override
            public void onFailure(Call<ResponseBody> done, Throwable t) {
                remove(tag, call);
                if (!destroyed(tag)) callback.onFailure(done, t);
            }
        });
    }

    public static void cancel(Object tag) {
        List<Call<ResponseBody>> list;
        synchronized (calls) {
            list = calls.remove(tag);
        }
        if (list != null) {
            for (Call<ResponseBody> call : list) {
                call.cancel();
            }
        }
    }

    private static boolean destroyed(Object tag) {
        // A removed fragment's lifecycle starts again at INITIALIZED (Fragment.initState), so its
        // removal is read from isAdded.
        if (tag instanceof Fragment && !((Fragment) tag).isAdded()) return true;
        return tag instanceof LifecycleOwner && ((LifecycleOwner) tag).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    private static void remove(Object tag, Call<ResponseBody> call) {
        if (tag == null) {
            return;
        }
        synchronized (calls) {
            List<Call<ResponseBody>> list = calls.get(tag);
            if (list != null) {
                list.remove(call);
                if (list.isEmpty()) {
                    calls.remove(tag);
                }
            }
        }
    }
}
