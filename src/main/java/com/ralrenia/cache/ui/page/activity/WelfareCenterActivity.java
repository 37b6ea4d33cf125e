/*
 * Shows a per-day list of GameBackWaterRecord entries together with two money totals from
 * availableMoney and allMoney, a description from gameInfo, and a control that claims money
 * through receiveMoney. The field currentDate ties these together: initView sets it to yesterday,
 * the date picker replaces it, and both the list request and the post-claim refresh use it.
 * initView fires four independent requests, so their results may fill the screen in any order. A
 * successful claim requests the totals and the list again and posts WelFareNoticeEvent on the
 * default EventBus.
 */
package com.ralrenia.cache.ui.page.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.BackWaterRecordAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.AvailableMoney;
import com.ralrenia.cache.bean.BasionBackAct;
import com.ralrenia.cache.bean.GameBackWaterRecord;
import com.ralrenia.cache.bean.ReceiveMoney;
import com.ralrenia.cache.bean.WelFareNoticeEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.DateFormatCache;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemSpaceDecoration;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.TextUtil;

/**
 * <pre>
 * desc   : 我的福利
 * </pre>
 */
@Route(path = "/activity/welfareCenter", extras = 1)
public final class WelfareCenterActivity extends BaseActivity implements Callback.OnReloadListener {
    public WelfareCenterActivity() {
    }

    private BackWaterRecordAdapter adapter;
    /**
     * Date of the list being requested. It is yyyy-MM-dd when set by initView, or year-month-day
     * without zero padding once picked: month 3 and day 5 give year + "-3-5". showDatePicker
     * parses either form back.
     */
    private String currentDate = "";
    private LoadService<?> loadService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(f4bzgksh10.onci.q6l5agx.R.layout.activity_welfare);
        // LoadSir wraps the RecyclerView with this activity as the reload listener; onReload asks
        // again for the date shown in tv_start_date.
        loadService = LoadSir.getDefault().register(findViewById(R.id.recyclerView), this);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        setToolBarTitle(getString(f4bzgksh10.onci.q6l5agx.R.string.my_welfare));
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BackWaterRecordAdapter();
        recyclerView.setAdapter(adapter);
        // underline the receive link
        ((TextView) findViewById(R.id.tv_receive)).setPaintFlags(((TextView) findViewById(R.id.tv_receive)).getPaintFlags() | 8);
        recyclerView.setNestedScrollingEnabled(false);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Calendar field 5 is DATE, so the default date is one day before today, formatted as
        // yyyy-MM-dd.
        calendar.add(5, -1);
        String time = formatter.format(calendar.getTime());
        currentDate = time;
        ((TextView) findViewById(R.id.tv_start_date)).setOnClickListener(v -> {
            showDatePicker(this, v);
        });
        ((TextView) findViewById(R.id.tv_start_date)).setText(currentDate);
        requestGameInfo();
        getAvailableMoney();
        getAllMoney();
        requestPointList(currentDate);
        ((TextView) findViewById(R.id.tv_receive)).setOnClickListener(v -> {
            receiveMoney();
        });
    }

    private void getAvailableMoney() {
        ApiClient.getApi().availableMoney()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ResponseCallback<AvailableMoney>(this, false) {
                    @Override
                    public void onHandleSuccess(AvailableMoney t) {
                        ((TextView) findViewById(R.id.tv_available)).setText(t.getBet_preferential() + "元");
                        int color = ListUtils.getColor(WelfareCenterActivity.this, f4bzgksh10.onci.q6l5agx.R.color.black);
                        TextUtil.highlight(color, ((TextView) findViewById(R.id.tv_receive)).getText().toString(), "元");
                    }

                    @Override
                    public void onHandleError(String error) {
                        super.onHandleError(error);
                    }
                });
    }

    private void getAllMoney() {
        ApiClient.getApi().allMoney()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ResponseCallback<AvailableMoney>(this, false) {
                    @Override
                    public void onHandleSuccess(AvailableMoney t) {
                        ((TextView) findViewById(R.id.tv_all_money)).setText(t.getBet_preferential() + "元");
                        int color = ListUtils.getColor(WelfareCenterActivity.this, f4bzgksh10.onci.q6l5agx.R.color.black);
                        TextUtil.highlight(color, ((TextView) findViewById(R.id.tv_all_money)).getText().toString(), "元");
                    }

                    @Override
                    public void onHandleError(String error) {
                        super.onHandleError(error);
                    }
                });
    }

    /**
     * monthOfYear from the picker is zero-based, so 1 is added: picking index 2 writes month 3.
     * The list is requested with the new string before currentDate is updated, so that request
     * does not depend on the field.
     */
    private static void onDateSelected(WelfareCenterActivity activity, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        String currentDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        ((TextView) activity.findViewById(R.id.tv_start_date)).setText(currentDate);
        activity.requestPointList(currentDate);
        activity.currentDate = currentDate;
    }

    private static void showDatePicker(WelfareCenterActivity activity, View v) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Reuses the yyyy-MM-dd formatter kept in the map from DateFormatCache.FORMATS,
            // creating and storing one the first time the key is missing.
            Map<String, SimpleDateFormat> map = DateFormatCache.FORMATS.get();
            SimpleDateFormat simpleDateFormat = map.get("yyyy-MM-dd");
            if (simpleDateFormat == null) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                map.put("yyyy-MM-dd", simpleDateFormat);
            }
            // SimpleDateFormat parses numeric fields without requiring zero padding, so both forms
            // of currentDate open the picker on that day.
            Date parse = simpleDateFormat.parse(activity.currentDate);
            calendar.setTime(parse);
            // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which is
            // what DatePickerDialog expects, so it is passed on unchanged.
            int year = calendar.get(1);
            int month = calendar.get(2);
            int dayOfMonth = calendar.get(5);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (picker, pickedYear, pickedMonth, pickedDay) -> {
                onDateSelected(activity, picker, pickedYear, pickedMonth, pickedDay);
            }, year, month, dayOfMonth);
            datePickerDialog.show();
        } catch (Throwable throwable) {
            // parse() declares a checked exception; pass it on unchanged
            throw sneakyThrow(throwable);
        }
    }

    private void requestPointList(String date) {
        ApiClient.getApi().backWaterRecord(date)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ResponseCallback<GameBackWaterRecord>(this, false) {
                    @Override
                    public void onHandleSuccess(GameBackWaterRecord t) {
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                        // Resets the screen to show the list before the reply is examined, so an
                        // earlier empty result does not stay on screen.
                        findViewById(R.id.layout_empty).setVisibility(View.GONE);
                        ((RecyclerView) findViewById(R.id.recyclerView)).setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.setNewData(t.getList());
                        }
                        if (!t.getList().isEmpty()) {
                            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                            ItemSpaceDecoration decoration = new ItemSpaceDecoration(recyclerView);
                            // Adds 8dp of space above and below each row, converted to pixels with
                            // Router.dp2px.
                            int top = Router.dp2px(WelfareCenterActivity.this, 8);
                            int bottom = Router.dp2px(WelfareCenterActivity.this, 8);
                            decoration.left = 0;
                            decoration.right = 0;
                            decoration.top = top;
                            decoration.bottom = bottom;
                            // Every non-empty reply builds a new decoration, but only the first
                            // one is attached; without this check each date change would stack
                            // more spacing.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(decoration);
                            }
                        } else {
                            // An empty day is shown with layout_empty in place of the
                            // RecyclerView, not with LoadSir's callbacks.
                            findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
                            ((RecyclerView) findViewById(R.id.recyclerView)).setVisibility(View.GONE);
                        }
                        ((TextView) findViewById(R.id.tv_receive_all)).setText(t.getSum() + "元（" + t.getStatus_info() + "）");
                    }

                    @Override
                    public void onHandleError(String error) {
                        super.onHandleError(error);
                    }
                });
    }

    private void requestGameInfo() {
        ApiClient.getApi().gameInfo()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ResponseCallback<BasionBackAct>(this, false) {
                    @Override
                    public void onHandleSuccess(BasionBackAct t) {
                        ((TextView) findViewById(R.id.tv_describe)).setText(t.getExtend());
                    }
                });
    }

    private void receiveMoney() {
        ApiClient.getApi().receiveMoney()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ResponseCallback<ReceiveMoney>(this, true) {
                    @Override
                    public void onHandleSuccess(ReceiveMoney t) {
                        // Each refresh is a new independent request; the list is requested again
                        // for currentDate, which is the date last picked, or yesterday.
                        getAllMoney();
                        getAvailableMoney();
                        requestPointList(currentDate);
                        ToastUtils.showShort("领取成功");
                        ((TextView) findViewById(R.id.tv_all_money)).setText("0");
                        EventBus.getDefault().post(new WelFareNoticeEvent());
                    }
                });
    }

    @Override
    public void onReload(View v) {
        // Reads the date from the text view, which holds the same string as currentDate because
        // initView and onDateSelected write both.
        requestPointList(((TextView) findViewById(R.id.tv_start_date)).getText().toString());
    }

    /**
     * Casts any Throwable to the type parameter T, which the caller infers as RuntimeException, so
     * a checked exception is thrown without being declared. It never returns; the RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
