/*
 * Supplies the shared setup and teardown for every screen that extends it. onCreate applies the
 * status bar theme, registers the activity with AppManager, inflates and binds the subclass
 * layout, wires the optional toolbar, then calls start() and registers with EventBus; onDestroy
 * undoes those registrations. Between onResume and onStop, the subclass's recycler view, empty
 * page type and click listener are placed in shared singletons, so only a visible screen is
 * registered there. Activity launches pass through a filter that drops a repeat launch of the same
 * target within a short window.
 */
package com.soldenia.common.base.kt

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife

import com.blankj.utilcode.util.Utils
import com.soldenia.common.R
import com.soldenia.common.base.AppTheme
import com.soldenia.common.base.mvp.IBaseProgressView
import com.soldenia.common.base.mvp.IBaseView
import com.soldenia.common.byh.widget.DefEmptyPageProxy
import com.soldenia.common.byh.widget.DefaultEmptyPage
import com.soldenia.common.util.AppManager
import com.soldenia.common.util.GlobeLoadingHelper
import com.soldenia.common.widget.RecyclerViewCache
import com.tbruyelle.rxpermissions.Permission
import com.tbruyelle.rxpermissions.RxPermissions
import com.umeng.analytics.MobclickAgent

import me.yokeyword.fragmentation.SupportActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Observable


/**
 * Activity的基类
 */

abstract class BaseActivity : SupportActivity(), IBaseView, IBaseProgressView {
    val TAG = this::class.simpleName!!
    protected lateinit var mContext: Context
    protected lateinit var rootView: View
    /**
     * Created in onCreate, so the permission helpers fail with an uninitialized property error if
     * called before then.
     */
    private lateinit var mRxPermissions: RxPermissions

    /**
     * These toolbar fields are assigned only when the activity implements IToolView; reading them
     * otherwise throws an uninitialized property error.
     */
    lateinit var vToolLeftImage: ImageView
    lateinit var vToolTitleTextView: TextView
    lateinit var vToolRightView: ImageView
    lateinit var vToolRightTextView: TextView
    lateinit var vTitleLayout: View
    /**
     * Filled from getRecyclerView() after setContentView, so an override can look up views from
     * the inflated layout.
     */
    private var mRecyclerView: ViewGroup? = null
    private var mDefEmptyType: DefEmptyPageProxy.DefEmptyType? = null
    private var mDefClickListener: DefaultEmptyPage.OnDefpageClickListener? = null

    open fun initAppTheme() {
        // On API 23 and up, this sets a white status bar with the light-status-bar flag, which
        // gives it dark icons.
        if (AppTheme.isLightStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var window = window
            window.statusBarColor = resources.getColor(R.color.white)
            var decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window styling is in place before the activity sets
        // itself up.
        initAppTheme()
        super.onCreate(savedInstanceState)
        val appManager = AppManager.getAppManager()
        appManager.addActivity(this)
        mContext = this
        mRxPermissions = RxPermissions.getInstance(this)
        mRxPermissions.setLogging(true)
        rootView = View.inflate(mContext, getContentLayoutId(), null)
        Log.i(TAG, "find recycler view is===>" + mRecyclerView + ", name:" + this::class.simpleName)
        setContentView(rootView)
        mRecyclerView = getRecyclerView()
        mDefEmptyType = getDefEmptyType()
        mDefClickListener = getDefEmptyListener()
        // Binding happens before isIToolView() and start(), so views injected by ButterKnife are
        // ready when subclass setup code runs.
        ButterKnife.bind(this, rootView)
        isIToolView()
        start()
        registerEventBus()

    }

    open fun getRecyclerView(): ViewGroup? {
        return null
    }

    open fun getDefEmptyType(): DefEmptyPageProxy.DefEmptyType? = null

    open fun getDefEmptyListener(): DefaultEmptyPage.OnDefpageClickListener? = null

    /**
     * The lookups use vToolView from IToolView; the left image is wired to finishCurrentView().
     */
    fun isIToolView() {
        if (this is IToolView) {
            vToolLeftImage = vToolView.findViewById(R.id.vLeftImage) as ImageView
            vToolTitleTextView = vToolView.findViewById(R.id.vTitle) as TextView
            vToolRightView = vToolView.findViewById(R.id.vRightImage) as ImageView
            vToolRightTextView = vToolView.findViewById(R.id.vRightTextView) as TextView

            vToolLeftImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (this@BaseActivity as IToolView).finishCurrentView()
                }
            })
        }
    }

    abstract fun start()

    abstract fun getContentLayoutId(): Int

    /**
     * request emits one Boolean for all the permissions together, while requestEach emits one
     * Permission result per name.
     */
    fun requestPermission(vararg permissions: String): Observable<Boolean>? {
        return mRxPermissions.request(*permissions)
    }

    fun requestEachPermission(vararg permissions: String): Observable<Permission>? {
        return mRxPermissions.requestEach(*permissions)
    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Inflating with no parent means the layout root's own layout parameters are not applied.
     */
    fun inflateView(layoutId: Int): View {
        var view: View = View.inflate(mContext, layoutId, null)
        return view
    }


    override fun onDestroy() {
        // Dismisses any global loading dialog still showing, so it does not outlive the activity.
        endReq()
        unregisterEventBus()
        val appManager = AppManager.getAppManager()
        appManager.removeActivity(this)
        super.onDestroy()
    }

    fun showShortToast(msg: String) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    override fun error() {
    }

    override fun error(errorMsg: String?) {
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show()
        // The toast comes first, then the no-argument error() hook that subclasses may override.
        error()
    }

    override fun injectContext(): Context {
        return mContext
    }

    override fun onResume() {
        super.onResume()
        mRecyclerView?.let {
            RecyclerViewCache.getInstance().putView(it)
        }
        DefEmptyPageProxy.getInstance(Utils.getApp()).putDefEmptyType(mDefEmptyType)
        DefEmptyPageProxy.getInstance(Utils.getApp()).putClickListener(mDefClickListener)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        mRecyclerView?.let {
            RecyclerViewCache.getInstance().removeView(it)
        }
        DefEmptyPageProxy.getInstance(Utils.getApp()).removeDefEmptyType(mDefEmptyType)
        DefEmptyPageProxy.getInstance(Utils.getApp()).removeClickListener(mDefClickListener)

    }

    override fun startReq() {
        GlobeLoadingHelper.show(this)
    }

    override fun endReq() {
        GlobeLoadingHelper.dissmiss()
    }

    /**
     * Gives every subclass at least one subscriber method, which EventBus register requires.
     */
    @Subscribe
    fun sub(s: String) {

    }

    //防抖动处理代码
    private var jumpTag: String? = null
    private var clickTime: Long = 0
    protected open fun defaultFilterTime(): Int {
        return 600
    }

    /**
     * Activity.startActivity also ends up here, so plain launches pass through the same
     * double-click filter.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        if (checkDoubleClick(intent))
            super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Returns true when the launch may go ahead; a null intent, or one with neither component nor
     * action, is always allowed.
     */
    protected open fun checkDoubleClick(intent:Intent?):Boolean {

        intent?.let {
            val tag= if (it.component != null) {
                it.component.className
            } else {
                if (it.action != null) {
                    it.action
                } else {
                    return true
                }
            }
            // With a 600 ms window, the same target at 1000 ms and again at 1400 ms gives 1000 <
            // 800, which is false, so the second launch is dropped.
            val result = (tag != jumpTag || clickTime < SystemClock.uptimeMillis() - defaultFilterTime())
            jumpTag = tag
            // The time is updated even when the launch is dropped, so steady repeated taps keep
            // the same target blocked.
            clickTime = SystemClock.uptimeMillis()
            return result
        }?:let{
            return true
        }
    }
}
