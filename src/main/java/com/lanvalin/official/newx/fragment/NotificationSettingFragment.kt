/*
 * Shows the settings screen for one tackle, chosen by the id passed in its arguments, with the
 * tackle's card and a switch for casting-distance notification that is stored per tackle in local
 * storage. On view creation, the combined stream of the store's tackle list and the connected
 * tackle id redraws the card and re-wires its buttons. Two more subscriptions refresh the card's
 * last-updated text, one when a connection completes and one when log data has been received. All
 * subscriptions go into one CompositeDisposable, which onDestroyView clears before the binding is
 * dropped.
 */
package com.lanvalin.official.newx.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentNotificationSettingBinding
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.newx.NewXLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.isResuming
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class NotificationSettingFragment : ReelConnectableFragment() {
    companion object {
        /**
         * Puts the id into the fragment's arguments through the generated builder, and
         * AutoBundle.bind in onCreate reads it back into selectedTackleId.
         */
        fun create(selectedTackleId: String): NotificationSettingFragment {
            return NotificationSettingFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }

    private var _binding: FragmentNotificationSettingBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so callbacks that can outlive the
     * view check _binding first.
     */
    private val binding get() = _binding!!

    private val store: NewXStorable = NewXStore.getInstance()
    private val disposable = CompositeDisposable()

    @AutoBundleField
    lateinit var selectedTackleId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lateinit selectedTackleId, or that read throws.
        AutoBundle.bind(this)
        setOnBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeViewChange()
        setOnChangedListener()
        setNotificationSetting()
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.notification_setting_screen_name))
        subscribeConnectTackle()
        subscribeLogDataNone()
    }

    override fun onDestroyView() {
        // Released so the view tree is not retained. Subscriptions are cleared here and made again
        // in onViewCreated; the subscriptions below still check _binding for null.
        disposable.clear()
        _binding = null
        super.onDestroyView()
    }

    private fun subscribeViewChange() {
        // combineLatest emits only once both sources have emitted at least once, and after that on
        // every change to either source.
        Observables.combineLatest(
            store.myTackles,
            commonReelStore.connectedTackleId
        )
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { (myTackles, connectedTackleId) ->
                // Fall back to the offline cache when the tackle is not in the live list
                val myTackle = myTackles.find { it.tackleId == selectedTackleId }
                    ?: store.myTacklesOfflineValue.find { it.tackleId == selectedTackleId }
                    ?: return@subscribe
                setMyTackleView(myTackle, connectedTackleId.toNullable())
                // Runs on every emission, so each listener is replaced with one that captures the
                // latest entity.
                setOnClickButton(myTackle)
            }.addTo(disposable)
    }

    private fun setMyTackleView(
        myTackle: NewXMyTackleEntity,
        connectedTackleId: String?
    ) {
        binding.myTackleLayout.apply {
            // The timestamp is written onto the entity before setMyTackle so the card can use it;
            // the cast throws if the host is not NewXActivity.
            myTackle.updatedAtLocalStorage =
                (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
            setMyTackle(myTackle, connectedTackleId)
        }
    }

    private fun setOnClickButton(myTackle: NewXMyTackleEntity) {
        val activity = (activity as NewXActivity)

        binding.returnButton.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.myTackleLayout.setOnTapBluetoothIcon {
            connectOrDisconnectToMyTackle(myTackle)
        }

        binding.faqLayout.faqText.apply {
            setOnClickListener {
                activity.startFAQWebView()
            }
            // Assigning the flags replaces any other paint flags with underline alone.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun setOnChangedListener() {
        // If the fragment is detached, no listener is set and switch changes are not saved.
        val context = this.context ?: return
        binding.castingDataNotificationSwitch.setOnCheckedChangeListener { _, checked ->
            (NewXLocalStorage(context)).setNewXSettingFlyingDistanceNotification(
                selectedTackleId,
                checked
            )
            Logger.d("tackleId:${selectedTackleId},キャスト飛距離設定：${if (checked) "ON" else "OFF"}")
        }
    }

    private fun setNotificationSetting() {
        val context = this.context ?: return
        binding.castingDataNotificationSwitch.isChecked =
            (NewXLocalStorage(context)).getNewXSettingFlyingDistanceNotification(
                selectedTackleId
            )
    }

    private fun setOnBackPressed() {
        // Registered disabled (false) and tied to this fragment's lifecycle, so it does not handle
        // back presses until something enables it.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun subscribeConnectTackle() {
        completeConnectDate
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // This chain has no lifecycle binding, so an emission can arrive after the view is
                // gone.
                if (_binding == null) return@subscribe
                binding.myTackleLayout.apply {
                    setLastUpdatedText(updateDateText(it))
                }
            }.addTo(disposable)
    }

    private fun subscribeLogDataNone() {
        store.logDataStatus
            .filter { status -> status == NewXLogDataStatus.Received }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (_binding == null) return@subscribe
                // Reads the current connected id directly; nothing is done when no tackle is
                // connected.
                val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable()
                    ?: return@subscribe
                (activity as? NewXActivity)?.getUpdatedAtLocalStorage(
                    connectedTackleId
                )?.let {
                    // If no date text can be built, the last-updated text keeps its current value.
                    val text = updateDateText(it) ?: return@let
                    binding.myTackleLayout.apply {
                        setLastUpdatedText(text)
                    }
                }
            }.addTo(disposable)
    }
}
