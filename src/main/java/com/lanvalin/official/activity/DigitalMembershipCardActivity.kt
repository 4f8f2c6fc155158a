/*
 * Shows the user's digital membership card: a QR code image, name, ID and expiry time, plus a list
 * of events. On resume, on the refresh icon and on pull-to-refresh, it fetches an ID token and
 * asks NewXManager to load QR and event data. That data reaches the screen only through the shared
 * NewXStore relays that onCreate subscribes to, and those subscribers fill the views. The
 * isSetQRCode and isSetEventList relays are true while a load runs and false once data, an error
 * or maintenance arrives; together with isResuming they feed the loading dialog. All Rx
 * subscriptions go into one CompositeDisposable, which onDestroy disposes.
 */
package com.lanvalin.official.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.auth.AuthException
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityDigitalMembershipCardBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.fragment.ZoomQrCodeDialogFragment
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.activity.NewXMaintenanceActivity
import com.lanvalin.official.newx.adapter.EventItemAdapter
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.toOptional
import com.google.zxing.WriterException
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also serves as the EventItemPresenter for EventItemAdapter, which reports link and status button
 * taps back here.
 */
class DigitalMembershipCardActivity: BaseActivity(), EventItemPresenter {

    private lateinit var binding: ActivityDigitalMembershipCardBinding
    private var adapter: EventItemAdapter? = null
    private val newXManager = NewXManager.instance
    private val disposable = CompositeDisposable()
    private val store: NewXStorable = NewXStore.instance
    /**
     * Holds the current expiry timer so that a new QR value can cancel it; the same subscription
     * is also in the CompositeDisposable.
     */
    private var setQRCodeLimitTimerDisposable : Disposable? = null
    /**
     * Starts as true, is set false in onPause and onDestroy, and is passed with the two loading
     * flags to the loading dialog helper.
     */
    private val isResuming = BehaviorRelay.createDefault(true)
    /**
     * Both flags have no initial value until the first accept; true means the matching load is
     * still running.
     */
    private val isSetQRCode = BehaviorRelay.create<Boolean>()
    private val isSetEventList = BehaviorRelay.create<Boolean>()
    private val japanZoneId: ZoneId = ZoneId.systemDefault() // 端末のゾーンID
    private val dateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME // ISO 8601 形式のフォーマッタ

    /**
     * The maintenance and loading subscriptions do not touch the view binding, so they can run
     * before inflation. The QR and event subscribers write to the lateinit binding, so they must
     * be set up after it is assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeMaintenance()
        manageLoadingFragment()
        binding = ActivityDigitalMembershipCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        subscribeQRCode()
        subscribeEventList()
        setOnClickLister()
        managePullToRefresh()
    }
    /**
     * Gives other code a way to rerun the reload that onResume performs.
     */
    fun public_onResume() {
        onResume()
    }
    override fun onResume() {
        super.onResume()
        isSetEventList.accept(true)
        isSetQRCode.accept(true)
        getQRData()
        getEventData()
        isResuming.accept(true)
    }
    override fun onPause() {
        super.onPause()
        isResuming.accept(false)
    }

    /**
     * Puts empty Optionals into the shared store before disposing, so a later subscriber does not
     * get this screen's QR or event data. The subscribers ignore these empty values.
     */
    override fun onDestroy() {
        // Dataを初期化
        store.eventData.accept(null.toOptional())
        store.qrData.accept(null.toOptional())
        setQRCodeLimitTimerDisposable?.dispose()
        isSetEventList.accept(false)
        isSetQRCode.accept(false)
        isResuming.accept(false)
        disposable.dispose()
        super.onDestroy()
    }


    private fun setOnClickLister() {
        setupImageZoom()
        binding.topButton.setOnClickListener { backToTop() }
        binding.headerLayout.settingButton.setOnClickListener {
            CommonMenuFragment.show(supportFragmentManager)
        }
        binding.howToButton.setOnClickListener { goToWebPage() }
        // Calling onResume reruns both fetches and sets both loading flags again.
        binding.layoutLogoAndMyName.icRefresh.setOnClickListener {
            onResume()
        }
    }

    /**
     * The QR payload returned by NewXManager is discarded through ignoreElement, so the card is
     * drawn only by subscribeQRCode when store.qrData emits. A blank token sends the user to
     * account editing and not to the card.
     */
    private fun getQRData() {

        isSetQRCode.accept(true)

        CognitoFetchHelper.fetchIdToken()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { pair ->

                if (pair.second.trim().isNotEmpty()) {
                    // トークンが空でない場合のみ、getQRData()を呼び出す
                    newXManager.getQRData(pair).ignoreElement()
                } else {
                    // トークンが空の場合は会員情報編集画面を開く
                    isSetQRCode.accept(false)
                    isSetEventList.accept(false)
                    openWebViewMemberEditAccount()
                    Completable.complete()
                }
            }.subscribeBy (
                onError = {
                    isSetQRCode.accept(false)
                    isSetEventList.accept(false)
                    presentErrorView(it)
                }
            ).addTo(disposable)

    }

    /**
     * Passes the first element of the token pair to NewXManager. Unlike getQRData, it does not
     * check for a blank token. Any error clears both loading flags, not only the event flag.
     */
    private fun getEventData() {

        isSetEventList.accept(true)

        CognitoFetchHelper.fetchIdToken()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { pair -> // pair の最初の要素を使用して getEventData() を呼び出す
                newXManager.getEventData(pair.first)
            }.subscribeBy (
                onError = {
                    isSetEventList.accept(false)
                    isSetQRCode.accept(false)
                    presentErrorView(it)
                }
            ).addTo(disposable)

    }

    /**
     * Hides the swipe spinner at once; progress is then shown by the loading dialog through the
     * flags that the two fetches set.
     */
    private fun managePullToRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            getQRData()
            getEventData()
        }
    }

    /**
     * The qrCode field carries the image file bytes as Base64 text. Base64.DEFAULT decodes it back
     * to the raw bytes that BitmapFactory reads.
     */
    private fun decodeQR(encodedString: String): ByteArray {
        return Base64.decode(encodedString, Base64.DEFAULT)
    }

    /**
     * Empty Optionals, such as the ones onDestroy writes, are skipped. A real value redraws the
     * whole card block and then starts the expiry timer.
     */
    private fun subscribeQRCode() {

        store.qrData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onNext = { qrDataOptional ->
                    if (qrDataOptional.toNullable() != null) {
                        try {
                            val qrDataList = qrDataOptional.toNullable() ?: return@subscribeBy
                            val decodedBarcodeImage = decodeQR(qrDataList.qrCode)
                            setQRCodeToImageView(decodedBarcodeImage)
                            binding.layoutLogoAndMyName.myNameText.text = qrDataList.userName
                            binding.layoutLogoAndMyName.cognitoIDText.text = qrDataList.cognitoID
                            binding.layoutLogoAndMyName.expiredDateText.text = getString(R.string.expired_date_text)
                            // 端末のタイムゾーンに変換
                            val zonedDateTime: ZonedDateTime = ZonedDateTime.parse(qrDataList.expiredDate, dateTimeFormatter)
                                .withZoneSameInstant(japanZoneId)
                            // フォーマットに従った文字列表記
                            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                            binding.layoutLogoAndMyName.expiredDateTime.text = zonedDateTime.format(formatter)
                            binding.layoutLogoAndMyName.expiredDateText.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            // The loading flag is cleared only after every field is filled, so the
                            // loading dialog stays up while the views are written.
                            isSetQRCode.accept(false)
                            // The label is reset to white above, and this timer turns it red at
                            // expiry, so a refreshed QR code also resets the colour.
                            setQRCodeLimitTimer(qrDataList.expiredDate)
                        } catch (e: WriterException) {
                            isSetQRCode.accept(false)
                            presentErrorView(e)
                        }
                    }
                }
            ).addTo(disposable)
    }

    /**
     * A new adapter is built for every non-empty emission, so each refresh replaces the whole list
     * and no items are merged.
     */
    private fun subscribeEventList() {

        store.eventData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onNext = { eventResponseData ->
                    if (eventResponseData.toNullable() != null) {
                        val eventDataList = eventResponseData.toNullable() ?: return@subscribeBy

                        // The activity is passed twice: once as the context and once as the
                        // EventItemPresenter that receives button taps.
                        adapter = EventItemAdapter(eventDataList, this,this)
                        binding.eventRecyclerView.layoutManager =
                            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        binding.eventRecyclerView.adapter = adapter
                        isSetEventList.accept(false)
                    }
                }
            ).addTo(disposable)

    }


    /**
     * If the bytes are null, or BitmapFactory cannot decode them, a null bitmap is set and the
     * image view is cleared.
     */
    private fun setQRCodeToImageView(decodedQRCode: ByteArray?) {
        try {
            val barcodeBitmap = if (decodedQRCode != null) {
                BitmapFactory.decodeByteArray(decodedQRCode, 0, decodedQRCode.size)
            }else {
                null
            }
            binding.layoutQrCode.setImageBitmap(barcodeBitmap)
            // A zoom dialog recreated with this screen (rotation) shows the reloaded image.
            (supportFragmentManager.findFragmentByTag("ZoomQrCodeDialogFragment") as? ZoomQrCodeDialogFragment)?.setQrCodeDrawable(binding.layoutQrCode.drawable)
        } catch (e: WriterException) {
            Logger.d(e.toString())
        }
    }

    private fun setupImageZoom() {
        binding.layoutQrCode.setOnClickListener {
            val imageDrawable = binding.layoutQrCode.drawable
            showImageZoomDialog(imageDrawable)
        }
    }

    /**
     * The drawable is taken from the image view when the user taps it, so the dialog shows
     * whatever QR image is on screen at that moment.
     */
    private fun showImageZoomDialog(imageDrawable: Drawable?) {
        val imageZoomFragment = ZoomQrCodeDialogFragment().apply {
            setQrCodeDrawable(imageDrawable)
            setDismissListener(this@DigitalMembershipCardActivity)
        }
        imageZoomFragment.show(supportFragmentManager, "ZoomQrCodeDialogFragment")
    }


    private fun manageLoadingFragment() {
        NewXLoadingDialogFragment.subscribePresentingLoading(
            supportFragmentManager,
            listOf(isSetEventList, isSetQRCode),
            isResuming,
        ).addTo(disposable)
    }

    /**
     * Every failure opens a separate error activity. This screen stays underneath it.
     */
    private fun presentErrorView(error: Throwable) {
        val pageTitle = getString(R.string.digital_membership_text)
        startActivity(
            NewXErrorActivity.createIntent(
                this,
                pageTitle,
                NewXErrorViewErrorCode.buildFrom(error),
                true
            )
        )
    }

    /**
     * If there is no URL config or no how-to URL, the tap does nothing.
     */
    private fun goToWebPage() {

        val config = Settings.getUrlsConfigEntity(this)
        var url: String? = null
        if (config != null) {
            url = config.howToUseMembershipCardURL
        }
        if (url != null) {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", getString(R.string.how_to_use_membership_title))
            startActivity(intent)
        }
    }

    /**
     * The delay is the absolute difference in whole epoch seconds, so it is never negative. For
     * example, an expiry 30 minutes away gives a 1800-second timer.
     */
    private fun setQRCodeLimitTimer(dateTimeString: String) {
        // 2つの時刻の間の時間を計算

        val exDT = ZonedDateTime.parse(dateTimeString)
        val dateTimeNow = ZonedDateTime.now()

        val absoluteDuration = Math.abs(exDT.toEpochSecond() - dateTimeNow.toEpochSecond())

        // Cancels any earlier timer first, so that only the timer for the newest expiry can change
        // the label.
        setQRCodeLimitTimerDisposable?.dispose()

        // ExpiredDateTimeと現在の時刻の差分をタイマーに設定
        setQRCodeLimitTimerDisposable = Observable.timer((absoluteDuration), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    binding.layoutLogoAndMyName.expiredDateText.text = getString(R.string.expired_date_limit_text)
                    binding.layoutLogoAndMyName.expiredDateText.setTextColor(ContextCompat.getColor(this, R.color.red))
                }
            ).addTo(disposable)
    }

    /**
     * The URL is opened unchanged. Only status buttons may have identity parameters added.
     */
    override fun onClickLinkButton(url: String) {

        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", getString(R.string.digital_membership_title))
        startActivity(intent)
    }

    /**
     * The intent is created before the check so that the MyLanvalin path can start it only after
     * the async parameter fetch succeeds.
     */
    override fun onClickStatusButton(url: String) {

        val intent = Intent(this, WebviewActivity::class.java)

        // URLの検査
        if (isMyLanvalinUrl(url)) {
            Logger.d("URLに${getString(R.string.mydaiwa_domain)}が含まれています") // ログ出力
            transitionMyLanvalin(url,intent)
        } else {
            Logger.d("URLに${getString(R.string.mydaiwa_domain)}が含まれていません") // ログ出力

            intent.putExtra("url", url)
            intent.putExtra("title", getString(R.string.digital_membership_title))
            startActivity(intent)
        }

    }

    private fun isMyLanvalinUrl(url: String): Boolean {
        val domain = getString(R.string.mydaiwa_domain).trim()
        // The resource may be a bare host or a full URL. A bare host has no parsed host, so the
        // raw string is used with trailing slashes removed.
        val domainHost = (Uri.parse(domain).host ?: domain).trimEnd('/').lowercase()
        if (domainHost.isEmpty()) return false
        // URLs without a host, such as relative or unparsable ones, are never treated as MyLanvalin
        // links.
        val host = Uri.parse(url).host?.lowercase() ?: return false
        return host == domainHost || host.endsWith(".$domainHost")
    }

    /**
     * If the identity fetch fails, the error screen opens and no web view is started.
     */
    private fun transitionMyLanvalin(url: String, intent: Intent){

        addParamsToMyLanvalin(url)
            .subscribeBy( onError = {
                presentErrorView(it)
            }, onSuccess = { changedURL ->
                intent.putExtra("url", changedURL)
                intent.putExtra("title", getString(R.string.digital_membership_title))
                startActivity(intent)
            }).addTo(disposable)
    }

    /**
     * Fetches the Cognito identity and tokens on the io scheduler. Each returned entry is appended
     * to the URL as a query parameter, using toString on both the key and the value. If the map is
     * null, the URL is rebuilt with nothing added.
     */
    private fun addParamsToMyLanvalin(url: String): Single<String> {

        return CognitoFetchHelper.fetchCognitoIdentityWithTokensRx()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { headers ->

                val uriBuilder =  Uri.parse(url)?.buildUpon()
                if (uriBuilder != null) {
                    if (headers != null) {
                        headers.forEach { key, value ->
                            uriBuilder.appendQueryParameter(key.toString(), value.toString())
                        }
                    }
                    Single.just(uriBuilder.build().toString())
                } else {
                    Single.just(url)
                }
            }
            .doOnError { error ->
                Logger.d(error.toString())
            }
    }

    /**
     * Back always goes to TopActivity rather than to the previous screen.
     */
    override fun onBackPressed() {
        backToTop()
    }

    fun backToTop() {
        val intent = Intent(this, TopActivity::class.java)
        // すでに生成されている古いActivityは削除するFlag
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Reacts only to true values. It clears both loading flags first, so the loading dialog is not
     * left open. The maintenance screen opens only if the store holds both a message and a period
     * string; otherwise the user stays here.
     */
    private fun subscribeMaintenance() {
        store.isMembershipMaintenance
            .filter{ it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                isSetQRCode.accept(false)
                isSetEventList.accept(false)
                val message = store.membershipMaintenanceMessage.value as? String ?: return@subscribeBy
                val period = store.membershipMaintenancePeriod.value as? String ?: return@subscribeBy
                startActivity(NewXMaintenanceActivity.createIntent(this, message, period))
                finish()
            }
            .addTo(disposable)
    }
    /**
     * The identity fetch runs on an IO coroutine, and every UI step is moved back to the main
     * dispatcher. A failure shows the exception message and recovery suggestion in an alert.
     */
    private fun openWebViewMemberEditAccount() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = kotlin.runCatching { CognitoFetchHelper().fetchCognitoIdentityWithTokens() }
            if (result.isFailure) {
                CoroutineScope(Dispatchers.Main).launch {
                    val exception = result.exceptionOrNull() as AuthException
                    AlertDialog.Builder(this@DigitalMembershipCardActivity)
                        .setTitle(exception.message)
                        .setMessage(exception.recoverySuggestion)
                        .setPositiveButton("OK") { _, _ -> }
                        .create().show()
                }
            }
            if (result.isSuccess) {
                val results = result.getOrNull()
                CoroutineScope(Dispatchers.Main).launch {
                    // editAccountUrl is already a Uri, so buildUpon works on a copy and adds the
                    // identity entries to it as query parameters.
                    val config = Settings.getUrlsConfigEntity(this@DigitalMembershipCardActivity)
                    var urlEntity: Uri.Builder? = null
                    if (config != null) {
                        val url = config.editAccountUrl
                        if (url != null) {
                            urlEntity = url.buildUpon()
                        }
                    }
                    if (urlEntity != null) {
                        // Called before the web view starts: this screen finishes and TopActivity
                        // comes forward, and the account edit page then opens on top of
                        // TopActivity.
                        backToTop()
                        results!!.forEach {
                            urlEntity.appendQueryParameter(it.key, it.value)
                        }
                        val intent = Intent(this@DigitalMembershipCardActivity, AuthenticationWebviewActivity::class.java)
                        intent.putExtra("url", urlEntity.toString())
                        intent.putExtra("title", "MyLANVALIN")
                        startActivity(intent)
                    }
                }
            }
        }
    }

}
