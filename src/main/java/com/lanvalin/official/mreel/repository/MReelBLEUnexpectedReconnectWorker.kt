/*
 * Runs as a WorkManager job that reads a device address from its input data, asks MReelManager to
 * reconnect to it, then keeps the worker open on a helper thread until WorkManager stops it;
 * createRequest stores the address under the same key that doWork reads.
 */
package com.lanvalin.official.mreel.repository

import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.lanvalin.official.mreel.MReelManager

class MReelBLEUnexpectedReconnectWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val manager = MReelManager.getInstance()
        // A request built without the address ends at once as failure, before any reconnect is
        // tried.
        val address: String = inputData.getString(DEVICE_ADDRESS_KEY) ?: return Result.failure()

        manager.reconnectUnexpectedDisconnection(address)

        // Workerが停止されるまでこのスレッドで待機する
        val thread = Thread {
            // isStopped is checked only between sleeps, so a stop is noticed up to 10 seconds
            // late.
            while (!isStopped) {
                try {
                    Thread.sleep(10000)
                } catch (_: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        thread.start()
        thread.join()

        return Result.success()
    }

    companion object {
        private const val DEVICE_ADDRESS_KEY = "DEVICE_ADDRESS_KEY"

        fun createRequest(address: String): WorkRequest {
            return OneTimeWorkRequest.Builder(MReelBLEUnexpectedReconnectWorker::class.java)
                .setInputData(createData(address)).build()
        }

        private fun createData(address: String): Data {
            return Data.Builder()
                .putString(DEVICE_ADDRESS_KEY, address)
                .build()
        }
    }
}
