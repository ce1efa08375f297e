package com.soldenia.common.base.kt

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.Unbinder

import com.alibaba.android.arouter.launcher.ARouter
import com.soldenia.common.R
import com.soldenia.common.base.mvp.IBaseProgressView
import com.soldenia.common.base.mvp.IBaseView
import com.soldenia.common.util.GlobeLoadingHelper
import com.tbruyelle.rxpermissions.Permission
import com.tbruyelle.rxpermissions.RxPermissions

import me.yokeyword.fragmentation.SupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Observable

/**
 * Fragment的基类
 *
 * Start-up: onCreateView sets mContext and inflates getLayoutId() into rootView; onViewCreated
 * then binds ButterKnife on rootView, fills the vTool* fields when this is an IToolView, injects
 * the ARouter @Autowired fields, calls init() and onInitComplete(), and registers with EventBus.
 * A subclass that makes its own view in onCreateView sets mContext and rootView there; the rest
 * still runs. Java reads mContext, rootView and the vTool* fields as fields; Kotlin also through
 * getMContext(), getRootView()/setRootView() and the getVTool*() functions.
 */
abstract class BaseFragment : SupportFragment(), IBaseView, IBaseProgressView {

    @get:JvmName("mContextValue")
    protected lateinit var mContext: Context

    @get:JvmName("rootViewValue")
    @set:JvmName("rootViewAssign")
    protected lateinit var rootView: View

    @get:JvmName("vToolLeftImageValue")
    lateinit var vToolLeftImage: ImageView

    @get:JvmName("vToolTitleTextViewValue")
    lateinit var vToolTitleTextView: TextView

    @get:JvmName("vToolRightViewValue")
    lateinit var vToolRightView: ImageView

    /** The toolbar's left and right text buttons (hidden until a screen shows them); null without the toolbar. */
    @JvmField
    var vLeftTextView: TextView? = null

    @JvmField
    var vRightTextView: TextView? = null

    private var mUnbinder: Unbinder? = null

    protected abstract fun getLayoutId(): Int

    /** Sets the screen up; runs after binding, toolbar and injection. */
    abstract fun init()

    /** Runs right after init(), e.g. to start the first loads. */
    open fun onInitComplete() {
    }

    fun getMContext(): Context = mContext

    fun getRootView(): View = rootView

    fun setRootView(view: View) {
        rootView = view
    }

    fun getVToolLeftImage(): ImageView = vToolLeftImage

    fun getVToolTitleTextView(): TextView = vToolTitleTextView

    fun getVToolRightView(): ImageView = vToolRightView

    fun getVToolRightTextView(): TextView = vRightTextView!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = requireContext()
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUnbinder = ButterKnife.bind(this, rootView)
        // The vTool fields are set only for IToolView fragments and throw if read in any other.
        isIToolView()
        ARouter.getInstance().inject(this)
        init()
        onInitComplete()
        registerEventBus()
    }

    private fun isIToolView() {
        if (this is IToolView) {
            val toolView = vToolView
            vToolLeftImage = toolView.findViewById(R.id.vLeftImage)
            vToolTitleTextView = toolView.findViewById(R.id.vTitle)
            vToolRightView = toolView.findViewById(R.id.vRightImage)
            vRightTextView = toolView.findViewById(R.id.vRightTextView)
            vLeftTextView = toolView.findViewById(R.id.vLeftTextView)
            vToolLeftImage.setOnClickListener { (this as IToolView).finishCurrentView() }
        }
    }

    override fun onDestroyView() {
        unregisterEventBus()
        mUnbinder?.unbind()
        mUnbinder = null
        super.onDestroyView()
    }

    fun <T : View> findViewById(view: View, id: Int): T {
        return view.findViewById(id)
    }

    fun showShortToast(msg: String) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun requestEachPermission(vararg permissions: String): Observable<Permission> {
        return RxPermissions.getInstance(mContext).requestEach(*permissions)
    }

    /** Turns the hosting activity to portrait. */
    fun portraitWindow() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** Turns the hosting activity to landscape (e.g. for a signature). */
    fun landscapeWindow() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /** Lets every fragment register with EventBus, which refuses a class with no @Subscribe method. */
    @Subscribe
    fun sub(s: String) {
    }

    override fun error() {
    }

    override fun error(errorMsg: String?) {
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show()
        // Shows the message, then calls the no-argument error() hook that subclasses may override.
        error()
    }

    override fun injectContext(): Context {
        return mContext
    }

    override fun startReq() {
        GlobeLoadingHelper.show(activity)
    }

    override fun endReq() {
        GlobeLoadingHelper.dissmiss()
    }
}
