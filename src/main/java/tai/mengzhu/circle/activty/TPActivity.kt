/*
 * Shows a screen that sends one picture, a list of pictures, a video or an audio item to a remote
 * player through the app-wide castService, while showing a local preview. The TYPE intent extra
 * picks the branch that reads the intent extras and calls one start method. Each start method
 * fills a MediaInfo, registers it with setMediaInfo and then calls cast. The success callback sets
 * ready, which gates the play/pause button and the exit prompt. Picture lists can advance on a
 * timer, and each successful cast schedules the next one.
 */
package tai.mengzhu.circle.activty

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.ianiggex.sidngnyn.ghnoa.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.toupin.lib.screening.entity.MediaInfo
import com.toupin.lib.screening.listener.ControlCallback
import media.picker.lib.entity.CastItem
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.support.model.PositionInfo
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.ad.BaseActivity

/**
 * All state lives in the fields below. The cast callbacks and click listeners read and write them,
 * so they stay valid only while this activity instance is alive.
 */
class TPActivity : BaseActivity() {

    /**
     * Media mode from the TYPE extra: 1 is a picture list, 2 is video and 3 is the audio-icon
     * branch. Any other value leaves the screen empty. The value is also sent to the receiver as
     * the media type.
     */
    private var type = 0
    /**
     * Single item used by types 2 and 3. It is non-null whenever a start method runs, because init
     * returns early on null.
     */
    private var model: CastItem? = null
    /**
     * Pictures for type 1. An empty list stops init before anything is cast.
     */
    private var modelList = ArrayList<CastItem>()
    /**
     * Auto-advance choice from the AUTO_PLAY extra, turned into intervalMs by
     * resolveIntervalFromLevel.
     */
    private var autoPlayLevel = 0
    /**
     * Position in modelList of the picture being cast. It only ever moves forward and wraps to 0.
     */
    private var index = 0
    private var playing = false
    /**
     * Set only when a cast reports success. Until then the play/pause button ignores clicks and
     * confirmExit falls back to the base behaviour.
     */
    private var ready = false
    /**
     * For video it starts from the IS_MUTE extra and is applied once casting succeeds. Afterwards
     * the mute button flips it.
     */
    private var muted = false
    /**
     * Zero means no auto-advance, so the slideshow stops after the first successful cast.
     */
    private var intervalMs = 0L

    override fun getLayoutId(): Int {
        return R.layout.activity_tp
    }


    /**
     * Keeps the screen on for the whole cast, then reads the intent extras for the chosen type and
     * starts casting with a loading indicator shown.
     */
    override fun init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        setupContainers(findViewById(ViewIds.bannerContainer), findViewById(ViewIds.bannerContainer2))

        type = intent.getIntExtra("TYPE", 0)
        when (type) {
            1 -> {
                findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("投图片")
                modelList = intent.getParcelableArrayListExtra("MODEL_LIST") ?: ArrayList()
                if (modelList.size == 0) return
                autoPlayLevel = intent.getIntExtra("AUTO_PLAY", 0)
                showLoading("正在准备投屏")
                // The interval must be resolved before startSlideshow, because its success
                // callback reads intervalMs to decide whether to schedule the next picture.
                resolveIntervalFromLevel()
                startSlideshow()
            }
            2 -> {
                findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("投视频")
                model = intent.getParcelableExtra("MODEL")
                if (model == null) return
                // Read before startVideoCast because its success callback applies this value to
                // the receiver.
                muted = intent.getBooleanExtra("IS_MUTE", false)
                showLoading("正在准备投屏")
                startVideoCast()
            }
            3 -> {
                findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("投音频")
                model = intent.getParcelableExtra("MODEL")
                if (model == null) return
                showLoading("正在准备投屏")
                startImageCast()
            }
        }

    }

    /**
     * Maps levels 1 to 5 to 3, 5, 8, 10 and 15 seconds. For example, level 2 gives 5000 ms. Any
     * other level, including the default 0, gives 0 and turns auto-advance off.
     */
    private fun resolveIntervalFromLevel() {
        intervalMs = when (autoPlayLevel) {
            1 -> 3000L
            2 -> 5000L
            3 -> 8000L
            4 -> 10000L
            5 -> 15000L
            else -> 0L
        }
    }

    /**
     * Casts modelList[index] and loads the same URL into the local cover image. On success with a
     * positive interval, it moves index forward and calls itself again after intervalMs, so the
     * slideshow is a chain of casts rather than a fixed timer. Any exception thrown here is
     * dropped.
     */
    private fun startSlideshow() {
        try {
            val playUrl = modelList[index].url()
            Glide.with(activity).load(playUrl).into(findViewById<ImageView>(ViewIds.ivCover))
            val info = MediaInfo()
            if (!TextUtils.isEmpty(playUrl)) {
                // The media id is the URL's bytes in Base64 with NO_WRAP, so the id has no line
                // breaks. If the URL is empty, neither the id nor the URL is set, but the title
                // and type still are.
                info.setMediaId(Base64.encodeToString(playUrl.toByteArray(), Base64.NO_WRAP))
                info.setUrl(playUrl)
            }
            info.setTitle(modelList[index].title())
            info.setMediaType(type)
            // The media info has to be registered before cast, since cast takes only a callback
            // and no media.
            App.instance().castService.setMediaInfo(info)
            App.instance().castService.cast(object : ControlCallback {
                override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {
                    Log.i("8899", "onReceived: $extra")
                }

                override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {
                    ToastUtils.showShort("投屏错误，请重试")
                    // A failed cast closes the screen, so the user has to open it again to retry.
                    finish()
                    hideLoading()
                }

                override fun onSuccess(event: ActionInvocation<*>?) {
                    hideLoading()
                    ready = true
                    // Auto play: advance to the next picture (wrapping around) after the interval
                    if (type == 1 && intervalMs > 0) {
                        // Wraps at the end of the list. With 3 pictures, index 2 goes to 0 and
                        // index 0 goes to 1. With 1 picture, the same picture is recast every
                        // interval.
                        if (index == modelList.size - 1) {
                            index = 0
                        } else {
                            index++
                        }
                        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
                        // Posting on a view runs the next cast on the main thread after the delay,
                        // unless the screen has been closed by then.
                        topBar.postDelayed({ if (!isFinishing) startSlideshow() }, intervalMs)
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Casts model with a fixed audio icon as the preview instead of loading the URL. It then wires
     * the play/pause and mute buttons to the remote player. The flow matches startVideoCast,
     * except that nothing is muted when casting succeeds and no position query follows.
     */
    private fun startImageCast() {
        try {
            val conAudio = findViewById<ConstraintLayout>(ViewIds.clVideoController)
            conAudio.visibility = View.VISIBLE
            val playUrl = model!!.url()
            findViewById<ImageView>(ViewIds.ivCover).setImageResource(R.mipmap.ic_audio_icon_5)
            val info = MediaInfo()
            if (!TextUtils.isEmpty(playUrl)) {
                info.setMediaId(Base64.encodeToString(playUrl.toByteArray(), Base64.NO_WRAP))
                info.setUrl(playUrl)
            }
            info.setTitle(model!!.title())
            info.setMediaType(type)
            App.instance().castService.setMediaInfo(info)
            App.instance().castService.cast(object : ControlCallback {
                override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {
                    Log.i("8899", "onReceived: $extra")
                }

                override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {
                    ToastUtils.showShort("投屏错误，请重试")
                    finish()
                    hideLoading()
                }

                override fun onSuccess(event: ActionInvocation<*>?) {
                    hideLoading()
                    ready = true
                    playing = true
                }
            })
            // Toggles local playing first and swaps the icon, then sends pause or play. The
            // control callbacks are empty, so a failed command leaves the icon out of step with
            // the receiver.
            findViewById<ImageView>(ViewIds.ivPlay).setOnClickListener {
                if (!ready) return@setOnClickListener
                if (playing) {
                    playing = false
                    findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.mipmap.ic_play)
                    App.instance().castService.pause(object : ControlCallback {
                        override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {}

                        override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                        override fun onSuccess(event: ActionInvocation<*>?) {}
                    })
                } else {
                    playing = true
                    findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.mipmap.ic_pause)
                    App.instance().castService.play(object : ControlCallback {
                        override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {}

                        override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                        override fun onSuccess(event: ActionInvocation<*>?) {}
                    })
                }
            }
            // The mute button is not gated on ready, so it can send setMute before the cast has
            // succeeded. The toast reflects the state before the flip.
            findViewById<ImageView>(ViewIds.ivMute).setOnClickListener {
                if (muted) {
                    ToastUtils.showShort("取消静音")
                } else {
                    ToastUtils.showShort("已静音")
                }
                muted = !muted
                App.instance().castService.setMute(muted, object : ControlCallback {
                    override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {}

                    override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                    override fun onSuccess(event: ActionInvocation<*>?) {}
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Casts model as video and loads its URL into the cover image with Glide. On success it
     * applies the initial mute and later asks the receiver for its playback position. The
     * play/pause and mute listeners behave the same way as in startImageCast.
     */
    private fun startVideoCast() {
        try {
            val conAudio = findViewById<ConstraintLayout>(ViewIds.clVideoController)
            conAudio.visibility = View.VISIBLE
            val playUrl = model!!.url()
            Glide.with(activity).load(playUrl).into(findViewById<ImageView>(ViewIds.ivCover))
            val info = MediaInfo()
            if (!TextUtils.isEmpty(playUrl)) {
                info.setMediaId(Base64.encodeToString(playUrl.toByteArray(), Base64.NO_WRAP))
                info.setUrl(playUrl)
            }
            info.setTitle(model!!.title())
            info.setMediaType(type)
            App.instance().castService.setMediaInfo(info)
            App.instance().castService.cast(object : ControlCallback {
                override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {
                    Log.i("8899", "onReceived: $extra")
                }

                override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {
                    ToastUtils.showShort("投屏错误，请重试")
                    finish()
                    hideLoading()
                }

                override fun onSuccess(event: ActionInvocation<*>?) {
                    hideLoading()
                    ready = true
                    playing = true
                    // Mute is only sent once the cast succeeds, since the receiver has no media to
                    // mute before then.
                    if (muted) {
                        ToastUtils.showShort("已静音播放")
                        App.instance().castService.setMute(muted, object : ControlCallback {
                            override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {}

                            override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                            override fun onSuccess(event: ActionInvocation<*>?) {}
                        })
                    }
                    // Query the playback position a few seconds after casting starts
                    findViewById<ImageView>(ViewIds.ivPlay).postDelayed({
                        // The delay is 3000 ms and is counted from the cast's success, not from
                        // the start of the cast.
                        App.instance().castService.getPositionInfo(object : ControlCallback {
                            override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {
                                // The position arrives through onReceived rather than onSuccess.
                                // It is only used when the first extra is a PositionInfo.
                                if (extra.isNotEmpty() && extra[0] is PositionInfo) {
                                    LogUtils.i(extra[0] as PositionInfo)
                                }
                            }

                            override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                            override fun onSuccess(event: ActionInvocation<*>?) {}
                        })
                    }, 3000)
                }
            })
            findViewById<ImageView>(ViewIds.ivPlay).setOnClickListener {
                if (!ready) return@setOnClickListener
                if (playing) {
                    playing = false
                    findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.mipmap.ic_play)
                    App.instance().castService.pause(object : ControlCallback {
                        override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {}

                        override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                        override fun onSuccess(event: ActionInvocation<*>?) {}
                    })
                } else {
                    playing = true
                    findViewById<ImageView>(ViewIds.ivPlay).setImageResource(R.mipmap.ic_pause)
                    App.instance().castService.play(object : ControlCallback {
                        override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {}

                        override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                        override fun onSuccess(event: ActionInvocation<*>?) {}
                    })
                }
            }
            findViewById<ImageView>(ViewIds.ivMute).setOnClickListener {
                if (muted) {
                    ToastUtils.showShort("取消静音")
                } else {
                    ToastUtils.showShort("已静音")
                }
                muted = !muted
                App.instance().castService.setMute(muted, object : ControlCallback {
                    override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {}

                    override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                    override fun onSuccess(event: ActionInvocation<*>?) {}
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Once the cast has succeeded, exiting asks for confirmation and stops the remote playback
     * first. Before that, the base behaviour applies.
     */
    override fun confirmExit() {
        if (ready) {
            QMUIDialog.MessageDialogBuilder(this).setMessage("是否退出投屏？")
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    // The screen only finishes when stop succeeds. If stop fails, the user stays
                    // here with the dialog already dismissed.
                    App.instance().castService.stop(object : ControlCallback {
                        override fun onReceived(event: ActionInvocation<*>?, vararg extra: Any?) {}

                        override fun onFailure(event: ActionInvocation<*>?, operation: Int, msg: String?) {}

                        override fun onSuccess(event: ActionInvocation<*>?) {
                            finish()
                        }
                    })
                }
                .show()
        } else {
            super.confirmExit()
        }
    }

}
