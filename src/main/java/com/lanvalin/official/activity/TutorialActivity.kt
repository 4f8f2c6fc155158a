/*
 * Runs a swipeable, four-page tutorial that cross-fades each page's image, title and two extra
 * text fields, then hands off to the main and member screens. setup() fixes the page count in
 * pageControl and wires swipes and the next button to previousPage() and nextPage(). Those methods
 * move the clamped page index and call showPage(), which animates the change. Going past the last
 * page, or tapping skip, records the tutorial as done and opens TopActivity, then
 * TutorialMemberActivity.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityTutorialBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.EdgeToEdgeUtils
import com.lanvalin.official.utils.OnSwipeTouchListener
import com.lanvalin.official.utils.Settings

class TutorialActivity : AppCompatActivity(R.layout.activity_tutorial) {

    companion object {
        private const val PAGE_ANIMATION_DURATION = 300L
    }

    /**
     * Holds the view binding from onCreate until onDestroy; reading binding while this is null
     * throws.
     */
    private var _binding: ActivityTutorialBinding? = null
    private val binding get() = _binding!!

    /**
     * Built lazily because getString needs the activity's resources. List order is page order, and
     * currentPage indexes straight into it. Pages with no extra title or message pass empty
     * strings, which blank those views.
     */
    private val pageItems: List<PageItem> by lazy {
        listOf(
            PageItem(
                title = getString(R.string.tutorial_title_1),
                moreTitle = getString(R.string.tutorial_more_title_1),
                moreMessage = getString(R.string.tutorial_more_message_1),
                imageResource = R.drawable.tutorial_page_1
            ),
            PageItem(
                title = getString(R.string.tutorial_title_2),
                moreTitle = "",
                moreMessage = "",
                imageResource = R.drawable.tutorial_page_2
            ),
            PageItem(
                title = getString(R.string.tutorial_title_3),
                moreTitle = "",
                moreMessage = getString(R.string.tutorial_more_message_3),
                imageResource = R.drawable.tutorial_page_3
            ),
            PageItem(
                title = getString(R.string.tutorial_title_4),
                moreTitle = getString(R.string.tutorial_more_title_4),
                moreMessage = getString(R.string.tutorial_more_message_4),
                imageResource = R.drawable.tutorial_page_4
            )
        )
    }

    /**
     * Keeps the page count and the current index together. numberOfPages must be set before any
     * page change, because the currentPage setter clamps against it.
     */
    private val pageControl = object {
        var numberOfPages: Int = 0
        var currentPage: Int = 0
            // Clamps to the valid page range
            set(value) {
                // With 4 pages, 4 becomes 3 and -1 becomes 0. If the count were 0, min gives -1
                // and max lifts it back to 0.
                field = Math.max(0, Math.min(value, numberOfPages - 1))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-Edge対応
        EdgeToEdgeUtils.optimizeEdgeToEdge(binding.root)

        // Reports this screen by name to analytics on every creation.
        AnalyticsHelper.Companion.CommonScreen.sendScreenName("チュートリアル")

        setup()
    }

    override fun onDestroy() {
        // Drops the binding so the destroyed view tree is not kept alive.
        _binding = null
        super.onDestroy()
    }

    private fun previousPage() {
        // On page 0, the -1 is clamped back to 0, so showPage replays the first page.
        pageControl.currentPage = pageControl.currentPage - 1
        showPage()
    }

    private fun nextPage() {
        // On the last page (index 3 of 4), a forward move ends the tutorial through the skip
        // button's handler instead of advancing.
        if (pageControl.currentPage >= pageControl.numberOfPages - 1) {
            binding.skipButton.performClick()
        } else {
            pageControl.currentPage = pageControl.currentPage + 1
            showPage()
        }
    }

    /**
     * Each field has a front view and a "next" view stacked together. The new content goes into
     * the next view and fades in while the front view fades out over PAGE_ANIMATION_DURATION.
     */
    private fun showPage() {
        val item = pageItems[pageControl.currentPage]

        binding.nextImageView.setImageDrawable(ContextCompat.getDrawable(this, item.imageResource))
        binding.nextImageView.animate()
            .alpha(1.0f)
            .setDuration(PAGE_ANIMATION_DURATION)
            .start()
        binding.imageView.animate()
            .alpha(0.0f)
            .setDuration(PAGE_ANIMATION_DURATION)
            .withEndAction {
                // Once the fade ends, the new content is copied into the front view and shown at
                // full alpha. The next view is then hidden and cleared, ready for the following
                // page.
                binding.imageView.setImageDrawable(binding.nextImageView.drawable)
                binding.imageView.setAlpha(1.0f)
                binding.nextImageView.setAlpha(0.0f)
                binding.nextImageView.setImageDrawable(null)
            }
            .start()

        binding.nextTitleTextView.text = item.title
        binding.nextTitleTextView.animate()
            .alpha(1.0f)
            .setDuration(PAGE_ANIMATION_DURATION)
            .start()
        binding.titleTextView.animate()
            .alpha(0.0f)
            .setDuration(PAGE_ANIMATION_DURATION)
            .withEndAction {
                binding.titleTextView.text = binding.nextTitleTextView.text
                binding.titleTextView.setAlpha(1.0f)
                binding.nextTitleTextView.setAlpha(0.0f)
                binding.nextTitleTextView.text = null
            }
            .start()

        binding.nextMoreTitleTextView.text = item.moreTitle
        binding.nextMoreTitleTextView.animate()
            .alpha(1.0f)
            .setDuration(PAGE_ANIMATION_DURATION)
            .start()
        binding.moreTitleTextView.animate()
            .alpha(0.0f)
            .setDuration(PAGE_ANIMATION_DURATION)
            .withEndAction {
                binding.moreTitleTextView.text = binding.nextMoreTitleTextView.text
                binding.moreTitleTextView.setAlpha(1.0f)
                binding.nextMoreTitleTextView.setAlpha(0.0f)
                binding.nextMoreTitleTextView.text = null
            }
            .start()

        binding.nextMoreMessageTextView.text = item.moreMessage
        binding.nextMoreMessageTextView.animate()
            .alpha(1.0f)
            .setDuration(PAGE_ANIMATION_DURATION)
            .start()
        binding.moreMessageTextView.animate()
            .alpha(0.0f)
            .setDuration(PAGE_ANIMATION_DURATION)
            .withEndAction {
                binding.moreMessageTextView.text = binding.nextMoreMessageTextView.text
                binding.moreMessageTextView.setAlpha(1.0f)
                binding.nextMoreMessageTextView.setAlpha(0.0f)
                binding.nextMoreMessageTextView.text = null
            }
            .start()

        // Skip stays visible on every page except the last. It is set to VISIBLE before fading in,
        // since an earlier fade-out left it INVISIBLE.
        if (pageControl.currentPage < pageControl.numberOfPages - 1) {
            binding.skipButton.visibility = View.VISIBLE
            binding.skipButton.animate()
                .alpha(1.0f)
                .setDuration(PAGE_ANIMATION_DURATION)
                .start()
        } else {
            binding.skipButton.animate()
                .alpha(0.0f)
                .setDuration(PAGE_ANIMATION_DURATION)
                .withEndAction {
                    // Made INVISIBLE only after the fade finishes, so it keeps its layout space
                    // and cannot be tapped on the last page.
                    binding.skipButton.visibility = View.INVISIBLE
                }
                .start()
        }
    }

    private fun setup() {
        // Must run before any swipe or tap, since navigation clamps against this count.
        pageControl.numberOfPages = pageItems.size

        // Swipes are detected only on the image. Swiping right goes back; swiping left goes
        // forward.
        binding.imageView.setOnTouchListener(object : OnSwipeTouchListener(this@TutorialActivity) {
            override fun onSwipeRight() {
                previousPage()
            }

            override fun onSwipeLeft() {
                nextPage()
            }
        })

        binding.nextButton.setOnClickListener { nextPage() }

        // Wraps the localized label in a u tag so HtmlCompat renders it underlined.
        val underlinedText = "<u>${getString(R.string.tutorial_skip_button)}</u>"
        binding.skipButton.text = HtmlCompat.fromHtml(
            underlinedText,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.skipButton.setOnClickListener {
            // Saves completion first, then starts TopActivity and TutorialMemberActivity in that
            // order. The member screen sits on top, and finishing it returns to TopActivity. This
            // activity finishes so Back does not return to the tutorial.
            Settings.setTutorial(this, true)
            startActivity(Intent(this, TopActivity::class.java))
            startActivity(Intent(this, TutorialMemberActivity::class.java))
            finish()
        }
    }

    /**
     * Holds the content of one page. imageResource is a drawable resource id.
     */
    private data class PageItem(
        val title: String,
        val moreTitle: String,
        val moreMessage: String,
        val imageResource: Int
    )
}
