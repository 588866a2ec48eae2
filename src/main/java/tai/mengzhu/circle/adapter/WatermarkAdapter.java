package tai.mengzhu.circle.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import tai.mengzhu.circle.entity.WatermarkLocationModel;
import tai.mengzhu.circle.entity.WatermarkModel;

public final class WatermarkAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<WatermarkModel, BaseViewHolder> {
    private final WatermarkLocationModel location = new WatermarkLocationModel();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private final TickHandler handler;

    // Refreshes the time-dependent items at the start of every minute
    private class TickHandler extends Handler {
        TickHandler(Looper looper) {
            super(looper);
        }

        /**
         * Waits the seconds left in the minute: at second 45 the delay is (60 - 45) * 1000 = 15000
         * ms, and at second 0 a full 60000 ms. Milliseconds are ignored, so at 12:00:45.800 the
         * message lands near 12:01:00.800.
         */
        void scheduleNextTick() {
            int second = Calendar.getInstance().get(Calendar.SECOND);
            this.sendEmptyMessageDelayed(0, (60 - second) * 1000L);
        }

        @Override
        public void handleMessage(Message msg) {
            // In the constructor's array, indexes 3 and 5 hold item_watermark04 and
            // item_watermark06, the two layouts that show an HH:mm time.
            WatermarkAdapter.this.notifyItemChanged(3);
            WatermarkAdapter.this.notifyItemChanged(5);
            // Each tick computes a fresh delay from the current second, so a late delivery does
            // not push later ticks off the minute.
            this.scheduleNextTick();
        }
    }


    /**
     * Maps Calendar.DAY_OF_WEEK, where SUNDAY is 1 and SATURDAY is 7, to a Chinese weekday name; 7
     * and any value outside 1 to 6 fall to the default.
     */
    private String chineseWeekday(int weekday) {
        String chineseWeekday;
        switch (weekday) {
            case 1:
                chineseWeekday = "星期日";
                break;
            case 2:
                chineseWeekday = "星期一";
                break;
            case 3:
                chineseWeekday = "星期二";
                break;
            case 4:
                chineseWeekday = "星期三";
                break;
            case 5:
                chineseWeekday = "星期四";
                break;
            case 6:
                chineseWeekday = "星期五";
                break;
            default:
                chineseWeekday = "星期六";
                break;
        }
        return chineseWeekday;
    }

    public WatermarkAdapter() {
        super(kotlin.collections.CollectionsKt.mutableListOf(new WatermarkModel[]{
                new WatermarkModel(R.layout.item_watermark01),
                new WatermarkModel(R.layout.item_watermark02),
                new WatermarkModel(R.layout.item_watermark03),
                new WatermarkModel(R.layout.item_watermark04),
                new WatermarkModel(R.layout.item_watermark05),
                new WatermarkModel(R.layout.item_watermark06),
                new WatermarkModel(R.layout.item_watermark07),
                new WatermarkModel(R.layout.item_watermark08)
        }));

        Looper mainLooper = Looper.getMainLooper();
        // Binding to the main looper makes handleMessage run on the main thread whichever thread
        // builds the adapter.
        this.handler = new TickHandler(mainLooper);

        this.addItemType(R.layout.item_watermark01, R.layout.item_watermark01);
        this.addItemType(R.layout.item_watermark02, R.layout.item_watermark02);
        this.addItemType(R.layout.item_watermark03, R.layout.item_watermark03);
        this.addItemType(R.layout.item_watermark04, R.layout.item_watermark04);
        this.addItemType(R.layout.item_watermark05, R.layout.item_watermark05);
        this.addItemType(R.layout.item_watermark06, R.layout.item_watermark06);
        this.addItemType(R.layout.item_watermark07, R.layout.item_watermark07);
        this.addItemType(R.layout.item_watermark08, R.layout.item_watermark08);

        this.handler.scheduleNextTick();
    }

    /** The ticks end once the list lets go of this adapter, so the screen is not kept alive. */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatermarkModel item) {
        // item_watermark01 has no case, so nothing is set for it here.
        switch (item.getItemType()) {
            case R.layout.item_watermark02:
                helper.setText(R.id.tv_item2, this.location.getLatitude());
                helper.setText(R.id.tv_item4, this.location.getLongitude());
                break;
            case R.layout.item_watermark03:
                helper.setText(R.id.tv_item, this.location.getProvince());
                break;
            case R.layout.item_watermark04:
                Calendar nowTimeCalendar4 = Calendar.getInstance();

                // Time and date come from one Calendar snapshot, so they cannot straddle midnight;
                // the pattern is then reset to yyyy.MM.dd.
                this.dateFormat.applyPattern("HH:mm");
                helper.setText(R.id.tv_item1, this.dateFormat.format(nowTimeCalendar4.getTime()));

                this.dateFormat.applyPattern("yyyy.MM.dd");
                helper.setText(R.id.tv_item2, this.dateFormat.format(nowTimeCalendar4.getTime()));
                break;
            case R.layout.item_watermark05:
                Calendar nowTimeCalendar5 = Calendar.getInstance();
                // Calendar.MONTH counts from 0, hence the + 1: in March it is 2 and the text is
                // "03". On the 7th tv_item3 shows "07".
                String format5 = String.format("%02d", nowTimeCalendar5.get(Calendar.MONTH) + 1);
                helper.setText(R.id.tv_item1, format5);
                helper.setText(R.id.tv_item2, String.valueOf(nowTimeCalendar5.get(Calendar.YEAR)));

                String format6 = String.format("%02d", nowTimeCalendar5.get(Calendar.DAY_OF_MONTH));
                helper.setText(R.id.tv_item3, format6);
                break;
            case R.layout.item_watermark06:
                helper.setText(R.id.tv_item1, this.location.getCity());
                Calendar nowTimeCalendar6 = Calendar.getInstance();

                this.dateFormat.applyPattern("yyyy-MM-dd");
                helper.setText(R.id.tv_item2, this.dateFormat.format(nowTimeCalendar6.getTime()));

                this.dateFormat.applyPattern("HH:mm");
                helper.setText(R.id.tv_item3, this.dateFormat.format(nowTimeCalendar6.getTime()));
                break;
            case R.layout.item_watermark07:
                Calendar nowTimeCalendar7 = Calendar.getInstance();
                helper.setText(R.id.tv_item1, chineseWeekday(nowTimeCalendar7.get(Calendar.DAY_OF_WEEK)));
                String format7 = String.format("%02d", nowTimeCalendar7.get(Calendar.DAY_OF_MONTH));
                helper.setText(R.id.tv_item2, format7);
                break;
            case R.layout.item_watermark08:
                helper.setText(R.id.tv_item1, this.location.getProvince());
                Calendar nowTimeCalendar8 = Calendar.getInstance();

                this.dateFormat.applyPattern("yyyy.MM.dd");
                // Date and weekday come from the same Calendar and share one line, separated by a
                // space.
                String combinedFormat = this.dateFormat.format(nowTimeCalendar8.getTime()) + " " + chineseWeekday(nowTimeCalendar8.get(Calendar.DAY_OF_WEEK));
                helper.setText(R.id.tv_item2, combinedFormat);
                break;
        }

    }
}
