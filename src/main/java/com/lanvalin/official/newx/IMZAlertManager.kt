/*
 * Uploads alerts that have not been sent yet from two local tables, then marks each stored row as
 * uploaded. Both upload methods read pending rows on the io scheduler, skip rows with no tackle
 * id, convert the stored UTC minute timestamp to Tokyo local time in a different text format, and
 * send each row through the shared NewXManager. Only after a send succeeds do they set uploadedAt
 * and write the row back. uploadAllAlerts runs both uploads at the same time and fails if either
 * one fails.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.mreel.MReelManager
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The shared instance is built lazily on first access to instance.
 */
class IMZAlertManager {
    companion object {
        val instance: IMZAlertManager by lazy { IMZAlertManager() }
    }

    private val newXManager = NewXManager.instance
    private val disposable = CompositeDisposable()

    /**
     * merge subscribes to both uploads at once, so the two tables are processed concurrently and
     * the first error ends the combined result.
     */
    fun uploadAllAlerts(): Completable {
        return Completable.merge(listOf(uploadNewXAlert(), uploadIMZ100Alert()))
    }

    fun uploadNewXAlert(): Completable {
        val dao = MReelManager.instance.localStorageRepository.newXAlertDao
        return dao.getNotUploaded()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable { alerts ->
                Completable.merge(alerts.map { alert ->
                    val tackleId = alert.tackleId ?: return@map Completable.complete()
                    // UTCから日本時間に変換する
                    val createdAt = ZonedDateTime.of(LocalDateTime.parse(alert.createdAt, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), ZoneId.of("UTC"))
                        .withZoneSameInstant(ZoneId.of("Asia/Tokyo"))
                        .toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm"))
                    // For example, a stored 15:30 UTC becomes 00:30 of the next day in Tokyo,
                    // formatted as yyyy-MM-dd_HH-mm. A createdAt string that does not match
                    // "yyyy-MM-dd HH:mm" throws while the list is built, which fails the whole
                    // upload.
                    newXManager
                        .uploadReceivedAlertData(alert.toNewXAlertEntity(), tackleId, createdAt)
                        .andThen(
                            Completable.fromAction {
                                // Because this runs inside fromAction, the flag changes only after
                                // the upload completes, so a failed send leaves the row pending
                                // for the next run.
                                alert.uploadedAt = 1
                                // The update is chained, so completion waits for the write and
                                // a write error fails the merge.
                            }.andThen(dao.update(alert))
                        )
                })
            }
    }

    /**
     * Works the same way as uploadNewXAlert, but reads from and writes back to the IMZ100 alert
     * table.
     */
    fun uploadIMZ100Alert(): Completable {
        val dao = MReelManager.instance.localStorageRepository.imz100AlertDao
        return dao.getNotUploaded()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable { alerts ->
                Completable.merge(alerts.map { alert ->
                    val tackleId = alert.tackleId ?: return@map Completable.complete()
                    // UTCから日本時間に変換する
                    val createdAt = ZonedDateTime.of(LocalDateTime.parse(alert.createdAt, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), ZoneId.of("UTC"))
                        .withZoneSameInstant(ZoneId.of("Asia/Tokyo"))
                        .toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm"))
                    newXManager
                        .uploadReceivedAlertData(alert.toNewXAlertEntity(), tackleId, createdAt)
                        .andThen(
                            Completable.fromAction {
                                // Setting the flag here, after the upload completes, keeps a
                                // failed row pending so it is retried on a later call.
                                alert.uploadedAt = 1
                            }.andThen(dao.update(alert))
                        )
                })
            }
    }
}
