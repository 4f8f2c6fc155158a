/*
 * A dialog that adjusts a water-depth correction value, kept in tenths and shown with one decimal
 * place, using plus and minus buttons bounded by min and max. Sending first reads the reel's user
 * config, sets depthCalibration to the chosen value and writes the whole config back to the
 * connected tackle. While these requests run, the isLoading relay drives a child loading dialog.
 * Every Rx subscription goes into one CompositeDisposable, which is disposed in onDestroy. The
 * companion show method opens the dialog and passes the starting value in as an argument.
 */
package com.lanvalin.official.wakasagi.fragment.live

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.R
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.databinding.FragmentWakasagiWaterDepthCorrectionDialogBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.utils.windowFullFill
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.utils.ScreenBrightnessManager
import com.lanvalin.official.utils.isResuming
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class WakasagiWaterDepthCorrectionDialogFragment : RxDialogFragment() {
    private var _binding: FragmentWakasagiWaterDepthCorrectionDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, and the !! throws if it is read outside
     * that window.
     */
    private val binding: FragmentWakasagiWaterDepthCorrectionDialogBinding
        get() = _binding!!

    /**
     * Stored in tenths, so 125 means 12.5, and the limits 10 and 999 below are inclusive.
     */
    private var correctionValue: Int = 0
    private val max: Int = 999
    private val min: Int = 10
    private val mrManager = MReelManager.instance
    private val commonReelStore = CommonReelStore.instance
    /**
     * Starts as false, so no loading dialog appears until a request pushes true.
     */
    private val isLoading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWakasagiWaterDepthCorrectionDialogBinding.inflate(inflater)

        arguments?.let {
            // If the key is absent, getInt returns 0, which falls below min and disables the minus
            // button below.
            correctionValue = it.getInt(ARG_COLLECTION_VALUE_KEY)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loadingの表示管理
        manageLoadingFragment()
        // 数値のテキストを設定
        setUpCorrectionValueLabel()
        // Sets the starting button state, and because when stops at the first match, at most one
        // button is disabled.
        when {
            correctionValue <= min -> {
                binding.decrementButton.updateEnableState(false)
            }
            correctionValue >= max -> {
                binding.incrementButton.updateEnableState(false)
            }
            else -> {
                // DO NOTHING
            }
        }

        // ＋のアクション
        binding.incrementButton.setOnClickListener {
            if (correctionValue < max) {
                correctionValue += 1
                setUpCorrectionValueLabel()
            } else {
                // DO NOTHING
                return@setOnClickListener
            }
            // Stepping from 998 to 999 reaches max and disables plus, while any other step
            // re-enables minus if it had been disabled at the minimum.
            if (correctionValue == max) {
                binding.incrementButton.updateEnableState(false)
            } else {
                if (!binding.decrementButton.isEnabled && correctionValue < max) {
                    binding.decrementButton.updateEnableState(true)
                }
            }
        }

        // ーのアクション
        binding.decrementButton.setOnClickListener {
            if (correctionValue > min) {
                correctionValue -= 1
                setUpCorrectionValueLabel()
            } else {
                // DO NOTHING
                return@setOnClickListener
            }
            // Stepping down to exactly min disables minus, while leaving max re-enables a disabled
            // plus.
            if (correctionValue == min) {
                binding.decrementButton.updateEnableState(false)
            } else {
                if (!binding.incrementButton.isEnabled && correctionValue < max) {
                    binding.incrementButton.updateEnableState(true)
                }
            }
        }

        // リールに送信ボタンのアクション
        binding.sendReelButton.setOnClickListener {
            // A request is sent only when a connected tackle id is present, and otherwise an error
            // alert is shown instead.
            commonReelStore.connectedTackleId.value?.toNullable()?.let {
                requestUserConfigReadAndSend(it)
            } ?: run {
                // エラーダイアログ
                AlertDialog.Builder(context)
                    .setTitle(R.string.reel_error_sub_title)
                    .setMessage(getString(R.string.error_text_e001))
                    .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                    .create()
                    .show()
            }
        }

        // 閉じるボタンのアクション
        binding.closeButton.setOnClickListener {
            // Closing also clears the pop-up flag and schedules the brightness switch, the same as
            // the OK action on the success dialog.
            dismiss()
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            ScreenBrightnessManager.isShowPopUp = false
        }
    }

    /**
     * Does a read-modify-write so that the other config fields keep the reel's current values. The
     * send subscription nests inside the read's success handler, and loading turns off briefly
     * between the two requests. Either failure shows the same error dialog.
     */
    private fun requestUserConfigReadAndSend(selectedTackleId: String) {
        isLoading.accept(true)
        mrManager
            .requestUserConfigReadForWakasagi(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoading.accept(false)
                    showErrorSendUserConfigDialog()
                },
                onSuccess = { resModel ->
                    Logger.d("User config read is: ${resModel.config}")
                    isLoading.accept(false)
                    // ユーザー設定の読取しbytesの値更新
                    val bytes = resModel.config.apply {
                        // 水深補正値を設定
                        depthCalibration = correctionValue.toUShort()
                    }
                    isLoading.accept(true)
                    // 設定を送信する
                    mrManager
                        .requestUserConfigSendForWakasagi(selectedTackleId, bytes)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                Logger.d("水深補正値送信失敗" + it)
                                isLoading.accept(false)
                                showErrorSendUserConfigDialog()
                            },
                            onSuccess = {
                                isLoading.accept(false)
                                showSuccessUpdateMyTackleDialog()
                            }
                        )
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }

    private fun setUpCorrectionValueLabel() {
        (correctionValue / 10.0).let {
            // For example, 125 becomes 12.5 and is shown as "12.5".
            binding.correctionValueLabel.text = String.format("%.1f", it)
        }
    }

    /**
     * Uses requireContext, so it must only run while the fragment is attached. The tint is black
     * when enabled and gray when disabled.
     */
    private fun Button.updateEnableState(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        if (isEnabled) {
            this.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black))
        } else {
            this.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray))
        }
    }

    private fun showSuccessUpdateMyTackleDialog() {
        isLoading.accept(false)
        // Loading is cleared even when the fragment has lost its context and no dialog can be
        // shown.
        if (context == null) return
        AlertDialog.Builder(context!!)
            .setTitle(R.string.main_unit_setting_sending_completion_title)
            .setMessage(R.string.main_unit_setting_sending_completion_message)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                dismiss()
                ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
                ScreenBrightnessManager.isShowPopUp = false
            }
            .create()
            .show()
    }

    private fun showErrorSendUserConfigDialog() {
        isLoading.accept(false)
        if (context == null) return
        // Not cancelable, so the user must tap OK, which only closes the alert and leaves this
        // dialog open for another try.
        AlertDialog.Builder(context!!)
            .setTitle(R.string.mreel_setting_main_unit_sending_error_title)
            .setMessage(R.string.mreel_setting_main_unit_sending_error_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ -> }
            .create()
            .show()
    }

    private fun manageLoadingFragment() {
        // Links the isLoading relay to the loading dialog in childFragmentManager, and the
        // subscription is disposed together with the request subscriptions.
        NewXLoadingDialogFragment.subscribePresentingLoading(
            this.childFragmentManager,
            listOf(isLoading),
            this.isResuming(),
            false
        ).addTo(disposable)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the dialog window is resized each time it becomes visible.
        windowFullFill()
    }

    override fun onDestroy() {
        // Disposing here also cancels any read or send that is still in flight.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_COLLECTION_VALUE_KEY = "ARG_COLLECTION_VALUE_KEY"

        fun show(manager: FragmentManager, collectionValue: Int) {
            // Returns without action if the manager is destroyed or a fragment already uses this
            // tag, which prevents stacked duplicates. showNow adds the dialog synchronously.
            if (manager.isDestroyed) return
            if (manager.findFragmentByTag("WakasagiWaterDepthCorrectionDialogFragment") as? RxDialogFragment != null) return
            WakasagiWaterDepthCorrectionDialogFragment().also {
                it.arguments = Bundle().apply {
                    putInt(ARG_COLLECTION_VALUE_KEY, collectionValue)
                }
                it.showNow(manager, "WakasagiWaterDepthCorrectionDialogFragment")
            }
        }
    }
}
