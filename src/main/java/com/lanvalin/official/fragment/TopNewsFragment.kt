/*
 * Shows a list of news entries in a RecyclerView and reloads it each time the fragment starts,
 * covering the load with a loading dialog. fetch runs two streams side by side. One loads the URL
 * config on a new thread and saves it to Settings when it succeeds. The other takes the first
 * non-empty news string from the shared store and parses it with Gson into the list. A shared
 * counter closes the dialog once both streams have ended, and onDestroyView drops the binding and
 * disposes both subscriptions. Tapping a row opens a PDF link in an outside viewer and any other
 * link in WebviewActivity.
 */
package com.lanvalin.official.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.databinding.FragmentTopNewsBinding
import com.lanvalin.official.databinding.ItemTopNewsBinding
import com.lanvalin.official.entity.RegisterInformation
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.view.LoadingDialog
import com.lanvalin.official.webapi.UrlsConfig
import com.lanvalin.official.webapi.UrlsConfigEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger

class TopNewsFragment : BaseFragment() {
    private val store: NewXStorable = NewXStore.getInstance()

    private var newsDisposable: Disposable? = null
    private var urlsDisposable: Disposable? = null

    private var _binding: FragmentTopNewsBinding? = null
    /**
     * Throws IllegalStateException while _binding is null, that is before onCreateView or after
     * onDestroyView, so callbacks test _binding first.
     */
    private val binding: FragmentTopNewsBinding get() = checkNotNull(_binding)

    /**
     * A non-null dialog marks a fetch in progress, and fetch returns early while it is set, so a
     * repeated onStart starts no second pair of loads.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTopNewsBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        fetch()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        // Disposing here stops both streams from calling back into a view that no longer exists.
        newsDisposable?.dispose()
        newsDisposable = null
        urlsDisposable?.dispose()
        urlsDisposable = null
        dismissLoadingDialog()
    }

    fun fetch() {
        val context = this.context ?: return
        if (loadingDialog != null) return

        showLoadingDialog()

        // The loading dialog is dismissed once both the URL config and the news have finished
        val completeCounter = AtomicInteger(0)
        // Each stream calls this from its end path. When the config completes the count becomes 1,
        // and when the news is parsed it becomes 2, which closes the dialog.
        val onFinished = {
            if (completeCounter.incrementAndGet() == 2) dismissLoadingDialog()
        }

        urlsDisposable?.dispose()
        UrlsConfig.loadEntity()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Result<UrlsConfigEntity>> {
                // Kept so the next fetch or onDestroyView can cancel this load.
                override fun onSubscribe(d: Disposable) { urlsDisposable = d }

                override fun onNext(result: Result<UrlsConfigEntity>) {
                    // A failed Result is only logged. The stream still ends through onComplete, so
                    // the counter is still advanced.
                    result
                        .onSuccess { Settings.setUrlsConfigEntity(context, it) }
                    result.exceptionOrNull()
                        ?.let { Logger.e("Urls config error: $it") }
                }

                override fun onError(e: Throwable) {
                    onFinished()
                }

                override fun onComplete() {
                    onFinished()
                }

            })

        newsDisposable?.dispose()
        // Empty strings are skipped and only the first non-empty one is used, so the dialog stays
        // open until the store emits real content.
        newsDisposable = store.newsString
            .filter { it.isNotEmpty() }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // The finally block still runs after this return, so the counter advances even
                    // when there is no view.
                    if (_binding == null) return@subscribe

                    val type = object : TypeToken<List<RegisterInformation>>() {}.type
                    val list = Gson().fromJson<List<RegisterInformation>>(it, type)
                        .map {
                            // One field containing a newline rejects the whole list: the exception
                            // reaches the catch, which shows an alert instead of a partial list.
                            // Null entries pass through the safe calls and are dropped by
                            // filterNotNull.
                            if (it?.day?.contains("\n") == true ||
                                it?.title?.contains("\n") == true ||
                                it?.link?.contains("\n") == true ||
                                it?.text?.contains("\n") == true) {
                                throw Exception()
                            }
                            it
                        }
                        .filterNotNull()

                    // Each successful fetch replaces the adapter with a new one.
                    binding.recyclerView.adapter = TopNewsListAdapter(list)
                } catch (e: Exception) {
                    Logger.e(e.toString())
                    // Shows a non-cancelable alert whose only button, OK, just closes it.
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle("エラー")
                        .setMessage("お知らせを取得できませんでした。")
                        .setCancelable(false)
                        .setPositiveButton("OK") { dialog, _ -> }
                    builder.create().show()
                } finally {
                    onFinished()
                }
            }, {
                Logger.e("News error: $it")
                onFinished()
            })
    }

    private class TopNewsListAdapter(val list: List<RegisterInformation>):
        RecyclerView.Adapter<TopNewsViewHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopNewsViewHolder {
            val binding = ItemTopNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TopNewsViewHolder(binding).also { holder ->
                holder.itemView.setOnClickListener {
                    // Link
                    val intent = Intent(parent.context, WebviewActivity::class.java)
                    // The position is read at click time rather than captured at creation, because
                    // holders are reused for other rows.
                    val info = list[holder.absoluteAdapterPosition]
                    val link = info.link ?: return@setOnClickListener

                    when {
                        link.isEmpty() -> return@setOnClickListener
                        // Matching ignores case, so ".PDF" also qualifies. NO_HISTORY keeps the
                        // viewer off the back stack, and a device with no viewer only logs the
                        // error.
                        link.endsWith(".pdf", ignoreCase = true) -> {
                            val pdfIntent = Intent(Intent.ACTION_VIEW)
                            pdfIntent.setDataAndType(Uri.parse(link), "application/pdf")
                            pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                            try {
                                parent.context.startActivity(pdfIntent)
                            } catch (e: ActivityNotFoundException) {
                                Logger.e(e.toString())
                            }
                        }
                        else -> {
                            // Only a status of 1 sets the extra; any other value leaves it unset.
                            if (info.campaignStatus == 1) {
                                intent.putExtra("show_browser_button", false)
                            }
                            intent.putExtra("url", link)
                            parent.context.startActivity(intent)
                        }
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: TopNewsViewHolder, position: Int) {
            holder.bind(list[position])
        }
    }

    private class TopNewsViewHolder(private val binding: ItemTopNewsBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(news: RegisterInformation) {
            binding.newTextView.visibility = if (news.isNew) View.VISIBLE else View.GONE
            binding.dayTextView.text = news.day
            binding.titleTextView.text = news.title
            binding.messageTextView.text = news.text
            // The arrow is hidden exactly when the click handler would ignore the link, that is
            // when it is null or empty.
            binding.linkArrowImageView.visibility = if (news.link.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun showLoadingDialog() {
        // Closes any earlier dialog first so two never stack.
        dismissLoadingDialog()

        this.context?.let {
            this.loadingDialog = LoadingDialog(it, 0)

            // The dialog is still assigned when the activity is finishing, so it keeps blocking
            // new fetches until it is dismissed.
            if (this.activity?.isFinishing == false) {
                loadingDialog?.show()
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the field lets the next fetch proceed.
        loadingDialog = null
    }
}
