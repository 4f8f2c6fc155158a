/*
 * Shows one casting's details. It takes the formatted date and length from the fragment arguments,
 * the tackle card from MyTacklesQuery, and the brake, size and pincushion values from
 * ListCastingsQuery. On each resume, fetchData reads the arguments, fills the static fields, shows
 * a loading dialog and sends both queries together. Each callback runs on the UI thread and clears
 * its own processing flag, and it dismisses the dialog only when the other flag is already clear.
 * The preset buttons append fixed text to the note field, and the return button pops the back
 * stack.
 */
package com.lanvalin.official.newx.fragment.myhistory

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.amazonaws.amplify.generated.graphql.ListCastingsQuery
import com.amazonaws.amplify.generated.graphql.MyTacklesQuery
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobileconnectors.appsync.NoOfflineMutationAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentCastDataDetailsBinding
import com.lanvalin.official.databinding.LayoutMyTackleBinding
import com.lanvalin.official.databinding.LayoutNoteBinding
import com.lanvalin.official.entity.ImageUrl
import com.lanvalin.official.entity.RelatedDataSet
import com.lanvalin.official.fragment.BaseFragment
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.MyTackleAppSyncClient
import com.lanvalin.official.view.LoadingDialog
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CastDataDetailsFragment : BaseFragment() {
    private lateinit var binding: FragmentCastDataDetailsBinding
    private lateinit var layoutMyTackleBinding: LayoutMyTackleBinding
    private lateinit var layoutNoteBinding: LayoutNoteBinding
    private lateinit var awsAppSyncClient: NoOfflineMutationAppSyncClient
    /**
     * Overwritten by fetchArgs before either query is built, so the queries never use the "0"
     * default.
     */
    private var tackleId = "0"
    private var castingDate = ""
    private var castingLength = 0.0
    private var returnFragment = ""
    private var loadingDialog: LoadingDialog? = null
    /**
     * These two flags are shared by both query callbacks. They are read and written only on the UI
     * thread, so checking one flag and setting the other cannot interleave.
     */
    private var processingMyTacklesApi: Boolean = false
    private var processingListCastingsApi: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCastDataDetailsBinding.inflate(inflater)
        layoutMyTackleBinding = binding.myTackleLayout
        layoutNoteBinding = binding.noteButtonLayout
        (activity?.findViewById<View>(R.id.scrollView) as ScrollView).fullScroll(ScrollView.FOCUS_UP)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen re-reads the arguments, re-sends
        // both queries and re-attaches the listeners.
        context?.let { fetchData(it) }
    }

    private fun fetchArgs(context: Context) {
        // The three string arguments are required and the !! calls throw if any is missing.
        // getDouble yields 0.0 for an absent length, but the arguments bundle itself must exist.
        castingDate = arguments?.getString("castingDate")!!
        tackleId = arguments?.getString("tackleId")!!
        castingLength = arguments!!.getDouble("castingLength")
        returnFragment = arguments?.getString("returnFragment")!!
    }

    private fun fetchData(context: Context) {
        fetchArgs(context)
        val dtf = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
        // castingDate must be an ISO date-time. A value whose time part is T14:05:30 is shown as
        // the same date followed by 14:05, because DATE_TIME_FORMAT drops the seconds.
        val time = LocalDateTime.parse(castingDate, DateTimeFormatter.ISO_DATE_TIME)
        binding.castDetailCastingDate.text = time.format(dtf)
        binding.castDetailCastingLength.text = String.format(context.getString(R.string.casting_length), castingLength)

        awsAppSyncClient = MyTackleAppSyncClient(context).client()
        // Dismisses a dialog left from an earlier resume whose queries may still be pending, so
        // only one dialog is visible.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(context)
        loadingDialog?.show()

        // The loading dialog stays until both queries have finished
        processingMyTacklesApi = true
        processingListCastingsApi = true
        // Both flags are set before either query is sent, so whichever callback finishes first
        // still sees the other query as pending and leaves the dialog up.
        execMyTackles(context)
        execListCastingsQuery()

        layoutNoteBinding.notePreset1Button.setOnClickListener {
            layoutNoteBinding.noteEditText.append(getString(R.string.note_preset1))
        }
        layoutNoteBinding.notePreset2Button.setOnClickListener {
            layoutNoteBinding.noteEditText.append(getString(R.string.note_preset2))
        }
        layoutNoteBinding.notePreset3Button.setOnClickListener {
            layoutNoteBinding.noteEditText.append(getString(R.string.note_preset3))
        }
        layoutNoteBinding.notePreset4Button.setOnClickListener {
            layoutNoteBinding.noteEditText.append(getString(R.string.note_preset4))
        }

        binding.returnTheDaySummaryButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // This assignment replaces every other paint flag on the FAQ link, leaving only the
        // underline.
        binding.linkTextFaq.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun execMyTackles(context: Context) {
        val query = MyTacklesQuery.builder()
            .build()
        val queryCall = awsAppSyncClient.query(query)
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
        queryCall.enqueue(object : GraphQLCall.Callback<MyTacklesQuery.Data>() {
            // A failure only clears the flag. The tackle card keeps whatever it showed before.
            override fun onFailure(e: ApolloException) {
                ThreadUtils.runOnUiThread {
                    processingMyTacklesApi = false
                    if (!processingListCastingsApi) {
                        loadingDialog?.dismiss()
                    }
                }
                Log.e("GraphQLCall: onFailure", "====MyTacklesQuery====", e)
            }

            override fun onResponse(response: Response<MyTacklesQuery.Data>) {
                ThreadUtils.runOnUiThread {
                    // A response without myTackles is treated as empty; each entry gets its bonded device
                    // from local storage by its tackleId.
                    val myTackles = response.data()?.myTackles().orEmpty().map { queryResult ->
                        val myTackleImage = getImageS3FilePath(queryResult)
                        val storage = BleDeviceLocalStorage(context)
                        // The !! throws if any returned tackle lacks a tackleId, which would abort
                        // the whole mapping.
                        val bondedDevice = storage.getBondedDevice(queryResult.tackleId()!!)
                        NewXMyTackleEntity.create(queryResult, bondedDevice, myTackleImage)
                    }
                    // Only entries matching the argument tackleId update the card; if several
                    // match, the last one wins, and if none match, the card is left unchanged. The
                    // thumbnail is always the same bundled drawable, not the computed image path.
                    for (queryResult in myTackles) {
                        if (queryResult.tackleId == tackleId) {
                            layoutMyTackleBinding.thumbnailImage.setImageResource(R.drawable.reel_image_imz_lb_tw_hd_c)
                            layoutMyTackleBinding.tackleNameText.text = queryResult.tackleName
                            layoutMyTackleBinding.productNameText.text = queryResult.productName
                            layoutMyTackleBinding.lastUpdatedText.text = String.format(
                                context.getString(R.string.last_updated_history_date),
                                queryResult.updatedAtLocalStorage,
                            )
                        }
                    }
                    processingMyTacklesApi = false
                    if (!processingListCastingsApi) {
                        loadingDialog?.dismiss()
                    }
                }
            }
        })
    }

    private fun execListCastingsQuery() {

        // Start and end are both castingDate, so the query asks only for castings at that exact
        // timestamp for this tackle.
        val query = ListCastingsQuery.builder()
            .dataType(listOf(2))
            .tackleId(tackleId)
            .startDatetime(castingDate)
            .endDatetime(castingDate)
            .build()

        val queryCall = awsAppSyncClient.query(query)
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
        queryCall.enqueue(object : GraphQLCall.Callback<ListCastingsQuery.Data>() {
            override fun onFailure(e: ApolloException) {
                ThreadUtils.runOnUiThread {
                    processingListCastingsApi = false
                    if (!processingMyTacklesApi) {
                        loadingDialog?.dismiss()
                    }
                }
                Log.e("GraphQLCall: onFailure", "====ListCastingsQuery====", e)
            }

            override fun onResponse(response: Response<ListCastingsQuery.Data>) {
                ThreadUtils.runOnUiThread {
                    // map is used only for its side effects. Every casting writes to the same
                    // three views, so the last one is what stays shown. A null list skips this
                    // block, but the flag below is still cleared.
                    response.data()?.listCastings()?.map { casting ->
                        val relatedDataSet = Gson().fromJson(casting.casting().relatedDataSet(), RelatedDataSet::class.java)
                        binding.castingDetailBrakePower.text = relatedDataSet?.data?.pattern?.executionMode?.toString()
                        binding.castingDetailPincushionSize.text = relatedDataSet?.data?.size?.toString()
                        // The fragment may be detached by the time the response arrives; in that
                        // case the condition text is not updated.
                        context?.let { ctx ->
                            binding.castingDetailPincushionCondition.text = String.format(
                                ctx.getString(R.string.pincushion_condition), relatedDataSet?.data?.condition?.toString()
                            )
                        }
                    }
                    processingListCastingsApi = false
                    if (!processingMyTacklesApi) {
                        loadingDialog?.dismiss()
                    }
                }
            }
        })
    }

    /**
     * The product's image field holds JSON that is parsed into ImageUrl. Only its myTackleImage
     * path is returned.
     */
    private fun getImageS3FilePath(query: MyTacklesQuery.MyTackle): String {
        val json = Gson()
        val productImage = json.fromJson(query.product().image(), ImageUrl::class.java)

        return productImage.myTackleImage
    }
}

/**
 * Minute precision with a 24-hour clock, for example 2-digit hour 14 and minute 05 shown as 14:05
 * after the date.
 */
private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"
