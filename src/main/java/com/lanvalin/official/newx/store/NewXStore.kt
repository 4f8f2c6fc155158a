/*
 * Holds app-wide reactive state in one lazily created object that exposes RxRelay relays for
 * producers to accept into and consumers to subscribe to. BehaviorRelay fields keep their latest
 * value and replay it to each new subscriber. Those built with createDefault start with a value
 * (an empty list, false, None or UnReceived), while those built with create() emit nothing until
 * their first accept. PublishRelay fields carry one-off events that reach only the subscribers
 * present at the moment of accept. Relays never emit error or completion, so subscriptions stay
 * open until disposed.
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
import com.lanvalin.official.newx.repository.NewXRepository
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Implementing both store interfaces on one object means code typed to either interface reaches
 * the same relays when it goes through instance.
 */
class NewXStore: NewXVersionUpStorable, NewXStorable {
    companion object {
        /**
         * Renames the Java getter of this property to instanceValue; without it the property
         * getter and the getInstance() function below would both compile to getInstance() on the
         * companion and clash.
         */
        @get:JvmName("instanceValue")
        val instance: NewXStore by lazy { NewXStore() }

        /**
         * Returns the same object as instance. Kotlin's lazy is synchronized by default, so the
         * first call from any thread creates the store exactly once.
         */
        fun getInstance() = instance
    }

    /**
     * Starts as an empty list, so a subscriber gets an emission at once. The deleted, casting,
     * vertical and wakasagi lists below are separate relays: nothing here derives one from
     * another, so accepting into one leaves the others unchanged.
     */
    override val myTackles =
        BehaviorRelay.createDefault(listOf<NewXMyTackleEntity>())

    override val myTacklesIncludingDeleted =
        BehaviorRelay.createDefault(listOf<NewXMyTackleEntity>())

    override val myCastingTackles =
        BehaviorRelay.createDefault(listOf<NewXMyTackleEntity>())

    override val myVerticalTackles =
        BehaviorRelay.createDefault(listOf<NewXMyTackleEntity>())

    override val myWakasagiTackles =
        BehaviorRelay.createDefault(listOf<NewXMyTackleEntity>())

    override val loginStatus =
        BehaviorRelay.createDefault(false)

    /**
     * The None default lets subscribers tell "no value yet" apart from a real setting, and every
     * subscriber must handle None before reading.
     */
    override val myTackleSettingDetail =
        BehaviorRelay.createDefault<Optional<MyTackleSettingDetail>>(None)

    override val pincushionSetting =
        BehaviorRelay.createDefault<Optional<MyTackleSetting<PincushionSettingDetail>>>(None)

    override val brakeSettingDetail =
        BehaviorRelay.createDefault<Optional<BrakeSettingDetail>>(None)

    /**
     * Has no default, so a subscriber gets nothing until the first accept, and after that it gets
     * the latest detail.
     */
    override val myTackleDetail =
        BehaviorRelay.create<NewXMyTackleDetailEntity>()

    override val masterDeviceSetting =
        BehaviorRelay.createDefault<Optional<MasterDeviceSetting>>(None)

    /**
     * A payload-free signal. Because it is a PublishRelay, a subscriber added after it fires never
     * sees that event.
     */
    override val newLogDataCreated =
        PublishRelay.create<Unit>()

    /**
     * Begins at UnReceived, so subscribers always get a status immediately, even before any log
     * data arrives.
     */
    override val logDataStatus =
        BehaviorRelay.createDefault<NewXLogDataStatus>(NewXLogDataStatus.UnReceived)

    override val receivedLogDataSend =
        BehaviorRelay.create<NewXReelRequest.LogDataSend>()

    override val isProcessingAlertNotifyRequest =
        BehaviorRelay.createDefault(false)

    override val receivedAlertNotifyRequest =
        PublishRelay.create<NewXReelRequest.AlertNotifyRequest>()

    /**
     * Wrapping the outcome in Result lets both success and failure travel as ordinary values,
     * since a relay cannot emit onError without ending the stream.
     */
    override val updatingCompletion =
        PublishRelay.create<Result<Unit>>()

    /**
     * Starts as None and holds the last progress value that was accepted, replaying it to late
     * subscribers.
     */
    override val updatingProgress =
        BehaviorRelay.createDefault<Optional<NewXRepository.SendPacketProgress>>(None)

    override val masterBrakeSetting =
        BehaviorRelay.createDefault<Optional<MasterBrakeSetting>>(None)

    override val listMonthExistsFishing =
        BehaviorRelay.createDefault<Optional<List<ListMonthExistsFishingQuery.ListMonthExistsFishing>>>(None)

    override val updateMyTackleNameResult =
        PublishRelay.create<UpdateMyTackleMutation.UpdateMyTackle>()

    override val masterLineSetting =
        BehaviorRelay.createDefault<Optional<MasterLineSetting>>(None)

    override val registerMyTackleSetting: PublishRelay<Unit> =
        PublishRelay.create<Unit>()


    /**
     * The None default is distinct from an accepted empty list, so subscribers can tell "not
     * loaded" from "loaded but empty".
     */
    override val myTackleSettingHistory: BehaviorRelay<Optional<List<MyTackleSetting<PincushionSettingDetail>>>> =
        BehaviorRelay.createDefault(None)


    override val listBadgesEntity: BehaviorRelay<Optional<ListBadgesEntity>> =
        BehaviorRelay.createDefault(None)


    /**
     * Unlike the maintenance flags, these two booleans have no default. Subscribers wait for the
     * first real value instead of seeing an assumed false.
     */
    override val networkConnectStatus =
        BehaviorRelay.create<Boolean>()

    override val isForeground =
        BehaviorRelay.create<Boolean>()


    override val selectedMyTackleForMyHistory: BehaviorRelay<Optional<NewXMyTackleEntity>> =
        BehaviorRelay.createDefault(None)

    override val currentTackleItem: BehaviorRelay<Optional<NewXMyTackleEntity>> =
        BehaviorRelay.createDefault(None)

    override val selectedMyTackleForMyData: BehaviorRelay<Optional<NewXMyTackleEntity>> =
        BehaviorRelay.createDefault(None)

    /**
     * Each maintenance area follows the same pattern: a flag defaulting to false, plus message and
     * period relays with no default. Subscribers to a message or period therefore receive nothing
     * until one is accepted.
     */
    override val isConnectingMaintenance =
        BehaviorRelay.createDefault(false)

    override val connectingMaintenanceMessage =
        BehaviorRelay.create<String>()

    override val connectingMaintenancePeriod =
        BehaviorRelay.create<String>()

    override val isMovieMaintenance =
        BehaviorRelay.createDefault(false)

    override val movieMaintenanceMessage =
        BehaviorRelay.create<String>()

    override val movieMaintenancePeriod =
        BehaviorRelay.create<String>()

    override val isProductMaintenance =
        BehaviorRelay.createDefault(false)

    override val productMaintenanceMessage =
        BehaviorRelay.create<String>()

    override val productMaintenancePeriod =
        BehaviorRelay.create<String>()

    override val isMyLanvalinMaintenance =
        BehaviorRelay.createDefault(false)

    override val myLanvalinMaintenanceMessage =
        BehaviorRelay.create<String>()

    override val myLanvalinMaintenancePeriod =
        BehaviorRelay.create<String>()

    override val isElectricReelMaintenance =
        BehaviorRelay.createDefault(false)

    override val electricReelMaintenanceMessage =
        BehaviorRelay.create<String>()

    override val electricReelMaintenancePeriod =
        BehaviorRelay.create<String>()

    override val isLoginMaintenance =
        BehaviorRelay.createDefault(false)

    override val loginMaintenanceMessage  =
        BehaviorRelay.create<String>()

    override val loginMaintenancePeriod =
        BehaviorRelay.create<String>()

    override val isMembershipMaintenance =
        BehaviorRelay.createDefault(false)

    override val membershipMaintenanceMessage =
        BehaviorRelay.create<String>()

    override val membershipMaintenancePeriod =
        BehaviorRelay.create<String>()

    override val isApplicationMaintenance =
        BehaviorRelay.createDefault(false)

    override val applicationMaintenanceMessage =
        BehaviorRelay.create<String>()

    override val applicationMaintenancePeriod =
        BehaviorRelay.create<String>()

    /**
     * A one-off Unit event; only subscribers present when it fires receive it.
     */
    override val updatingDialogCloseEvent =
        PublishRelay.create<Unit>()


    override val imz100Presenter: BehaviorRelay<Boolean> =
        BehaviorRelay.createDefault(false)


    override val newsString: BehaviorRelay<String> =
        BehaviorRelay.create<String>()


    /**
     * These Publish relays deliver each value once to current subscribers and keep nothing for
     * later ones.
     */
    override val receiveAck: PublishRelay<Unit> = PublishRelay.create<Unit>()

    override val newBadgeEntityList: PublishRelay<List<BadgesEntity>> = PublishRelay.create<List<BadgesEntity>>()

    override val newBadgeNotifyOK: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    override val brakeModeNoticeOK: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    override val brakeModeReleaseOK: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    /**
     * Starts as None rather than an empty list. The three notShowAgain relays are independent, so
     * updating one does not touch the others.
     */
    override val notShowAgainBrakeModeNoticeDialog =
        BehaviorRelay.createDefault<Optional<List<String>>>(None)

    override val notShowAgainBrakeModeReleaseDialog =
        BehaviorRelay.createDefault<Optional<List<String>>>(None)

    override val notShowAgainVersionUpDialog =
        BehaviorRelay.createDefault<Optional<List<String>>>(None)

    override val castDataReceivedOrFailure =
        PublishRelay.create<Unit>()

    /**
     * Has no default, so subscribers get no version string until one is accepted.
     */
    override val applicationcurrent_version =
        BehaviorRelay.create<String>()


    override val onClickReelSetting =
        BehaviorRelay.createDefault(false)


    /**
     * Although typed as Optional, these relays use create() instead of createDefault(None).
     * Subscribers therefore get no initial None here, unlike the other Optional relays, and wait
     * for the first accept.
     */
    override val qrData: BehaviorRelay<Optional<QRData>> =
        BehaviorRelay.create()

    override val eventData: BehaviorRelay<Optional<List<EventData>>> =
        BehaviorRelay.create()

    override val selectedTabIndex =
        BehaviorRelay.create<Int>()


    override val indexZeroType: BehaviorRelay<Int> = BehaviorRelay.create<Int>()


    /**
     * These mirror newLogDataCreated, logDataStatus and receivedLogDataSend as separate streams,
     * so an accept into one set never reaches the subscribers of the other.
     */
    override val imz100ReelLogDataCreated =
        PublishRelay.create<Unit>()

    /**
     * Starts at UnReceived independently of logDataStatus above.
     */
    override val imz100LogDataStatus =
        BehaviorRelay.createDefault<NewXLogDataStatus>(NewXLogDataStatus.UnReceived)

    override val imz100ReceivedLogDataSend =
        BehaviorRelay.create<NewXReelRequest.LogDataSend>()


    /**
     * A one-off signal; an alert that fires with no subscriber attached is not kept.
     */
    override val receiveReelClockResetAlert: PublishRelay<Unit> = PublishRelay.create<Unit>()

}
