/*
 * Shows a title-less, non-cancellable dialog after a failed scan that offers close, product search
 * and manual entry. Each button first calls the optional listener's onClose. The entry button
 * opens QrReaderActivity or BarcodeInputActivity depending on buttonScanMode, which
 * setButtonToScan switches on together with the button label.
 */
package com.lanvalin.official.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.lanvalin.official.activity.BarcodeInputActivity
import com.lanvalin.official.activity.ProductSearchActivity
import com.lanvalin.official.activity.QrReaderActivity
import com.lanvalin.official.databinding.DialogScanErrorBinding

class ScanErrorDialog (context: Context) : Dialog(context) {

    /**
     * The binding is inflated while the object is built, so the init block below can set it as the
     * content view.
     */
    private var _binding: DialogScanErrorBinding? = DialogScanErrorBinding.inflate(layoutInflater)
    private val binding get() = _binding!!

    var listener: ScanErrorListener? = null
    public var buttonScanMode = false

    public interface ScanErrorListener {
        fun onClose();
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the close button dismisses the dialog itself.
        binding.closeButton.setOnClickListener {
            listener?.onClose()
            dismiss()
        }

        // The search and entry buttons start an activity without calling dismiss here.
        binding.searchButton.setOnClickListener {
            listener?.onClose()
            val intent = Intent(context, ProductSearchActivity::class.java)
            context.startActivity(intent)
        }

        binding.inputButton.setOnClickListener {
            listener?.onClose()
            // The flag is read at click time, so setButtonToScan works whether it is called before
            // or after the dialog is shown.
            if(buttonScanMode){
                val intent = Intent(context, QrReaderActivity::class.java)
                context.startActivity(intent)
            }else{
                val intent = Intent(context, BarcodeInputActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    fun setButtonToScan(){
        binding.inputButton.text = "バーコードをスキャン"
        buttonScanMode = true
    }
}
