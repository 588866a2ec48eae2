/*
 * Drives the home screen for casting: it shows the device model and Wi-Fi name, lists local media
 * in a two-column grid, and turns the four top buttons into deferred actions. Each button only
 * stores a code in pendingAction and calls showAd. The stored code is acted on later, when
 * onVisible posts handleActionType, which either opens the device list or asks for storage
 * permission and launches the picker. The picker's result comes back through the launcher
 * registered in initView to onPickResult, which maps the request code to a TPActivity TYPE extra.
 */
package tai.mengzhu.circle.fragment

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ianiggex.sidngnyn.ghnoa.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import vendor.permission.core.PermissionChecker
import vendor.ui.core.util.DimenUtils
import vendor.media.core.model.CastItem
import vendor.media.core.model.CastParams
import vendor.media.core.result.PickResult
import vendor.media.core.result.contract.PickContract
import vendor.media.core.util.FilePicker
import vendor.media.core.util.permission.PermissionUtils
import vendor.media.core.util.permission.PermissionUtils.PermissionCallback
import tai.mengzhu.circle.App
import tai.mengzhu.circle.MainActivity
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.activty.SimplePlayer
import tai.mengzhu.circle.activty.TPActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.adapter.VideoAdapter
import tai.mengzhu.circle.c.GridSpacingItemDecoration
import tai.mengzhu.circle.d.NetworkUtils

class TpFragment : AdFragment() {

    private lateinit var mAdapter: VideoAdapter
    /**
     * Null until initView registers it. The permission callbacks in handleActionType check it
     * first, so no pick starts without it.
     */
    private var launcher: ActivityResultLauncher<CastParams>? = null

    // 待处理的操作类型：1=设备列表, 2=图片, 3=视频, 4=音频
    private var pendingAction: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_tp
    }

    override fun initView() {
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("首页")


        requireView().findViewById<ImageView>(ViewIds.ivDevice).setOnClickListener { onDeviceClick(it) }
        requireView().findViewById<ImageView>(ViewIds.ivImage).setOnClickListener { onImageClick(it) }
        requireView().findViewById<ImageView>(ViewIds.ivVideo).setOnClickListener { onVideoClick(it) }
        requireView().findViewById<ImageView>(ViewIds.ivAudio).setOnClickListener { onAudioClick(it) }


        // Every pick comes back through this one callback, whatever its media type. The request
        // code set on CastParams tells the picks apart.
        launcher = registerForActivityResult(PickContract()) { onPickResult(it) }

        // 设置本机型号
        requireView().findViewById<TextView>(ViewIds.tvModel).text = "本机：" + NetworkUtils.getDeviceModel()
        // 检查定位权限和WiFi信息
        if (PermissionChecker.isGranted(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // The SSID is read only once fine location is granted. Otherwise the text becomes a
            // prompt, and tapping it asks for the permission and fills in the name afterwards.
            requireView().findViewById<TextView>(ViewIds.tvWifi).text = "当前网络：" + NetworkUtils.getWifiSsid(requireContext())
        } else {
            requireView().findViewById<TextView>(ViewIds.tvWifi).text = "点我获取wifi信息"
            // The click handler is attached only in this branch, so when location was already
            // granted at startup the Wi-Fi text has no listener.
            requireView().findViewById<TextView>(ViewIds.tvWifi).setOnClickListener { onWifiInfoClick(it) }
        }

        // 配置RecyclerView
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
        // The decoration's first argument, 2, matches the span count given to the
        // GridLayoutManager above. Both spacing values are given in dp and converted to pixels for
        // the current screen.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                2, DimenUtils.dpToPx(requireContext(), 17), DimenUtils.dpToPx(requireContext(), 12)
            )
        )
        // Starts empty. Rows arrive only when openFilePicker's load callback hands over a list.
        mAdapter = VideoAdapter(null)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            this.onItemClick(
                adapter, view, position
            )
        }

        // 根据权限决定是否显示"本地播放"按钮，并加载本地视频
        if (PermissionChecker.isGranted(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || PermissionChecker.isGranted(
                requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            // Either storage permission is enough to hide the local-play prompt and load local
            // media right away. Without either one, the prompt stays, and tapping it requests
            // WRITE_EXTERNAL_STORAGE.
            requireView().findViewById<View>(ViewIds.dianji).visibility = View.GONE
            openFilePicker()
        } else {
            requireView().findViewById<View>(ViewIds.dianji).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(ViewIds.dianji).setOnClickListener { onLocalPlayClick(it) }
    }

    // ===== 点击事件 =====

    /** 本地视频项点击 */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Rows are read back as CastItem, so the list loaded by openFilePicker has to hold
        // CastItem objects.
        val item: CastItem = mAdapter.getItem(position) as CastItem
        // Plays the item on this device by name and path; it does not go through the casting flow.
        SimplePlayer.play(getActivity(), item.getName(), item.getPath())
    }

    /** "本地播放"按钮点击 */
    private fun onLocalPlayClick(view: View?) {
        // openFilePicker runs only from the granted callback. On denial the prompt stays visible.
        PermissionUtils.request(this, "本地视频播放", object : PermissionCallback {
            override fun onGranted() {
                openFilePicker()
            }
        }


            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** WiFi信息点击 */
    private fun onWifiInfoClick(view: View?) {
        PermissionUtils.request(this, "投屏", object : PermissionCallback {
            override fun onGranted() {
                requireView().findViewById<TextView>(ViewIds.tvWifi).text = "当前网络：" + NetworkUtils.getWifiSsid(
                    requireContext()
                )
            }
        }


            , Manifest.permission.ACCESS_FINE_LOCATION)
    }

    // ===== 设备列表/投屏操作 =====

    /** 设备列表按钮 */
    private fun onDeviceClick(view: View?) {
        // The device list needs no connection check, so this stores 1 at once and leaves the work
        // to handleActionType.
        pendingAction = 1
        showAd()
    }

    /** 图片按钮 */
    private fun onImageClick(view: View?) {
        // Without a connected device, the image request is replaced by the device list. For
        // example, a tap while disconnected shows the toast and stores 1, so the next
        // handleActionType opens the device list instead of the image picker.
        if (!App.getInstance().connected) {
            ToastUtils.showShort("请先连接设备")
            pendingAction = 1
        } else {
            pendingAction = 2
        }
        showAd()
    }

    /** 视频按钮 */
    private fun onVideoClick(view: View?) {
        // Same rule as the image button: when disconnected it falls back to 1, and when connected
        // it stores 3 for video.
        if (!App.getInstance().connected) {
            ToastUtils.showShort("请先连接设备")
            pendingAction = 1
        } else {
            pendingAction = 3
        }
        showAd()
    }

    /** 音频按钮 */
    private fun onAudioClick(view: View?) {
        // Same rule again, storing 4 for audio only when a device is connected.
        if (!App.getInstance().connected) {
            ToastUtils.showShort("请先连接设备")
            pendingAction = 1
        } else {
            pendingAction = 4
        }
        showAd()
    }

    /** 文件选择结果回调 */
    private fun onPickResult(result: PickResult) {
        // Failed picks start nothing.
        if (result.isSuccess()) {
            when (result.getRequestCode()) {
                // Request code 1, set by the image branch of handleActionType, forwards the whole
                // picked list as MODEL_LIST with TYPE 1.
                1 -> {
                    val i = Intent(context, TPActivity::class.java)
                    i.putExtra("TYPE", 1)
                    i.putParcelableArrayListExtra("MODEL_LIST", result.getData())
                    startActivity(i)
                }

                // Code 2 comes from the video branch and code 3 from the audio branch. Both pass
                // only the first picked item, in line with the max count of 1 they set.
                2 -> {
                    val intent = Intent(context, TPActivity::class.java)
                    intent.putExtra("TYPE", 2)
                    intent.putExtra("MODEL", result.getData()[0])
                    startActivity(intent)
                }

                3 -> {
                    val i = Intent(context, TPActivity::class.java)
                    i.putExtra("TYPE", 3)
                    i.putExtra("MODEL", result.getData()[0])
                    startActivity(i)
                }
            }
        }
    }

    /** 加载本地视频列表 */
    private fun openFilePicker() {
        // The prompt is hidden here as well, so it also disappears when loading starts from
        // onLocalPlayClick.
        requireView().findViewById<View>(ViewIds.dianji).visibility = View.GONE
        FilePicker.loadMedia(getActivity()) { list ->
            mAdapter.setList(list)
        }
    }

    /** 根据pendingAction执行对应操作 */
    private fun handleActionType() {
        // 检查刚才点击了哪个按钮
        if (pendingAction != -1) {
            // Each storage branch builds a fresh CastParams with one media kind, a max count of 1
            // and a request code one less than its action code. Worked through: action 3 gives
            // request code 2, and onPickResult turns that into TYPE 2.
            when (pendingAction) {
                // Casts the host to MainActivity, so this fragment must sit inside that activity.
                1 -> {
                    // 设备列表
                    (getActivity() as MainActivity).showDeviceList()
                }

                // The permission request answers later, but the code is reset to -1 as soon as the
                // request is made. A denial therefore drops the action until the button is tapped
                // again.
                2 -> {
                    // 图片 -> 申请存储权限
                    PermissionUtils.request(this, "图片投屏", object : PermissionCallback {
                        override fun onGranted() {
                            val l = launcher
                            // Copying the property to a local lets Kotlin smart-cast it, since a
                            // mutable property could change between the check and the launch.
                            if (l != null) {
                                val params = CastParams()
                                params.ofImage()
                                params.setMaxCount(1)
                                params.setRequestCode(1)
                                l.launch(params)
                            }
                        }

                    }


                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                3 -> {
                    // 视频 -> 申请存储权限
                    PermissionUtils.request(this, "视频投屏", object : PermissionCallback {
                        override fun onGranted() {
                            val l = launcher
                            if (l != null) {
                                val params = CastParams()
                                params.ofVideo()
                                params.setMaxCount(1)
                                params.setRequestCode(2)
                                l.launch(params)
                            }
                        }

                    }


                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                4 -> {
                    // 音频 -> 申请存储权限
                    PermissionUtils.request(this, "音频投屏", object : PermissionCallback {
                        override fun onGranted() {
                            val l = launcher
                            if (l != null) {
                                val params = CastParams()
                                params.ofAudio()
                                params.setMaxCount(1)
                                params.setRequestCode(3)
                                l.launch(params)
                            }
                        }

                    }


                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }

        // 消耗信令，重置为默认状态
        pendingAction = -1
    }

    override fun onVisible() {
        super.onVisible()
        // Posting to tvWifi moves handleActionType onto the view's message queue instead of
        // running it inside onVisible. Because each run resets the code to -1, a stored action
        // fires on only one visibility. Later onVisible calls do nothing until a button stores a
        // code again.
        requireView().findViewById<TextView>(ViewIds.tvWifi).post {
            handleActionType()
        }
    }
}
