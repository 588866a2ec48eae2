/*
 * The view ids the code reads, each tied to the R.id of the same name in the layouts.
 */
package tai.mengzhu.circle;

import com.ianiggex.sidngnyn.ghnoa.R;

/**
 * Each constant holds the value of the R.id field of the same name; renaming or removing that id
 * in the layouts breaks compilation here.
 */
public final class ViewIds {

    /**
     * Numbered pairs such as ad_container1 and ad_container2, or bannerContainer and
     * bannerContainer2, are distinct ids, each finding its own view.
     */
    public static final int ad_container1 = R.id.ad_container1;
    public static final int ad_container2 = R.id.ad_container2;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int bannerContainer2 = R.id.bannerContainer2;
    public static final int bannerViewLayout = R.id.bannerViewLayout;
    public static final int btn_db = R.id.btn_db;
    public static final int btn_next = R.id.btn_next;
    public static final int btn_previous = R.id.btn_previous;
    public static final int clVideoController = R.id.clVideoController;
    public static final int dianji = R.id.dianji;
    public static final int et_text = R.id.et_text;
    public static final int img_status = R.id.img_status;
    /**
     * ivMute, ivPlay and ivImage, and iv_mute, iv_play and iv_text below, are separate ids whose
     * names differ only in style; findViewById returns null when the layout lacks the one asked
     * for.
     */
    public static final int ivAudio = R.id.ivAudio;
    public static final int ivCover = R.id.ivCover;
    public static final int ivDevice = R.id.ivDevice;
    public static final int ivImage = R.id.ivImage;
    public static final int ivMute = R.id.ivMute;
    public static final int ivPlay = R.id.ivPlay;
    public static final int ivVideo = R.id.ivVideo;
    public static final int iv_crop = R.id.iv_crop;
    public static final int iv_mute = R.id.iv_mute;
    public static final int iv_play = R.id.iv_play;
    public static final int iv_text = R.id.iv_text;
    public static final int iv_watermark = R.id.iv_watermark;
    /**
     * Cancel and confirm ids come in text and watermark pairs; each of the four is a separate id.
     */
    public static final int qib_text_cancel = R.id.qib_text_cancel;
    public static final int qib_text_confirm = R.id.qib_text_confirm;
    public static final int qib_watermark_cancel = R.id.qib_watermark_cancel;
    public static final int qib_watermark_confirm = R.id.qib_watermark_confirm;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_color = R.id.recycler_color;
    public static final int recycler_watermark = R.id.recycler_watermark;
    public static final int rl_text = R.id.rl_text;
    public static final int rl_watermark = R.id.rl_watermark;
    public static final int seek_bar_alpha = R.id.seek_bar_alpha;
    public static final int sticker_view = R.id.sticker_view;
    public static final int title = R.id.title;
    public static final int topBar = R.id.topBar;
    public static final int tvModel = R.id.tvModel;
    public static final int tvWifi = R.id.tvWifi;
    public static final int tv_alpha = R.id.tv_alpha;
    public static final int tv_text = R.id.tv_text;
    /**
     * videoView and video_view are two different ids, like the camel-case and underscore forms
     * above; swapping them finds a different view or none.
     */
    public static final int videoView = R.id.videoView;
    public static final int video_crop_seek_bar = R.id.video_crop_seek_bar;
    public static final int video_view = R.id.video_view;
    public static final int wrong_book_collection_back = R.id.wrong_book_collection_back;

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private ViewIds() {
    }
}
