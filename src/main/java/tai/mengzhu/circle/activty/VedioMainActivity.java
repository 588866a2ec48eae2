/*
 * Runs a video quiz that shows one question at a time. init reads the "TYPE" extra, loads the
 * matching zwmodel list from DatabaseHelper into models, and then calls initViews, which wires the
 * buttons and the option list. The shared position field indexes models. The previous and next
 * buttons keep it between 0 and size - 1 and call updateQuestion, which draws the title and four
 * options and loads that item's video. The img_status icon follows playback: prepare and play set
 * stop_icon, while pause or completion set start_icon. models must be set before anything calls
 * getModels.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.OptionAdapter;
import tai.mengzhu.circle.entity.zwmodel;
import tai.mengzhu.circle.d.DatabaseHelper;

public final class VedioMainActivity extends BaseActivity {
    /**
     * Index of the shown item in models. It starts at 0, so the first updateQuestion in init draws
     * item 0. initViews then replaces it with the "POS" extra and draws again.
     */
    private int position;
    /**
     * Holds start, which opens this screen with only a "TYPE" extra.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Returns the list once setModels has run. Otherwise it calls
     * Intrinsics.throwUninitializedPropertyAccessException with the field name and then throws
     * instead of returning null. A TYPE outside 0..7 leaves models unset, so the
     * first updateQuestion in initViews ends here.
     */
    public final List<zwmodel> getModels() {
        List<? extends zwmodel> list = this.models;
        if (list != null) {
            return (List<zwmodel>) list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("models");
        throw null;
    }

    /**
     * Replaces the whole list but leaves position unchanged, so position must still index the new
     * list before updateQuestion runs.
     */
    public final void setModels(List<? extends zwmodel> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.models = list;
    }

    /**
     * Backing field for getModels; it stays null until init matches a type.
     */
    public List<? extends zwmodel> models;
    /**
     * Created with the activity and attached to recyclerView in initViews. Its rows are the four
     * option strings of the current item.
     */
    private OptionAdapter optionAdapter = new OptionAdapter();

    /**
     * Each listener captures this activity and forwards to a static handler. POS is read before
     * the updateQuestion call at the end, so the question drawn matches the requested index.
     */
    private final void initViews() {
        ((VideoView) findViewById(ViewIds.videoView)).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer obj) {
                VedioMainActivity.onVideoCompletion(VedioMainActivity.this, obj);
            }
        });

        (findViewById(ViewIds.img_status)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View obj) {
                VedioMainActivity.onPlayPauseClick(VedioMainActivity.this, obj);
            }
        });

        (findViewById(ViewIds.wrong_book_collection_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View obj) {
                VedioMainActivity.onBackClick(VedioMainActivity.this, obj);
            }
        });

        // Defaults to 0. The value is not range-checked here, so it must be a valid index into
        // models or updateQuestion fails on get.
        position = getIntent().getIntExtra("POS", 0);

        ((RecyclerView) findViewById(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) findViewById(ViewIds.recyclerView)).setAdapter(optionAdapter);

        (findViewById(ViewIds.btn_previous)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View obj) {
                VedioMainActivity.onPreviousClick(VedioMainActivity.this, obj);
            }
        });

        ((QMUIAlphaImageButton) findViewById(ViewIds.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                VedioMainActivity.onNextClick(VedioMainActivity.this, paramView);
            }
        });

        ((QMUIAlphaImageButton) findViewById(ViewIds.btn_db)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                onShowAnswerClick(VedioMainActivity.this, paramView);
            }
        });

        // The lambda forwards the tapped row index to onOptionClick, which compares it to the
        // stored answer.
        optionAdapter.setOnItemClickListener((adapter, view, index) -> VedioMainActivity.onOptionClick(VedioMainActivity.this, adapter, view, index));
        // Draws the item at the POS index now that the listeners are in place.
        updateQuestion();
    }

    /**
     * Resets the icon to start_icon when a video ends. The next tap on img_status then takes the
     * start branch of onPlayPauseClick.
     */
    private static final void onVideoCompletion(VedioMainActivity paramVedioMainActivity, MediaPlayer paramMediaPlayer) {
        Intrinsics.checkNotNullParameter(paramVedioMainActivity, "this$0");
        ((AppCompatImageButton) paramVedioMainActivity.findViewById(ViewIds.img_status)).setImageResource(R.mipmap.start_icon);
    }

    private static final void onPlayPauseClick(VedioMainActivity paramVedioMainActivity, View paramView) {
        Intrinsics.checkNotNullParameter(paramVedioMainActivity, "this$0");
        // isPlaying picks the branch, and the icon always shows the action the next tap will take:
        // stop_icon while playing, start_icon while paused.
        if (((VideoView) paramVedioMainActivity.findViewById(ViewIds.videoView)).isPlaying()) {
            ((VideoView) paramVedioMainActivity.findViewById(ViewIds.videoView)).pause();
            ((AppCompatImageButton) paramVedioMainActivity.findViewById(ViewIds.img_status)).setImageResource(R.mipmap.start_icon);
        } else {
            ((VideoView) paramVedioMainActivity.findViewById(ViewIds.videoView)).start();
            ((AppCompatImageButton) paramVedioMainActivity.findViewById(ViewIds.img_status)).setImageResource(R.mipmap.stop_icon);
        }
    }

    private static final void onBackClick(VedioMainActivity paramVedioMainActivity, View paramView) {
        Intrinsics.checkNotNullParameter(paramVedioMainActivity, "this$0");
        paramVedioMainActivity.finish();
    }

    private static final void onPreviousClick(VedioMainActivity paramVedioMainActivity, View paramView) {
        Intrinsics.checkNotNullParameter(paramVedioMainActivity, "this$0");
        // 0 is the lower bound. A tip is shown instead of moving, so position never goes negative.
        if (paramVedioMainActivity.position == 0) {
            paramVedioMainActivity.showTip((RecyclerView) paramVedioMainActivity.findViewById(ViewIds.recyclerView), "已经是第一个了");
        } else {
            paramVedioMainActivity.position--;
            paramVedioMainActivity.updateQuestion();
        }
    }

    private static final void onNextClick(VedioMainActivity paramVedioMainActivity, View paramView) {
        Intrinsics.checkNotNullParameter(paramVedioMainActivity, "this$0");
        // size - 1 is the upper bound. For example, with 5 items a tap at position 4 shows the
        // tip, while a tap at position 3 moves to 4 and redraws.
        if (paramVedioMainActivity.position == paramVedioMainActivity.getModels().size() - 1) {
            paramVedioMainActivity.showTip((RecyclerView) paramVedioMainActivity.findViewById(ViewIds.recyclerView), "已经是最后一个了");
        } else {
            paramVedioMainActivity.position++;
            paramVedioMainActivity.updateQuestion();
        }
    }

    /**
     * Draws models[position]. The title goes to the title view, the options are added in a, b, c,
     * d order as rows 0 to 3, btn_db is hidden, and loadVideo starts the video.
     */
    private final void updateQuestion() {
        ((TextView) findViewById(ViewIds.title)).setText((getModels().get(position)).title);
        List<String> options = new ArrayList<>();

        options.add((getModels().get(position)).optiona);
        options.add((getModels().get(position)).optionb);
        options.add((getModels().get(position)).optionc);
        options.add((getModels().get(position)).optiond);
        optionAdapter.setList(options);
        findViewById(ViewIds.btn_db).setVisibility(View.GONE);
        loadVideo();
    }

    /**
     * Compares the tapped row with the item's content field. For example, a tap on the third row
     * gives paramInt 2, which is correct only when content is 3.
     */
    private static final void onOptionClick(VedioMainActivity paramVedioMainActivity, BaseQuickAdapter adapter, View paramView, int paramInt) {
        Intrinsics.checkNotNullParameter(paramVedioMainActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(paramView, "view");
        // content holds the 1-based number of the correct option
        if ((paramVedioMainActivity.getModels().get(paramVedioMainActivity.position)).content == paramInt + 1) {
            paramVedioMainActivity.showSuccessTip((RecyclerView) paramVedioMainActivity.findViewById(ViewIds.recyclerView), "恭喜您答对了");
        } else {
            paramVedioMainActivity.showTip((RecyclerView) paramVedioMainActivity.findViewById(ViewIds.recyclerView), "您答错了");
        }
    }

    /**
     * Shows the current item's optionb text as a tip.
     */
    private static final void onShowAnswerClick(VedioMainActivity paramVedioMainActivity, View paramView) {
        Intrinsics.checkNotNullParameter(paramVedioMainActivity, "this$0");
        paramVedioMainActivity.showTip((RecyclerView) paramVedioMainActivity.findViewById(ViewIds.recyclerView), (paramVedioMainActivity.getModels().get(paramVedioMainActivity.position)).optionb);
    }

    /**
     * Points videoView at the item's path parsed as a Uri. Each call sets a new prepared listener,
     * replacing the one from the previous question, so playback starts once the new source is
     * ready.
     */
    private void loadVideo() {
        VideoView videoView = (VideoView) findViewById(ViewIds.videoView);
        String path = (getModels().get(position)).path;
        videoView.setVideoURI(Uri.parse(path));

        ((VideoView) findViewById(ViewIds.videoView)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer obj) {

                VedioMainActivity.onVideoPrepared(VedioMainActivity.this, obj);
            }
        });
    }

    /**
     * Seeks to 100 ms and then starts playback, so each video begins just past its start. The icon
     * switches to stop_icon to match.
     */
    private static final void onVideoPrepared(VedioMainActivity paramVedioMainActivity, MediaPlayer paramMediaPlayer) {
        Intrinsics.checkNotNullParameter(paramVedioMainActivity, "this$0");
        ((VideoView) paramVedioMainActivity.findViewById(ViewIds.videoView)).seekTo(100);

        ((VideoView) paramVedioMainActivity.findViewById(ViewIds.videoView)).start();

        ((AppCompatImageButton) paramVedioMainActivity.findViewById(ViewIds.img_status)).setImageResource(R.mipmap.stop_icon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedio_main;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("TYPE", 0);
        switch (type) {
            case 0:
                setModels(DatabaseHelper.queryZwModelsByType("10"));
                updateQuestion();
                break;
            case 1:
                setModels(DatabaseHelper.queryZwModelsByType("8"));
                updateQuestion();
                break;
            case 2:
                setModels(DatabaseHelper.queryZwModelsByType("7"));
                updateQuestion();
                break;
            case 3:
                setModels(DatabaseHelper.queryZwModelsByType("5"));
                updateQuestion();
                break;
            case 4:
            case 6:
                setModels(DatabaseHelper.queryZwModelsByType("6"));
                updateQuestion();
                break;
            case 5:
            case 7:
                setModels(DatabaseHelper.queryZwModelsByType("9"));
                updateQuestion();
                break;

        }

        // Must follow the switch, because initViews ends with updateQuestion, which reads models.
        initViews();

        // Passes the banner container and the bannerView2 view to BaseActivity's showBannerAd
        // after the quiz views are set up.
        showBannerAd((FrameLayout) findViewById(ViewIds.bannerViewLayout), (ViewGroup) findViewById(R.id.bannerView2));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Does nothing for a null context. Only "TYPE" is passed, so the opened screen starts at
         * POS 0.
         */
        public final void start(Context context, int type) {
            if (context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, VedioMainActivity.class, new Pair[]{TuplesKt.to("TYPE", Integer.valueOf(type))});
            }
        }

        /**
         * Delegates to the private constructor; the companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
