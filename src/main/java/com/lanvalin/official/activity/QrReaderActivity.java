/*
 * Shows a live camera preview that detects barcodes, looks up the first detected value in a
 * product search service and opens the matching product page. onCreate builds the camera source
 * when the camera permission is held, or requests the permission; onResume starts the preview and
 * onPause stops it. A detection reaches onBarcodeScanned, which sets scanLock and runs
 * GetUrlContentTask. Its onPostExecute parses the JSON reply, saves the product to the history and
 * opens WebviewClipActivity, or shows a ScanErrorDialog whose onClose clears scanLock so that
 * scanning can trigger another lookup.
 */
package com.lanvalin.official.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.lanvalin.official.R;
import com.lanvalin.official.barcode.BarcodeGraphic;
import com.lanvalin.official.barcode.BarcodeTrackerFactory;
import com.lanvalin.official.barcode.CameraSource;
import com.lanvalin.official.barcode.CameraSourcePreview;
import com.lanvalin.official.barcode.GraphicOverlay;
import com.lanvalin.official.entity.ProductEntity;
import com.lanvalin.official.entity.Record;
import com.lanvalin.official.utils.AnalyticsHelper;
import com.lanvalin.official.utils.DebugLog;
import com.lanvalin.official.utils.EdgeToEdgeUtils;
import com.lanvalin.official.utils.ScanErrorDialog;
import com.lanvalin.official.utils.Settings;
import com.lanvalin.official.webapi.UrlsConfigEntity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings("deprecation")
public class QrReaderActivity extends BaseActivity implements BarcodeTrackerFactory.BarcodeListener,ScanErrorDialog.ScanErrorListener {

    /**
     * Null until the camera permission is granted and createCameraSource runs, and set back to
     * null when starting the preview fails; each use checks for null.
     */
    private CameraSource mCameraSource;

    private CameraSourcePreview mPreview;
    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;

    private ArrayList<String> scanResults = new ArrayList<>();

    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int RC_HANDLE_GMS = 9001;
    /**
     * Request code used for the camera permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    /**
     * Set on the first detection and cleared only in onClose, so detections that arrive while a
     * lookup or error dialog is pending start no further request.
     */
    private boolean scanLock = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_qr_reader);
        AnalyticsHelper.ProductScreen.sendScreenNameForJava("バーコードスキャン");
        EdgeToEdgeUtils.optimizeEdgeToEdge(findViewById(R.id.topLayout));

        mPreview = findViewById(R.id.preview);
        mGraphicOverlay = findViewById(R.id.graphicOverlay);

        // With the permission already held, the source is built here and onResume starts it;
        // otherwise it is built once the permission result arrives.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(true, false);
        } else {
            requestCameraPermission();
        }

        Button inputButton = findViewById(R.id.inputButton);
        inputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QrReaderActivity.this, BarcodeInputActivity.class);
                // 9999 identifies the manual-entry screen's result in onActivityResult.
                startActivityForResult(intent, 9999);
            }
        });

        ImageButton closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the manual-entry screen closes the scanner; cancelling that
        // screen returns to the live preview.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void requestCameraPermission() {
        DebugLog.d("Camera permission is not granted. Requesting permission");

        // Id to hold the context of the activity
        final Activity thisActivity = this;

        final String[] permissions = new String[]{Manifest.permission.CAMERA};
        // When the system says a rationale should be shown, the request waits for a tap anywhere
        // on the top layout instead of appearing at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            findViewById(R.id.topLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(thisActivity, permissions, RC_HANDLE_CAMERA_PERM);
                }
            });
            return;
        }
        ActivityCompat.requestPermissions(thisActivity, permissions, RC_HANDLE_CAMERA_PERM);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The pinch detector sees every touch first; the default handling runs only when the
        // detector does not consume the event.
        return scaleGestureDetector.onTouchEvent(e) || super.onTouchEvent(e);
    }

    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        Context context = getApplicationContext();

        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay, this);
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        if (!barcodeDetector.isOperational()) {
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            registerReceiver(null, lowstorageFilter);
        }

        // Continuous-picture focus is requested only when autoFocus is true, and torch flash only
        // when useFlash is true, with null passed otherwise.
        mCameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null)
                .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCameraSource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the preview is stopped here; mCameraSource keeps its value for the next onResume.
        if (mPreview != null) {
            mPreview.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            DebugLog.d("Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array, which the platform can deliver when the request is interrupted,
        // counts as a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DebugLog.d("Camera permission granted - initialize the camera source");
            boolean autoFocus = true;
            boolean useFlash = false;

            // The new source is not started here; starting it is left to startCameraSource in
            // onResume.
            createCameraSource(autoFocus, useFlash);
            return;
        }

        DebugLog.d("Permission not granted: "
                + "results len = " + grantResults.length
                + " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        // When the permission is denied, the scanner closes as soon as the user dismisses the
        // dialog with OK.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("カメラ使用許可")
                .setMessage("カメラの使用許可を承諾してください")
                .setPositiveButton("OK", listener)
                .show();
    }

    @SuppressLint("MissingPermission")
    private void startCameraSource() throws SecurityException {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        // When Play services is missing or out of date, this only shows the platform's resolution
        // dialog; the code still goes on to start the preview.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                DebugLog.d("Unable to start camera source.");
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false keeps the detector measuring from the start of the pinch, so the
            // factor read in onScaleEnd spans the whole gesture instead of the last step.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on tracking the pinch.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // No source exists before camera permission is granted or after a failed start.
            if (mCameraSource != null) {
                mCameraSource.doZoom(detector.getScaleFactor());
            }
        }
    }

    public void onBarcodeScanned(Barcode barcode) {

        // Only the first barcode seen while unlocked goes on to a lookup.
        if (!scanLock) {
            scanLock = true;

            QrReaderActivity context = this;

            // The URL lookup and the task start are posted to the UI thread, where
            // AsyncTask.execute must be called.
            runOnUiThread(new Runnable() {

                public void run() {

                    // With no configuration or no search URL, the scan ends here without a request
                    // or a dialog.
                    UrlsConfigEntity urlsConfigEntity = Settings.getUrlsConfigEntity(context);
                    if (urlsConfigEntity == null) {
                        return;
                    }
                    Uri productSearchApiUrl = urlsConfigEntity.getProductSearchApiUrl();
                    if (productSearchApiUrl == null) {
                        return;
                    }

                    DebugLog.d("barcode: " + barcode.rawValue);

                    // The scanned value is encoded so it cannot alter the query
                    String apiUrl = productSearchApiUrl + "/?show-results&result-count=20&result-format=json&result-fields=text-996&result-info=all&search=(_TEXT/EQ/25000/" + Uri.encode(barcode.rawValue) + ")";

                    // The query asks for up to 20 JSON results, of which onPostExecute uses only
                    // the first record.
                    String[] params = {apiUrl};
                    new GetUrlContentTask().execute(params);

                }
            });
        }
    }

    /**
     * Called by ScanErrorDialog when it closes; clearing the lock lets the next detected barcode
     * start a new lookup.
     */
    public void onClose() {
        DebugLog.d("HOGEHOGEHO-");
        scanLock = false;
    }

    /**
     * Runs the product search GET off the UI thread and hands the response body to onPostExecute
     * on the UI thread.
     */
    private class GetUrlContentTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection)url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                // Connecting and reading each give up after 5 seconds, and the failure ends in the
                // catch below.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.connect();

                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                String src = "";
                // readLine strips line endings, so each line gets a newline back as the body is
                // built by string concatenation.
                while ((line = reader.readLine()) != null) {
                    src += line + "\n";
                }
                return src;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reader and the connection are closed on every path, including after the body
                // has been returned.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) connection.disconnect();
            }

            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String s) {
            Gson gson = new Gson();
            ProductEntity productEntity = gson.fromJson(s, ProductEntity.class);

            // A null entity and a result with zero hits both lead to the error dialog branch.
            if (productEntity != null && productEntity.getResponse().getTotalhits() > 0) {
                Record record = productEntity.getResponse().getSearchresults().getRecord().get(0);

                ArrayList<Record> records = new ArrayList<>(Settings.Companion.getHistory(QrReaderActivity.this).getHistory());
                boolean exist = false;

                // A record counts as already saved when its first title equals the new record's
                // first title; records with an empty title list never match.
                for (Record r : records) {
                    if (r.getTitle().size() > 0 && record.getTitle().size() > 0 && !exist) {
                        if (Objects.equals(r.getTitle().get(0), record.getTitle().get(0))) {
                            exist = true;
                        }
                    }
                }

                if (!exist) {

                    // Trims before inserting: a full history of 20 drops index 19, then the new
                    // record goes to the front, which brings the count back to 20.
                    if (records.size() >= 20) {
                        records.remove(19);
                    }
                    // The history timestamp is in whole seconds since the epoch.
                    record.setHistoryTimestamp(System.currentTimeMillis() / 1000L);
                    records.add(0, record);
                    Settings.Companion.setHistory(QrReaderActivity.this, records);
                }

                String url = record.getUrl();
                Intent intent = new Intent(QrReaderActivity.this, WebviewClipActivity.class);
                // Tracking parameters are joined with & when the URL already has a query and with
                // ? otherwise; for example, /item?id=1 becomes /item?id=1&utm_source=....
                intent.putExtra("url", url + (url.contains("?") ? "&" : "?") + "utm_source=lanvalin&utm_medium=app&utm_campaign=code");
                intent.putExtra("record", record);
                startActivity(intent);

                // The scanner finishes right after launching the product page, so scanLock is not
                // reset on this path.
                finish();
            } else if (!isFinishing() && !isDestroyed()) {
                // A scanner closed while the lookup ran has no window left to show the dialog on.
                ScanErrorDialog dialog = new ScanErrorDialog(QrReaderActivity.this);
                // Registering this activity as the listener routes the dialog's onClose back here,
                // which clears scanLock.
                dialog.setListener(QrReaderActivity.this);
                dialog.show();
            }
        }
    }
}
