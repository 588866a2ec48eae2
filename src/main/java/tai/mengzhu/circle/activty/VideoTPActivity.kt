/*
 * Previews one selected video and prepares it for casting, with trimming on a crop seek bar,
 * watermark and text stickers, muting, and export. init reads the first entry of the MODEL_LIST
 * extra and wires every control, and later handlers share that model and the MediaPlayer captured
 * once playback is prepared. Export takes one of three paths: when the sticker view's r() returns
 * false, the sticker layer is rendered to a PNG on a background thread and used in an edit. When
 * only a trim is set, the video is edited directly. Otherwise the untouched model goes straight to
 * TPActivity. The mute state lives in iv_mute's selected flag and is forwarded as IS_MUTE.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaPlayer
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.ianiggex.sidngnyn.ghnoa.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.d_2
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import g.l.a.h.b
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.ad.BaseActivity
import tai.mengzhu.circle.adapter.ColorAdapter
import tai.mengzhu.circle.adapter.WatermarkAdapter
import tai.mengzhu.circle.util.CalcUtils
import tai.mengzhu.circle.util.WatermarkUtils
import tai.mengzhu.circle.view.VideoCropSeekBar
import java.io.File
import java.io.FileOutputStream

/**
 * 视频编辑界面：裁剪、水印贴纸、文字、去声、投屏导出。
 */
class VideoTPActivity : BaseActivity() {

    /**
     * Set only from the intent in init; its k() is used as the video path, e() as the crop bar's
     * maximum interval, and r()/h() as the export width and height.
     */
    private lateinit var model: b
    /**
     * Stays null until the VideoView reports prepared, so mute clicks before that do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun getLayoutId(): Int = R.layout.activity_video_tp

    override fun init() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).init()

        // A missing extra is treated like an empty list; the early return matters because model is
        // lateinit and every later setup step reads it.
        val models: ArrayList<b> = intent.getParcelableArrayListExtra("MODEL_LIST") ?: ArrayList()
        if (models.isEmpty()) {
            ToastUtils.showShort("请选择视频")
            finish()
            return
        }
        model = models[0]

        findViewById<VideoView>(ViewIds.video_view).apply {
            setVideoPath(model.k())
            start()
            setOnPreparedListener { onVideoPrepared(it) }
        }

        findViewById<ImageView>(ViewIds.iv_play)
            .setOnClickListener { onPlayPauseClick(it) }
        findViewById<ImageView>(ViewIds.iv_crop)
            .setOnClickListener { onCropToggleClick(it) }
        findViewById<ImageView>(ViewIds.iv_watermark)
            .setOnClickListener { onWatermarkClick(it) }
        findViewById<ImageView>(ViewIds.iv_text)
            .setOnClickListener { onTextClick(it) }
        findViewById<ImageView>(ViewIds.iv_mute)
            .setOnClickListener { onMuteClick(it) }

        setupCropBar()
        setupWatermarkList()
        setupListeners()
        loadAd(
            findViewById(ViewIds.ad_container1),
            findViewById(ViewIds.ad_container2)
        )
    }

    /** Lets go of the watermark list's adapter, which ends its minute ticks. */
    override fun onDestroy() {
        findViewById<RecyclerView>(ViewIds.recycler_watermark).adapter = null
        super.onDestroy()
    }

    private fun QMUITopBarLayout.init() {
        setTitle("视频投屏")
        addLeftBackImageButton().setOnClickListener { onBackClick(it) }
        addRightTextButton("投屏", R.id.topbar_right_btn).setOnClickListener { onExportClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onExportClick(view: View) {
        exportVideo()
    }

    /**
     * Keeps the prepared player so mute can change its volume, and loops it so the preview keeps
     * cycling while the user edits.
     */
    private fun onVideoPrepared(mp: MediaPlayer) {
        mediaPlayer = mp
        mp.start()
        mp.isLooping = true
    }

    /**
     * The icon set in each branch shows the state after the toggle, so tapping while playing shows
     * the play icon.
     */
    private fun onPlayPauseClick(view: View) {
        val videoView = findViewById<VideoView>(ViewIds.video_view)
        if (videoView.isPlaying) {
            videoView.pause()
            findViewById<ImageView>(ViewIds.iv_play)
                .setImageResource(R.mipmap.ic_play)
        } else {
            videoView.start()
            findViewById<ImageView>(ViewIds.iv_play)
                .setImageResource(R.mipmap.ic_pause)
        }
    }

    /**
     * Only shows or hides the bar; any trim already set keeps applying at export even while the
     * bar is hidden.
     */
    private fun onCropToggleClick(view: View) {
        val bar = findViewById<VideoCropSeekBar>(ViewIds.video_crop_seek_bar)
        bar.visibility = if (bar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun onWatermarkClick(view: View) {
        slideInView(findViewById(ViewIds.rl_watermark))
    }

    private fun onTextClick(view: View) {
        slideInView(findViewById(ViewIds.rl_text))
    }

    private fun onMuteClick(view: View) {
        val player = mediaPlayer ?: return
        // The selected flag is the single mute state: true means currently muted, so a tap unmutes
        // and then flips the flag.
        val muted = findViewById<ImageView>(ViewIds.iv_mute).isSelected
        if (muted) {
            ToastUtils.showShort("取消静音")
            player.setVolume(1f, 1f)
        } else {
            ToastUtils.showShort("已静音")
            player.setVolume(0f, 0f)
        }
        findViewById<ImageView>(ViewIds.iv_mute).isSelected = !muted
    }

    private fun setupCropBar() {
        findViewById<VideoCropSeekBar>(ViewIds.video_crop_seek_bar).apply {
            setVideoUri(Uri.parse(model.k()))
            setCropMaxInterval(model.e())
        }
    }

    private fun setupWatermarkList() {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_watermark_cancel).setOnClickListener { onWatermarkCancelClick(it) }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_watermark_confirm).setOnClickListener { onWatermarkConfirmClick(it) }

        val watermarkAdapter = WatermarkAdapter().apply {
            // position indexes into WatermarkUtils.getWatermarkPictures(), so that list must line
            // up with the adapter's items.
            setOnItemClickListener { _, _, position -> onWatermarkItemClick(position) }
        }
        findViewById<RecyclerView>(ViewIds.recycler_watermark).apply {
            layoutManager = GridLayoutManager(this@VideoTPActivity, 5)
            adapter = watermarkAdapter
        }
    }

    /**
     * Both watermark buttons only close the panel; picked watermarks stay on the sticker view
     * either way.
     */
    private fun onWatermarkCancelClick(view: View) {
        slideOutView(findViewById(ViewIds.rl_watermark))
    }

    private fun onWatermarkConfirmClick(view: View) {
        slideOutView(findViewById(ViewIds.rl_watermark))
    }

    private fun onWatermarkItemClick(position: Int) {
        d_2.a(findViewById(ViewIds.sticker_view),
            WatermarkUtils.getWatermarkPictures()[position])
    }

    private fun setupListeners() {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_text_cancel).setOnClickListener { v -> onTextCancelClick(v) }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_text_confirm).setOnClickListener { v -> onTextDoneClick(v) }

        val colorAdapter = ColorAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (selectPosition(position)) {
                    findViewById<TextView>(ViewIds.tv_text).setTextColor(getItem(position)!!)
                }
            }
        }
        findViewById<RecyclerView>(ViewIds.recycler_color).apply {
            layoutManager = GridLayoutManager(context, 10)
            adapter = colorAdapter
        }
        (findViewById<RecyclerView>(ViewIds.recycler_color).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false

        // Mirrors the typed text into tv_text, which serves as the preview whose colour, typeface
        // and alpha are read when the text is confirmed.
        findViewById<EditText>(ViewIds.et_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(ViewIds.tv_text)
                    .text = findViewById<EditText>(ViewIds.et_text).text
            }
        })

        findViewById<SeekBar>(ViewIds.seek_bar_alpha).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress and 255 go through CalcUtils.div with scale argument 1, and the
                    // resulting float is both displayed and set as the preview's alpha.
                    val alpha = CalcUtils
                        .div(progress, 255, 1).toFloat()
                    findViewById<TextView>(ViewIds.tv_alpha).text = "透明度:$alpha"
                    findViewById<TextView>(ViewIds.tv_text).alpha = alpha
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            }
        )
    }

    /**
     * Cancelling leaves et_text and the tv_text preview unchanged, so reopening the panel shows
     * the previous input.
     */
    private fun onTextCancelClick(view: View) {
        QMUIKeyboardHelper.hideKeyboard(findViewById(ViewIds.et_text))
        slideOutView(findViewById(ViewIds.rl_text))
    }

    private fun onTextDoneClick(view: View) {
        val text = findViewById<EditText>(ViewIds.et_text).text.toString()
        // An empty entry keeps the panel open and shows the field's hint as the error message at
        // the top bar.
        if (text.isEmpty()) {
            showErrorTip(
                findViewById(ViewIds.topBar),
                findViewById<EditText>(ViewIds.et_text).hint.toString()
            )
            return
        }
        QMUIKeyboardHelper.hideKeyboard(findViewById(ViewIds.et_text))
        slideOutView(findViewById(ViewIds.rl_text))
        // Passes the confirmed text to d_2.b together with the preview's current colour, typeface
        // and alpha, so those settings follow the text.
        d_2.b(
            findViewById(ViewIds.sticker_view), text,
            findViewById<TextView>(ViewIds.tv_text).currentTextColor,
            findViewById<TextView>(ViewIds.tv_text).typeface,
            findViewById<TextView>(ViewIds.tv_text).alpha
        )
    }

    private fun exportVideo() {
        // Playback is paused before any path runs; showEditFailure starts the player again.
        mediaPlayer?.pause()
        showLoading("正在处理视频")

        val sticker = findViewById<StickerView>(ViewIds.sticker_view)
        // When r() returns false, both panels are closed and rendering moves off the UI thread;
        // the trim is then handled in applyEditWithSticker.
        if (!sticker.r()) {
            slideOutView(findViewById(ViewIds.rl_watermark))
            slideOutView(findViewById(ViewIds.rl_text))
            Thread { saveStickerBitmap() }.start()
            return
        }

        val crop = findViewById<VideoCropSeekBar>(ViewIds.video_crop_seek_bar)
        // Slider values are milliseconds, like VideoView.duration; left 0, right 15005 and
        // duration 15000 give a difference of 5, which is within 10, so this counts as no trim.
        val noCrop = crop.leftSlideSecond <= 0 &&
            Math.abs(crop.rightSlideSecond - findViewById<VideoView>(ViewIds.video_view).duration) <= 10

        if (noCrop) {
            hideLoading()
            startActivity<TPActivity>(
                "MODEL" to model,
                "TYPE" to 2,
                "IS_MUTE" to findViewById<ImageView>(ViewIds.iv_mute).isSelected
            )
        } else {
            val params = c.d_2(model.k())
            // For left 2000 and right 8000, start is 2.0 and the second argument is 8.0 - 2.0 =
            // 6.0, i.e. a start time and a length in seconds.
            val start = crop.leftSlideSecond / 1000f
            params.b(start, crop.rightSlideSecond / 1000f - start)
            runVideoEdit(params)
        }
    }

    /**
     * Runs on a worker thread; the view is locked while its bitmap is taken and unlocked again
     * whatever the outcome, and each outcome returns to the UI thread.
     */
    private fun saveStickerBitmap() {
        try {
            findViewById<StickerView>(ViewIds.sticker_view).setLocked(true)
            val source = findViewById<StickerView>(ViewIds.sticker_view).k()
            // Scales the captured layer to the video size; a 1080×1920 capture with r() 720 and
            // h() 1280 scales by about 0.667 on both axes into a 720×1280 bitmap.
            val matrix = Matrix().apply {
                postScale(
                    model.r() * 1.0f / source.width,
                    model.h() * 1.0f / source.height
                )
            }
            val watermark = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            // The name comes from the current millisecond time; quality 100 has no effect on PNG,
            // which is lossless.
            val file = File(App.getContext().getImageDir(), "${System.currentTimeMillis()}.png")
            FileOutputStream(file).use {
                watermark.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            findViewById<StickerView>(ViewIds.sticker_view).setLocked(false)
            runOnUiThread { applyEditWithSticker(file) }
        } catch (e: Exception) {
            findViewById<StickerView>(ViewIds.sticker_view).setLocked(false)
            runOnUiThread { showEditFailure() }
        }
    }

    private fun applyEditWithSticker(sticker: File) {
        val params = c.d_2(model.k())
        // The PNG is added at offset 0,0 with the model's full width and height, so the sticker
        // layer covers the whole frame.
        params.a(c.b(sticker.absolutePath, 0, 0, model.r(), model.h(), false))
        val crop = findViewById<VideoCropSeekBar>(ViewIds.video_crop_seek_bar)
        // This condition is the exact negation of noCrop in exportVideo; change both together or
        // trim detection will differ between the two paths.
        if (crop.leftSlideSecond > 0 ||
            Math.abs(crop.rightSlideSecond - findViewById<VideoView>(ViewIds.video_view).duration) > 10
        ) {
            val start = crop.leftSlideSecond / 1000f
            params.b(start, crop.rightSlideSecond / 1000f - start)
        }
        runVideoEdit(params)
    }

    /**
     * Shared failure path for the sticker render and the edit callback; it always runs on the UI
     * thread.
     */
    private fun showEditFailure() {
        hideLoading()
        ToastUtils.showShort("视频编辑失败")
        mediaPlayer?.start()
    }

    private fun runVideoEdit(params: c.d_2) {
        // The output name comes from g.l.a.a.c(), and the file goes into the app's video
        // directory.
        val outName = "video_${g.l.a.a.c()}.mp4"
        val outputPath = "${App.getContext().getVideoDir()}/$outName"
        c.c_2.a(params, c.c_2.b(outputPath), object : c.e_2 {
            override fun onSuccess() {
                runOnUiThread {
                    hideLoading()
                    // On success the model is updated with the new name and path before launching
                    // TPActivity, so casting uses the edited file.
                    model.w(outName)
                    model.x(outputPath)
                    val isMute = findViewById<ImageView>(ViewIds.iv_mute).isSelected
                    startActivity<TPActivity>(
                        "MODEL" to model,
                        "TYPE" to 2,
                        "IS_MUTE" to isMute
                    )
                }
            }

            override fun a() {
                // remove the partial output before reporting the failure
                g.l.a.a.b(outputPath)
                runOnUiThread { showEditFailure() }
            }

            // Progress is ignored; the loading dialog shown in exportVideo stays up until success
            // or failure.
            override fun b(progress: Float) {}
        })
    }

    /**
     * Panels enter with BOTTOM_TO_TOP and leave with TOP_TO_BOTTOM through QMUIViewHelper.slideIn
     * and slideOut, each called with the same 200 argument.
     */
    private fun slideInView(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    private fun slideOutView(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }
}
