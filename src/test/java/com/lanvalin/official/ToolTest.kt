package com.lanvalin.official

import android.view.View
import android.widget.EditText
import android.widget.TextView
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

    private fun ToolActivity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).isShown }

    @Test
    fun weightAndLengthConvert() {
        val tool = Robolectric.buildActivity(ToolActivity::class.java).setup().get()
        // the weight tab shows its four fields and no coefficient
        assertEquals(listOf(true, true, true, true, true, false), tool.shown(R.id.lengthButton, R.id.editOne, R.id.editTwo, R.id.editThree, R.id.editFour, R.id.editFive))
        tool.findViewById<EditText>(R.id.editOne).setText("16")
        assertEquals("1.01", tool.text(R.id.editTwo))
        assertEquals("121.12", tool.text(R.id.editThree))
        assertEquals("453.65", tool.text(R.id.editFour))
        // a fraction other than the listed ones is divided out to two places: 1/3 oz is 0.33 oz
        tool.findViewById<EditText>(R.id.editOne).setText("1/3")
        assertEquals("9.36", tool.text(R.id.editFour))

        tap(tool.findViewById(R.id.lengthButton))
        tool.findViewById<EditText>(R.id.editOne).setText("12")
        assertEquals("1", tool.text(R.id.editTwo))
        assertEquals("1.01", tool.text(R.id.editThree))
        assertEquals("30.48", tool.text(R.id.editFour))
    }

    @Test
    fun lengthFieldKeepsItsDecimalWhenLeft() {
        val tool = Robolectric.buildActivity(ToolActivity::class.java).setup().get()
        tap(tool.findViewById(R.id.lengthButton))
        val inches = tool.findViewById<EditText>(R.id.editOne)
        inches.requestFocus()
        inches.setText("0.5")
        // leaving the inch field keeps 0.5 (not the ounce fraction 1/2) and the centimetres stay
        tool.findViewById<EditText>(R.id.editFour).requestFocus()
        assertEquals("0.5", tool.text(R.id.editOne))
        assertEquals("1.27", tool.text(R.id.editFour))
    }

    @Test
    fun lineRatingConvertsWithPeAndNylonCoefficients() {
        val tool = Robolectric.buildActivity(ToolActivity::class.java).setup().get()
        tap(tool.findViewById(R.id.lineButton))
        // the line tab shows three fields, the coefficient only once opened
        assertEquals(listOf(true, true, true, false, false, true), tool.shown(R.id.nylonButton, R.id.editOne, R.id.editTwo, R.id.editFour, R.id.editFive, R.id.expanderLayout))
        tap(tool.findViewById(R.id.expanderLayout))
        assertEquals(listOf(true), tool.shown(R.id.editFive))
        assertEquals(tool.getString(R.string.tool_line_coefficient_unit), tool.findViewById<TextView>(R.id.suffixFive).text.toString())
        tool.findViewById<EditText>(R.id.editOne).setText("20")
        assertEquals("1.25", tool.text(R.id.editTwo))
        assertEquals("9.08", tool.text(R.id.editThree))

        // switching to nylon/fluoro rewrites the coefficient and recalculates from the pound field
        tap(tool.findViewById(R.id.nylonButton))
        assertEquals("5", tool.text(R.id.editTwo))
    }
}
