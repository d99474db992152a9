/*
 * Polls a dispatch-trade endpoint every ten seconds on background threads, starting from the trade
 * id in the start intent. Each cycle sends the stored user's token and the current id, then maps
 * status and the pdTradeList array into DistributeData. On a non-empty list it signals the
 * main-thread handler, which posts RefreshDistributePage and shows a notification. isPolling keeps
 * repeat starts from launching a second loop, and stopped ends the loop after onDestroy.
 */
package com.tortanor.commissionagent.data;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tortanor.commissionagent.model.entity.DistributeData;
import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.model.entity.PushMessageData;
import com.tortanor.commissionagent.model.entity.RefreshDistributePage;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.push.TextNotifier;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

public class ReceiveDistributeOrderService extends Service {
    private volatile boolean isPolling = false;
    /**
     * This Handler is created without a Looper argument, so it uses the looper of the thread that
     * builds the service, the main thread. The EventBus post and the notification therefore run
     * there rather than on the polling thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                PushMessage pushMessage = new PushMessage();
                pushMessage.data = new PushMessageData();
                pushMessage.data.title = "派送订单通知";
                pushMessage.message = "您有一条新的派送订单，请及时处理！";
                pushMessage.type = 15;
                EventBus.getDefault().post(new RefreshDistributePage());
                TextNotifier.showNotification(ReceiveDistributeOrderService.this,
                        pushMessage);

            }
        }
    };

    private int startId;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;
        int isStop = intent.getExtras().getInt("isStop");
        if (isStop == 1) {
            onDestroy();
            return START_REDELIVER_INTENT;
        }
        // A repeat start while a loop runs only records the newer startId; its intent, and any id
        // in it, is ignored.
        if (isPolling) {
            return START_REDELIVER_INTENT;
        }
        isPolling = true;
        startPolling(intent);
        return START_REDELIVER_INTENT;
    }

    private boolean stopped;

    /**
     * 开始轮询
     */
    private void startPolling(final Intent intent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is checked only at the top of each cycle, so a cycle already past this
                // point still finishes its request and may still notify.
                if (stopped) {//服务销毁了，不需要继续执行。
                    return;
                }
                try {
                    String id = intent.getExtras().getString("id");
                    String url = "https://api.example/pay-service/pd/queryDispatchTrade?token=" + new UserRepository().getUser().realmGet$token() + "&tradeId=" + id;
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(url).get().build();
                    Response response = client.newCall(request).execute();

                    String result = response.body().string();
                    JsonObject obj = new Gson().fromJson(result, JsonObject.class);
                    if (obj.get("status").getAsInt() == 1) {
                        JsonArray jsonArray = obj.getAsJsonObject("data").get("pdTradeList").getAsJsonArray();
                        Type type = new TypeToken<List<DistributeData>>() {
                        }.getType();
                        String str_json = new Gson().toJson(jsonArray);
                        List<DistributeData> sfResult = new Gson().fromJson(str_json, type);
                        if (!AppUtils.isListEmpty(sfResult)) {//把这个id存起来，方便下次继续拉取。
                            //查询到有新数据。
                            handler.sendEmptyMessage(0);
                            // For example, if the first entry's id is 42, the next request sends
                            // tradeId=42; an empty list keeps the old id.
                            intent.putExtra("id", "" + sfResult.get(0).id);
                        }
                    } else {
                        isPolling = false;
                        return;
                    }
                    // Each cycle's thread sleeps 10,000 ms, starts one new thread for the next
                    // cycle and then ends, so each loop has one live thread at a time.
                    Thread.sleep(10 * 1000);
                    //调用自己开启延时任务。每隔10秒触发一次。

                    startPolling(intent);
                } catch (Exception e) {
                    // Any failure, whether network, parsing or an interrupted sleep, ends the loop
                    // with no retry and clears isPolling.
                    isPolling = false;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        stopSelf(startId);
        stopped = true;
        isPolling = false;
        super.onDestroy();
    }
}
