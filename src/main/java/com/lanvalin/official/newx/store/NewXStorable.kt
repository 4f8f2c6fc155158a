/*
 * Declares shared reactive state as RxRelay fields that implementers provide and callers both read
 * and push into. BehaviorRelay fields keep their latest value and replay it to each new
 * subscriber. PublishRelay fields carry one-shot events that only current subscribers receive.
 * Values that may be absent are wrapped in koptional Optional, because relays cannot emit null.
 * The default getters read the current relay values and substitute a fallback when a relay has not
 * received anything yet.
 */
package com.lanvalin.official.newx.store

import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.amazonaws.amplify.generated.graphql.UpdateMyTackleMutation
import com.lanvalin.official.entity.BadgesEntity
import com.lanvalin.official.entity.ListBadgesEntity
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.entity.NewXMyTackleDetailEntity
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.digitalmembership.EventData
import com.lanvalin.official.newx.model.entity.digitalmembership.QRData
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MasterBrakeSetting
import com.lanvalin.official.newx.model.entity.setting.MasterDeviceSetting
import com.lanvalin.official.newx.model.entity.setting.MasterLineSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

interface NewXStorable {
    val isForeground: BehaviorRelay<Boolean>
    val networkConnectStatus: BehaviorRelay<Boolean>
    val loginStatus: BehaviorRelay<Boolean>
    val qrData: BehaviorRelay<Optional<QRData>>
    val isProcessingAlertNotifyRequest: BehaviorRelay<Boolean>
    /**
     * BehaviorRelay.value is null until the first accept, so an unset relay counts as false here,
     * the same as an explicit false.
     */
    val isProcessingAlertNotifyRequestValue get() = isProcessingAlertNotifyRequest.value == true

    /**
     * True only while logDataStatus holds Receiving; it goes through logDataStatusValue, so an
     * empty relay reads as UnReceived and yields false.
     */
    val isProcessingReceivedLogData
        get() = logDataStatusValue == NewXLogDataStatus.Receiving

    /**
     * True if either the log data transfer or an alert notify request is in progress; both inputs
     * default to false when their relays are empty.
     */
    val isProcessingAnyReceivedData
        get() = isProcessingReceivedLogData || isProcessingAlertNotifyRequestValue

    /**
     * The LogDataSend packets have two relays, receivedLogDataSend and a separate one prefixed
     * imz100; each replays its last packet to late subscribers.
     */
    val receivedLogDataSend: BehaviorRelay<NewXReelRequest.LogDataSend>
    val imz100ReceivedLogDataSend: BehaviorRelay<NewXReelRequest.LogDataSend>
    /**
     * Unit events only signal that something happened, and a subscriber that attaches after accept
     * misses them, unlike the BehaviorRelay fields.
     */
    val newLogDataCreated: PublishRelay<Unit>
    val imz100ReelLogDataCreated: PublishRelay<Unit>
    /**
     * Maintenance state comes in triples per area: a Boolean flag plus period and message strings.
     * The three are separate relays, so a reader combining them can see one updated before the
     * others.
     */
    val isElectricReelMaintenance: BehaviorRelay<Boolean>
    val electricReelMaintenancePeriod: BehaviorRelay<String>
    val electricReelMaintenanceMessage: BehaviorRelay<String>
    val connectingMaintenancePeriod: BehaviorRelay<String>
    val connectingMaintenanceMessage: BehaviorRelay<String>
    val isConnectingMaintenance: BehaviorRelay<Boolean>
    val isLoginMaintenance: BehaviorRelay<Boolean>
    val loginMaintenancePeriod: BehaviorRelay<String>
    val loginMaintenanceMessage: BehaviorRelay<String>

    val updateMyTackleNameResult: PublishRelay<UpdateMyTackleMutation.UpdateMyTackle>
    val registerMyTackleSetting: PublishRelay<Unit>
    val masterLineSetting: BehaviorRelay<Optional<MasterLineSetting>>
    val masterBrakeSetting: BehaviorRelay<Optional<MasterBrakeSetting>>
    val masterDeviceSetting: BehaviorRelay<Optional<MasterDeviceSetting>>
    val isApplicationMaintenance: BehaviorRelay<Boolean>
    val applicationMaintenancePeriod: BehaviorRelay<String>
    val applicationMaintenanceMessage: BehaviorRelay<String>
    val imz100Presenter: BehaviorRelay<Boolean>
    val isMyLanvalinMaintenance: BehaviorRelay<Boolean>
    val myLanvalinMaintenancePeriod: BehaviorRelay<String>
    val myLanvalinMaintenanceMessage: BehaviorRelay<String>
    val isMembershipMaintenance: BehaviorRelay<Boolean>
    val membershipMaintenancePeriod: BehaviorRelay<String>
    val membershipMaintenanceMessage: BehaviorRelay<String>
    val isMovieMaintenance: BehaviorRelay<Boolean>
    val movieMaintenancePeriod: BehaviorRelay<String>
    val movieMaintenanceMessage: BehaviorRelay<String>
    val isProductMaintenance: BehaviorRelay<Boolean>
    val productMaintenancePeriod: BehaviorRelay<String>
    val productMaintenanceMessage: BehaviorRelay<String>

    val currentTackleItem: BehaviorRelay<Optional<NewXMyTackleEntity>>
    val onClickReelSetting: BehaviorRelay<Boolean>
    val myTackles: BehaviorRelay<List<NewXMyTackleEntity>>
    val myVerticalTackles: BehaviorRelay<List<NewXMyTackleEntity>>
    val myWakasagiTackles: BehaviorRelay<List<NewXMyTackleEntity>>
    val myCastingTackles: BehaviorRelay<List<NewXMyTackleEntity>>
    val pincushionSetting: BehaviorRelay<Optional<MyTackleSetting<PincushionSettingDetail>>>
    val listMonthExistsFishing: BehaviorRelay<Optional<List<ListMonthExistsFishingQuery.ListMonthExistsFishing>>>
    val selectedTabIndex: BehaviorRelay<Int>
    /**
     * Returns the current tackle list, or an empty list when the relay has never been given one,
     * so callers need no null check.
     */
    val myTacklesValue
        get() = myTackles.value ?: emptyList()

    val myTacklesIncludingDeleted: BehaviorRelay<List<NewXMyTackleEntity>>

    val myTacklesIncludingDeletedValue
        get() = myTacklesIncludingDeleted.value ?: emptyList<NewXMyTackleEntity>()
    val selectedMyTackleForMyHistory: BehaviorRelay<Optional<NewXMyTackleEntity>>
    val selectedMyTackleForMyData: BehaviorRelay<Optional<NewXMyTackleEntity>>
    val indexZeroType: BehaviorRelay<Int>
    val listBadgesEntity: BehaviorRelay<Optional<ListBadgesEntity>>
    val myTackleSettingDetail: BehaviorRelay<Optional<MyTackleSettingDetail>>
    val myTackleSettingHistory: BehaviorRelay<Optional<List<MyTackleSetting<PincushionSettingDetail>>>>
    /**
     * Falls back to a new empty ArrayList both when the relay is unset and when it holds an empty
     * Optional, so the two cases look alike to callers.
     */
    val listMonthExistsFishingValue get() = listMonthExistsFishing.value?.toNullable() ?: ArrayList()
    val myTackleDetail: BehaviorRelay<NewXMyTackleDetailEntity>
    val receivedAlertNotifyRequest: PublishRelay<NewXReelRequest.AlertNotifyRequest>
    val logDataStatus: BehaviorRelay<NewXLogDataStatus>
    /**
     * An unset relay reads as UnReceived, which is what isProcessingReceivedLogData relies on.
     */
    val logDataStatusValue get() = logDataStatus.value ?: NewXLogDataStatus.UnReceived
    val castDataReceivedOrFailure: PublishRelay<Unit>
    val receiveReelClockResetAlert: PublishRelay<Unit>
    val imz100LogDataStatus: BehaviorRelay<NewXLogDataStatus>
    /**
     * Same fallback as logDataStatusValue, applied to the separate imz100 status relay.
     */
    val imz100LogDataStatusValue get() = imz100LogDataStatus.value ?: NewXLogDataStatus.UnReceived
    val notShowAgainBrakeModeNoticeDialog: BehaviorRelay<Optional<List<String>>>
    val brakeModeNoticeOK: PublishRelay<Boolean>
    val notShowAgainBrakeModeReleaseDialog: BehaviorRelay<Optional<List<String>>>
    val brakeModeReleaseOK: PublishRelay<Boolean>
    val newBadgeEntityList: PublishRelay<List<BadgesEntity>>
    val newBadgeNotifyOK: PublishRelay<Boolean>
    val eventData: BehaviorRelay<Optional<List<EventData>>>
    val applicationcurrent_version: BehaviorRelay<String> //アプリケーションcurrent_version情報
    val notShowAgainVersionUpDialog: BehaviorRelay<Optional<List<String>>>
    val brakeSettingDetail: BehaviorRelay<Optional<BrakeSettingDetail>>
    val newsString: BehaviorRelay<String>
}
