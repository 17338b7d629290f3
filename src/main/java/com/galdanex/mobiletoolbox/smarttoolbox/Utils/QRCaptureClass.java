package com.galdanex.mobiletoolbox.smarttoolbox.Utils;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR screen's scanner: while it scans, volume up turns the torch on and volume down turns it off.
 */
public final class QRCaptureClass extends CaptureActivity {
}
