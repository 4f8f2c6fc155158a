/*
 * Shows one saved reel as a card: its name, a thumbnail, a last-updated line, a Bluetooth
 * connection icon and a product name. setMyTackle fills every field on each bind. The thumbnail
 * comes from a storage key when the user is signed in online and an image path exists; otherwise
 * it is picked from bundled drawables by model number or product name. The product name is set
 * directly for some reel types, and otherwise fetched in the background from the GraphQL
 * repository (online) or the offline settings store. Those results are checked against the bound
 * position and cancelled through the shared CompositeDisposable on the next bind, so a reused card
 * never shows another reel's name.
 */
package com.lanvalin.official.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.loadAmplifyStorageKey
import com.lanvalin.official.R
import com.lanvalin.official.databinding.LayoutMyTackleBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.fragment.setting.MReelProductNameMaster
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiProductNameMaster
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Each constructor must assign graphQLQueryRepository and call init before any setter is used,
 * because every setter writes through the lateinit binding.
 */
class MyTackleView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        graphQLQueryRepository = GraphQLQueryRepository(context)
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        graphQLQueryRepository = GraphQLQueryRepository(context)
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        graphQLQueryRepository = GraphQLQueryRepository(context)
        init(attrs, defStyle)
    }

    /**
     * Has no initializer, so all three constructors assign it. Kotlin requires this for a val.
     */
    private val graphQLQueryRepository: GraphQLQueryRepository
    private lateinit var binding: LayoutMyTackleBinding
    /**
     * Holds the subscriptions of the current bind only. setMyTackle clears it before starting new
     * ones.
     */
    private val disposable = CompositeDisposable()
    private var onTapBluetoothIcon: (() -> Unit)? = null
    /**
     * Marks which list position this view was last bound to. Async callbacks compare their own
     * captured position with it and drop results from an older bind.
     */
    private var position: Int? = null

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val inflater = LayoutInflater.from(context)
        // Inflates with attachToParent true, so the layout's views become children of this
        // ConstraintLayout.
        binding = LayoutMyTackleBinding.inflate(inflater, this, true)
        // The listener reads onTapBluetoothIcon when a tap happens, so a callback set later still
        // takes effect. Until one is set, a tap does nothing.
        binding.bluetoothImage.setOnClickListener {
            onTapBluetoothIcon?.invoke()
        }
    }

    /**
     * setMyTackle also writes lastUpdatedText, so this must be called after it for the custom text
     * to stay.
     */
    fun setLastUpdatedText(LastUpdated: String) {
        binding.lastUpdatedText.setText(LastUpdated);
    }

    fun setMyTackle(myTackle: NewXMyTackleEntity, connectedTackleId: String?, position: Int? = null) {
        // clear cancels the previous bind's in-flight requests but keeps the container usable for
        // this bind, unlike dispose.
        disposable.clear()
        binding.tackleNameText.setText(myTackle.tackleName)
        this.position = position

        // The remote image is used only when the login state is none of the three listed and
        // reelImagePath is non-empty. Every other case falls back to a bundled drawable.
        if (Utils.checkLoginOnlineState(context) != LoginOnlineState.LoginOffline
            && Utils.checkLoginOnlineState(context) != LoginOnlineState.LogoutOffline
            && Utils.checkLoginOnlineState(context) != LoginOnlineState.LogoutOnline
            && myTackle.reelImagePath != ""
        ) {
            binding.thumbnailImage.loadAmplifyStorageKey(myTackle.reelImagePath)
        } else {
            // Stays empty when productName matches none of the branches below. Some different
            // product names share one code.
            var num = ""
            when (myTackle.productName) {
                // CASTING 事前添付ID
                "CRS-C +MG/WH G" -> num = "CTW612268"
                "CRS-C a" -> num = "CTW612428"
                "CRS-C +MG/RD G" -> num = "CTW612251"

                // IMZ100 事前添付ID
                "25IMZ_TW100-C" -> num = "_________B50303J"
                "25IMZ_TW100H-C" -> num = "_________B50302J"
                "25IMZ_TW100HL-C" -> num = "_________B51302J"
                "25IMZ_TW100L-C" -> num = "_________B51303J"
                "25IMZ_TW100XH-C" -> num = "_________B50301J"
                "25IMZ_TW100XHL-C" -> num = "_________B51301J"
                // 水滴パワー 事前添付ID
                "IM Z TW200H-C" -> num = "_________B50504J"
                "IM Z TW200HL-C" -> num = "_________B51504J"
                "IM Z TW200XH-C" -> num = "_________B50505J"
                "IM Z TW200XHL-C" -> num = "_________B51505J"
                // IM-Zリミットブレーカー 事前添付ID
                "IM Z LIMITBREAKER XH TW HD-C" -> num = "_________B50503J"
                "IM Z LIMITBREAKER XHL TW HD-C" -> num = "_________B51503J"

                // Crystia 25Yベイトリール 事前添付ID
                "25CRYSTIA-CRS-C+" -> num = "CTW612251"
                "25CRYSTIA-CRS-Ca" -> num = "CTW612428"
                // Tierra 事前添付ID
                "25KOHGA 150-C" -> num = "H16101J"
                "25KOHGA 150L-C" -> num = "H17101J"
                "25TIERRA 150-C" -> num = "H16104J"
                "25TIERRA 150L-C" -> num = "H17104J"
                "25TIERRA 300-C" -> num = "H10304J"
                "25TIERRA 300L-C" -> num = "H11304J"
                // SALTIGA 事前添付ID
                "25SALTGA 100-C" -> num = "H12106J"
                "25SALTIGA 100-C" -> num = "H12106J"
                "25SALTGA 100L-C" -> num = "H13106J"
                "25SALTIGA 100L-C" -> num = "H13106J"
                "25SALTGA 300-C" -> num = "H12306J"
                "25SALTGA 300L-C" -> num = "H13306J"
                "25SALTIGA 300-C" -> num = "H12306J"
                "25SALTIGA 300L-C" -> num = "H13306J"
            }
            // With no model number, the code derived from productName picks the image. For
            // example, "25TIERRA 150-C" gives "H16104J", which gives reel_image_tierra_150. An
            // unmatched name leaves num empty and hits the else default.
            if (myTackle.modelNum == "") {
                when (num) {
                    "CTW612268" -> R.drawable.crystia25y_ctw612268
                    "CTW612428" -> R.drawable.crystia25y_ctw612428
                    "CTW612251" -> R.drawable.crystia25y_ctw612251
                    "H16101J" -> R.drawable.reel_image_kohga_150
                    "H17101J" -> R.drawable.reel_image_kohga_150_l
                    "H16104J" -> R.drawable.reel_image_tierra_150
                    "H17104J" -> R.drawable.reel_image_tierra_150_l
                    "H10304J" -> R.drawable.reel_image_tierra_300
                    "H11304J" -> R.drawable.reel_image_tierra_300_l
                    "H12106J" -> R.drawable.reel_image_saltiga_100
                    "H13106J" -> R.drawable.reel_image_saltiga_100_l
                    "H12306J" -> R.drawable.reel_image_saltiga_300
                    "H13306J" -> R.drawable.reel_image_saltiga_300_l
                    "_________B50303J" -> R.drawable.imz100_right
                    "_________B50302J" -> R.drawable.imz100_right
                    "_________B51302J" -> R.drawable.imz100_left
                    "_________B51303J" -> R.drawable.imz100_left
                    "_________B50301J" -> R.drawable.imz100_right
                    "_________B51301J" -> R.drawable.imz100_left
                    "_________B50504J" -> R.drawable.reel_image_24im_z_tw_200h_c_b
                    "_________B51504J" -> R.drawable.reel_image_24im_z_tw_200hl_c_b
                    "_________B50505J" -> R.drawable.reel_image_24im_z_tw_200h_c_b
                    "_________B51505J" -> R.drawable.reel_image_24im_z_tw_200hl_c_b
                    "_________B50503J" -> R.drawable.reel_image_imz_lb_tw_hd_c
                    "_________B51503J" -> R.drawable.reel_image_imz_lb_tw_hd_c
                    else -> R.drawable.reel_image_imz_lb_tw_hd_c
                }.also { binding.thumbnailImage.setImageResource(it) }
            } else {
                // A non-empty modelNum takes precedence over the product name. Unknown values get
                // the same default drawable.
                binding.thumbnailImage.setImageResource(
                    when (myTackle.modelNum) {
                        "CTW612268" -> R.drawable.crystia25y_ctw612268
                        "CTW612428" -> R.drawable.crystia25y_ctw612428
                        "CTW612251" -> R.drawable.crystia25y_ctw612251
                        "H16101J" -> R.drawable.reel_image_kohga_150
                        "H17101J" -> R.drawable.reel_image_kohga_150_l
                        "H16104J" -> R.drawable.reel_image_tierra_150
                        "H17104J" -> R.drawable.reel_image_tierra_150_l
                        "H10304J" -> R.drawable.reel_image_tierra_300
                        "H11304J" -> R.drawable.reel_image_tierra_300_l
                        "H12106J" -> R.drawable.reel_image_saltiga_100
                        "H13106J" -> R.drawable.reel_image_saltiga_100_l
                        "H12306J" -> R.drawable.reel_image_saltiga_300
                        "H13306J" -> R.drawable.reel_image_saltiga_300_l
                        "_________B50303J" -> R.drawable.imz100_right
                        "_________B50302J" -> R.drawable.imz100_right
                        "_________B51302J" -> R.drawable.imz100_left
                        "_________B51303J" -> R.drawable.imz100_left
                        "_________B50301J" -> R.drawable.imz100_right
                        "_________B51301J" -> R.drawable.imz100_left
                        "_________B50504J" -> R.drawable.reel_image_24im_z_tw_200h_c_b
                        "_________B51504J" -> R.drawable.reel_image_24im_z_tw_200hl_c_b
                        "_________B50505J" -> R.drawable.reel_image_24im_z_tw_200h_c_b
                        "_________B51505J" -> R.drawable.reel_image_24im_z_tw_200hl_c_b
                        "_________B50503J" -> R.drawable.reel_image_imz_lb_tw_hd_c
                        "_________B51503J" -> R.drawable.reel_image_imz_lb_tw_hd_c
                        else -> R.drawable.reel_image_imz_lb_tw_hd_c
                    }
                )
            }
        }

        // A null local update time is formatted as an empty string instead of failing.
        binding.lastUpdatedText.setText(
            context.getString(
                R.string.last_updated_history_date,
                myTackle.updatedAtLocalStorage ?: ""
            )
        )

        // A null connectedTackleId always gives the off icon, so a card is shown as connected only
        // when its tackleId equals a real connected id.
        val bluetoothImg = if (connectedTackleId != null && myTackle.tackleId == connectedTackleId) {
            R.drawable.bluetooth_on
        } else {
            R.drawable.bluetooth_off
        }
        // Cleared before any product-name source runs. This removes the previous bind's text and
        // lets the emptiness check at the end decide whether to apply the fallback.
        binding.productNameText.setText("")
        binding.bluetoothImage.setImageResource(bluetoothImg);

        // These two types use productName as stored, with ideographic spaces (U+3000) turned into
        // ASCII spaces. The return skips both the remote lookup and the model-number fallback.
        if (myTackle.reelType == NewXMyTackleReelType.CASTING
            || myTackle.reelType == NewXMyTackleReelType.IMZ100) {
            binding.productNameText.setText(myTackle.productName.replace("\u3000", " "))
            return
        }

        // Wakasagi names come only from their master table by modelNum. Nothing is fetched.
        if (myTackle.reelType == NewXMyTackleReelType.WAKASAGI) {
            binding.productNameText.setText(
                WakasagiProductNameMaster.getProductNameFrom(myTackle.modelNum)
            )
            return
        }

        // Online path. The settings query runs on the io scheduler, its result is decoded into the
        // series setting, and it is delivered on the main thread.
        if (!Utils.checkLoginOnlineState(context).isLogoutOrOffline()) {
            graphQLQueryRepository.getTackleSettings(myTackle.tackleId)
                .map { MyTackleSettingDataCode.MReelSeries.decodeFrom(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { seriesSetting ->
                        // Rxのマルチスレッドによる非同期問題から必ずしもcallbackの順番が保証されない
                        // 未来のpositionが来た場合無視することで表示問題を回避する。
                        if (this.position == position) {
                            // Uses the decoded series name, with the same U+3000 replacement as
                            // the casting path.
                            binding.productNameText.setText(
                                seriesSetting.dataDetail.name.replace("\u3000", " ")
                            )
                        }
                    },
                    onError = { t ->
                        Logger.e(t, "getTackleSettings failed")
                    }
                ).addTo(disposable)
        } else {
            // Offline path. It reads this tackle's stored offline setting on an io thread. An
            // error, such as no stored record, leaves the text unchanged.
            MReelManager.getInstance().localStorageRepository.userOfflineSettingDao.get(myTackle.tackleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { userOfflineSetting ->
                        val tackleSetting = userOfflineSetting.reelInfoParams?.reelMyTackleCurrentModel
                        if (!tackleSetting.isNullOrEmpty() && this.position == position) {
                            // Only a non-empty stored model name replaces the text, and only if
                            // this view still shows the same position.
                            binding.productNameText.setText(tackleSetting)
                        }
                    },
                    onError = { t ->
                        // 未登録時のエラーの時表示しない
                    }
                ).addTo(disposable)
        }

        // Both lookups deliver through observeOn(mainThread), so their results arrive after this
        // method returns. The text is still empty here, and the master name is shown first, then
        // replaced by a successful lookup.
        if (binding.productNameText.text.isEmpty()) {
            binding.productNameText.setText(
                MReelProductNameMaster.getProductNameFrom(myTackle.modelNum)
            )
        }
    }

    /**
     * Replaces any earlier callback. The click listener set in init invokes the latest one.
     */
    fun setOnTapBluetoothIcon(onTapBluetoothIcon: () -> Unit) {
        this.onTapBluetoothIcon = onTapBluetoothIcon
    }

    /**
     * @see View.VISIBLE
     * @see View.INVISIBLE
     * @see View.GONE
     */
    fun setIconVisibility(visibility: Int) {
        // Affects only the Bluetooth icon and takes one of the View visibility constants.
        binding.bluetoothImage.visibility = visibility
    }
}
