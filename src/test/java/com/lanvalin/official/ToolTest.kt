package com.lanvalin.official

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.lanvalin.official.activity.ToolActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J26–J27: the conversion tool, through ToolActivity and its embedded UnitConversionFragment. */
@RunWith(RobolectricTestRunner::class)
class ToolTest {
    @Before fun startFirebase() {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
    }

    private fun ToolActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    @Test
    fun weightAndLengthConvert() {
        val tool = Robolectric.buildActivity(ToolActivity::class.java).setup().get()
        tool.findViewById<EditText>(R.id.editOne).setText("16")
        assertEquals("1.01", tool.text(R.id.editTwo))
        assertEquals("121.12", tool.text(R.id.editThree))
        assertEquals("453.65", tool.text(R.id.editFour))

        tool.findViewById<android.view.View>(R.id.lengthButton).performClick()
        tool.findViewById<EditText>(R.id.editOne).setText("12")
        assertEquals("1", tool.text(R.id.editTwo))
        assertEquals("1.01", tool.text(R.id.editThree))
        assertEquals("30.48", tool.text(R.id.editFour))
    }

    @Test
    fun lineRatingConvertsWithPeAndNylonCoefficients() {
        val tool = Robolectric.buildActivity(ToolActivity::class.java).setup().get()
        tool.findViewById<android.view.View>(R.id.lineButton).performClick()
        tool.findViewById<EditText>(R.id.editOne).setText("20")
        assertEquals("1.25", tool.text(R.id.editTwo))
        assertEquals("9.08", tool.text(R.id.editThree))

        // switching to nylon/fluoro rewrites the coefficient and recalculates from the pound field
        tool.findViewById<android.view.View>(R.id.nylonButton).performClick()
        assertEquals("5", tool.text(R.id.editTwo))
    }
}
