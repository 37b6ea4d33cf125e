/*
 * Queues analytics events as URL query strings, saves the queue to a preferences store, and
 * delivers it by plain GET requests to a list of report hosts. report builds the query with common
 * parameters, appends it to pendingQueue (capped at 400), saves the whole queue and schedules a
 * flush. scheduleFlush submits a FlushTask to a single-thread executor only when it wins the
 * flushScheduled flag. sendPendingReports sends from the head, trying hosts from the remembered
 * pendingIndex, and removes an item only after some host accepts it. reportHosts and pendingIndex
 * are read and written under the INSTANCE monitor, while flushPendingToStorage locks the class
 * instead.
 */
package com.example.reportdemo.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ralrenia.cache.PlayerApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AiSourceConfig;
import unnamed.CharsetConstants;
import unnamed.CollectionUtils;
import unnamed.DeliveryFailedTask;
import unnamed.FlushTask;
import unnamed.ReportThreadFactory;
import kotlin.collections.MapsKt;
import unnamed.EventLog;
import unnamed.HashUtils;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.Pair;
import kotlin.Lazy;
import unnamed.ListUtils;
import unnamed.LogConfig;
import unnamed.MapUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefsStore;
import kotlin.random.Random;
import kotlin.Result;
import kotlin.ResultKt;
import unnamed.StringUtils;
import kotlin.Unit;

public final class ReportManager implements DefaultLifecycleObserver {
   public static final long FLUSH_INTERVAL_MS = 30000L;
   public static final String PLATFORM = "android";
   /**
    * Index into reportHosts of the host that last accepted a report. Readers clamp it to the
    * list's last index, so a value past the end of a shorter list still picks the final host.
    */
   public static int pendingIndex;
   public static List<String> reportHosts = ListUtils.listOf("https://stats.example/");
   /**
    * Built once by getSpamId and then reused for every report in this process.
    */
   public static String spamId;
   public static final ReportManager INSTANCE = new ReportManager();
   public static boolean initialized = false;
   public static final Lazy httpClient$delegate = ListUtils.lazy(ReportClientFactory.INSTANCE);
   /**
    * Reports in arrival order, oldest at the head. report trims it to 400 entries, and only
    * sendPendingReports removes delivered items.
    */
   public static final ConcurrentLinkedQueue<PendingReport> pendingQueue = new ConcurrentLinkedQueue<>();
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Set by scheduleFlush. While it is true, further scheduleFlush calls submit nothing.
    */
   public static final AtomicBoolean flushScheduled = new AtomicBoolean(false);
   /**
    * One worker thread, so flush tasks and the failure task run one at a time in submission order.
    */
   public static final ExecutorService executor = Executors.newSingleThreadExecutor(new ReportThreadFactory(0));

   private ReportManager() {
   }

   /**
    * Adds ts, app_version, device_id and referrer only when the caller's map lacks that key. A
    * lookup that throws or yields an empty value leaves its key out rather than adding an empty
    * one. Added app_version, device_id and referrer values are URL-encoded as UTF-8, while values
    * the caller passed are kept exactly as given.
    */
   public static Map addCommonParams(Map params) throws UnsupportedEncodingException {
      Map result;
      if (!params.containsKey("ts")) {
         // Wall-clock time in milliseconds, as a decimal string.
         String timestamp = String.valueOf(System.currentTimeMillis());
         result = MapUtils.plus(params, new Pair<>("ts", timestamp));
      } else {
         result = params;
      }

      boolean hasAppVersion = result.containsKey("app_version");
      String referrerValue = "";
      if (!hasAppVersion) {
         Object appVersionResult;
         try {
            appVersionResult = AiSourceConfig.getAppVersion(PlayerApplication.appContext);
         } catch (Throwable e) {
            appVersionResult = ResultKt.createFailure(e);
         }

         // A thrown lookup becomes a Result.Failure and is mapped to "", so the key is skipped
         // below.
         String appVersion = (String) (appVersionResult instanceof Result.Failure ? "" : appVersionResult);
         if (!StringUtils.isEmpty(appVersion)) {
            String encoded = URLEncoder.encode(appVersion, CharsetConstants.UTF_8.name());
            result = MapUtils.plus(result, new Pair<>("app_version", encoded));
         }
      }

      if (!result.containsKey("device_id")) {
         Object deviceIdResult;
         try {
            deviceIdResult = ListUtils.getDeviceId();
         } catch (Throwable e) {
            deviceIdResult = ResultKt.createFailure(e);
         }

         String deviceId = (String) (deviceIdResult instanceof Result.Failure ? "" : deviceIdResult);
         // A null device id is treated like an empty one and skipped.
         if (deviceId == null) {
            deviceId = "";
         }

         if (!StringUtils.isEmpty(deviceId)) {
            String encoded = URLEncoder.encode(deviceId, CharsetConstants.UTF_8.name());
            result = MapUtils.plus(result, new Pair<>("device_id", encoded));
         }
      }

      if (!result.containsKey("referrer")) {
         String referrer = AiSourceConfig.referrer;
         if (!StringUtils.isEmpty(referrer)) {
            // The referrer is added raw here and encoded in the next block.
            result = MapUtils.plus(result, new Pair<>("referrer", referrer));
         }
      }

      // 调用方未传 referrer 时，对补上的 referrer 做编码
      if (!params.containsKey("referrer")) {
         // Example: the caller gave no referrer and AiSourceConfig.referrer is "a b". The raw
         // value is added above, then replaced here by its encoded form "a+b". A referrer the
         // caller supplied is never encoded.
         String referrer = (String) result.get("referrer");
         if (referrer != null) {
            referrerValue = referrer;
         }

         if (!StringUtils.isEmpty(referrerValue)) {
            String encoded = URLEncoder.encode(referrerValue, CharsetConstants.UTF_8.name());
            return MapUtils.plus(result, new Pair<>("referrer", encoded));
         }
      }

      return result;
   }

   /**
    * Writes the whole queue as a JSON array of {event, query} objects under
    * "apm_report_pending_v1". The params map is not saved. An empty queue stores false under the
    * same key instead. Every error is swallowed, so callers never see a failure.
    */
   public static synchronized void flushPendingToStorage() {
      Object outcome;
      try {
         ConcurrentLinkedQueue<PendingReport> queue = pendingQueue;
         if (queue.isEmpty()) {
            PrefsStore.getInstance().putBoolean("apm_report_pending_v1", false);
            return;
         }

         JSONArray array = new JSONArray();
         // Iteration over a ConcurrentLinkedQueue is weakly consistent, so a report added during
         // the loop may or may not be written.
         for (PendingReport report : queue) {
            JSONObject object = new JSONObject();
            object.put("event", report.eventName);
            object.put("query", report.query);
            array.put(object);
         }
         PrefsStore.getInstance().putString("apm_report_pending_v1", array.toString(), true);
         outcome = Unit.INSTANCE;
      } catch (Throwable e) {
         outcome = ResultKt.createFailure(e);
      }

      Throwable failure = (outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null);
      if (failure != null) {
         int logLevel = LogConfig.APP_DEBUG;
         failure.getMessage();
      }
   }

   /**
    * Builds the id with double-checked locking on INSTANCE: the current millis, an underscore and
    * 8 random characters from a-z0-9, for example "12345_k3x9a0qz".
    */
   public final String getSpamId() {
      String id = spamId;
      if (id == null) {
         synchronized (this) {
            id = spamId;
            if (id == null) {
               long currentTimeMillis = System.currentTimeMillis();
               IntRange range = new IntRange(1, 8);
               ArrayList chars = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(range));
               Iterator iterator = range.iterator();

               while (iterator.hasNext()) {
                  ((IntIterator) iterator).nextInt();
                  if ("abcdefghijklmnopqrstuvwxyz0123456789".length() == 0) {
                     throw new NoSuchElementException("Char sequence is empty.");
                  }

                  int length = "abcdefghijklmnopqrstuvwxyz0123456789".length();
                  chars.add(Character.valueOf("abcdefghijklmnopqrstuvwxyz0123456789".charAt(Random.Default.nextInt(length))));
               }

               id = currentTimeMillis + "_" + CollectionUtils.joinToString(chars, "", null, null, null, 62);
               spamId = id;
            }
         }
      }

      return id;
   }

   /**
    * Appends every saved entry to the existing queue with empty params, then schedules a flush.
    * Saved storage is not cleared here, so calling this twice queues each saved entry twice.
    * Missing "event" or "query" fields become "" through optString.
    */
   public static void loadPendingReports() {
      ConcurrentLinkedQueue<PendingReport> queue = pendingQueue;
      String raw = PrefsStore.getInstance().getString("apm_report_pending_v1", "");
      if (StringUtils.isEmpty(raw)) {
         return;
      }

      Object outcome;
      try {
         JSONArray array = new JSONArray(raw);
         int length = array.length();
         for (int index = 0; index < length; index++) {
            JSONObject obj = array.getJSONObject(index);
            String eventName = obj.optString("event");
            String query = obj.optString("query");
            Map<String, String> emptyParams = MapsKt.emptyMap();
            queue.offer(new PendingReport(eventName, query, emptyParams));
         }
         outcome = Unit.INSTANCE;
      } catch (Throwable e) {
         // A parse error stops the loop, but the entries read before it stay queued and are still
         // flushed below.
         outcome = ResultKt.createFailure(e);
      }

      Throwable failure = (outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null);
      if (failure != null) {
         int logLevel = LogConfig.APP_DEBUG;
         failure.getMessage();
      }

      int logLevel = LogConfig.APP_DEBUG;
      queue.size();
      scheduleFlush();
   }

   /**
    * Builds a query such as
    * "?event=click&spam_id=S&platform=android&channel_code=momo40&flavor=mm40&ts=..." and queues
    * it. Event names and caller values are appended without encoding. Any exception, including one
    * from addCommonParams, is swallowed, and the event is then not queued.
    */
   public static void report(String event, Map params) {
	    try {
	        StringBuilder sb = new StringBuilder();

	        // 添加公共参数
	        Map<String, String> commonParams = addCommonParams(params);
	        
	        String channelCode = PlayerApplication.appContext.getChannel();
	        if (channelCode == null) {
	            // A null channel falls back to "momo40".
	            channelCode = "momo40";
	        }

	        sb.append("?event=" + event + "&spam_id=" + ReportManager.INSTANCE.getSpamId() + "&platform=" + PLATFORM + "&channel_code=" + channelCode + "&flavor=mm40");

	        // 拼接所有请求参数
	        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
	            sb.append("&" + entry.getKey() + "=" + entry.getValue());
	        }

	        String query = sb.toString();
	        

	        String url;
	        // 取当前主机列表中当前下标对应的 host
	        synchronized (ReportManager.INSTANCE) {
	            // This URL is used only for the EventLog record; sendPendingReports picks its own
	            // host when it sends.
	            List<String> hosts = ReportManager.reportHosts;
	            int index = pendingIndex;

	            int lastIndex = ListUtils.lastIndex(hosts);
	            if (lastIndex < 0) {
	                lastIndex = 0;
	            }

	            url = hosts.get(ListUtils.coerceAtMost(index, lastIndex));
	        }

	        boolean logEnabled = EventLog.recordingEnabled;
	        EventLog.recordEvent(event, url + query, commonParams);
	        int logLevel = LogConfig.APP_DEBUG;
	        PendingReport pending = new PendingReport(event, query, commonParams);
	        pendingQueue.offer(pending);

	        // 队列上限 400 条
	        while (pendingQueue.size() > 400) {
	            pendingQueue.poll();
	        }

	        // The full queue is saved on every event, so a queued report survives a process
	        // restart.
	        flushPendingToStorage(); 
	        scheduleFlush(); 

	    } catch (Throwable throwable) {
	        int logLevel = LogConfig.APP_DEBUG;
	        throwable.getMessage();
	    }
	}
   /** A screen went to the back: the queue is saved and a send is scheduled. */
   public static void reportPause() {
      flushPendingToStorage();
      scheduleFlush();
   }

   /** A screen came to the front. */
   public static void reportStart(String page) {
      // The page value goes into the query raw, because caller values are not encoded.
      report("page_start", MapsKt.mapOf(new Pair<>("page", page)));
   }

   public static void scheduleFlush() {  
	    // Only the caller that flips the flag from false to true submits a FlushTask. Nothing in
	    // this class sets it back to false.
	    if (!flushScheduled.compareAndSet(false, true)) {
	        return;
	    }
	    
	    executor.execute(new FlushTask(1));
	}


   /**
    * Sends queued reports oldest first, one host at a time, pausing 350 ms between items. It stops
    * at the first item that no host accepts and leaves that item at the head. When the queue
    * empties or the thread is interrupted, it returns without scheduling DeliveryFailedTask.
    */
   public final void sendPendingReports() {
       while (true) {
           // 从队列头取一条（不移除），发送失败时留在队列中
           PendingReport head = pendingQueue.peek();
           if (head == null) {
               return;
           }

           // 获取主机列表快照
           List<String> pHostList;
           synchronized (ReportManager.INSTANCE) {
               // Copied under the lock, so changes to reportHosts during this pass do not affect
               // it.
               pHostList = CollectionUtils.toMutableList(ReportManager.reportHosts);
           }

           int startIndex;
           synchronized (ReportManager.INSTANCE) {
               int curIdx = ReportManager.pendingIndex;
               int lastIdx = ListUtils.lastIndex(pHostList);
               if (lastIdx < 0) {
                   lastIdx = 0;
               }
               // Example: pendingIndex 3 with two hosts gives startIndex 1. With no hosts, the
               // loop below runs zero times and the item counts as unsent.
               startIndex = ListUtils.coerceAtMost(curIdx, lastIdx);
           }

           int sent = 0;
           // Hosts are tried from the remembered index upward, then wrap around to the hosts
           // before startIndex.
           for (int n = 0; n < pHostList.size(); n++) {
               // Example: three hosts and startIndex 2 are tried in the order 2, 0, 1.
               int idx = (startIndex + n) % pHostList.size();
               String fullUrl = pHostList.get(idx) + head.query;
               int logLevel = LogConfig.APP_DEBUG;

               boolean ok;

               try {
                   Request.Builder reqBuilder = new Request.Builder();
                   reqBuilder.url(fullUrl);
                   reqBuilder.method("GET", null);

                   Request r = reqBuilder.build();

                   OkHttpClient client = (OkHttpClient) ReportManager.httpClient$delegate.getValue();
                   Call call = client.newCall(r);
                   Response response = call.execute();
                   try {
                       // Any status from 200 to 499 counts as delivered, so a 4xx removes the
                       // item. A status below 200, a 5xx or an exception moves on to the next
                       // host.
                       ok = response.isSuccessful() || (200 <= response.code() && response.code() < 500);
                   } catch (Throwable inner) {
                       // Closes the response with the failure attached, then rethrows it to the
                       // outer catch, which marks this host as failed.
                       ListUtils.closeFinally(response, inner);
                       throw inner;
                   }
                   ListUtils.closeFinally(response, null);
               } catch (Exception ex) {
                   int errorLogLevel = LogConfig.APP_DEBUG;
                   ex.getMessage();
                   ok = false;
               }

               if (ok) {
                   synchronized (ReportManager.INSTANCE) {
                       // The next item starts from the host that just worked.
                       ReportManager.pendingIndex = idx;
                   }
                   sent = 1;
                   break;
               }
           }

           if (sent == 0) {
               int logLevel = LogConfig.APP_DEBUG;
               break;
           }

           // 发送成功，移除队列头并更新本地存储
           pendingQueue.poll();
           // 删除完一项后刷新本地存储
           flushPendingToStorage();

           // 发下一条前短暂休眠
           try {
               // An interrupt ends the pass at once, and the remaining items stay queued.
               Thread.sleep(350);
           } catch (InterruptedException e) {
               return;
           }
       }

       // 所有主机都发送失败后，在执行器上运行后续任务
       executor.execute(new DeliveryFailedTask(0));
   }

   /**
    * Every lifecycle callback below only forwards to DefaultLifecycleObserver's default, which
    * does nothing.
    */
   @Override
   public final void onCreate(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onCreate(owner);
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onDestroy(owner);
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onPause(owner);
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onResume(owner);
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStart(owner);
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStop(owner);
   }

   /**
    * One queued report. equals and hashCode cover all three fields, so a report restored from
    * storage has empty params and does not equal the original report.
    */
   public static final class PendingReport {
      public final String eventName;
      public final String query;
      public final Map<String, String> params;

      @Override
      public final int hashCode() {
         // Starts from eventName's hash times 31, folds in query's hash through HashUtils, then
         // adds params' hash.
         int result = eventName.hashCode() * 31;
         int combined = HashUtils.addStringHash(query, result, 31);
         return this.params.hashCode() + combined;
      }

      public PendingReport(String eventName, String query, Map<String, String> params) {
         this.eventName = eventName;
         this.query = query;
         this.params = params;
      }

      @Override
      public final boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof PendingReport)) {
            return false;
         }
         PendingReport other = (PendingReport) o;
         if (!Intrinsics.areEqual(eventName, other.eventName)) {
            return false;
         }
         if (!Intrinsics.areEqual(query, other.query)) {
            return false;
         }
         if (!Intrinsics.areEqual(params, other.params)) {
            return false;
         }
         return true;
      }

      @Override
      public final String toString() {
         return "PendingReport(event=" + eventName + ", query=" + query + ", params=" + params + ")";
      }
   }
}
