/*
 * A plain Activity subclass; IndexFragmentTest expects the xiufu tap to start it.
 */
package com.taltetra.yupianz.view.ui;

import android.app.Activity;

public class PhotoRepairActivity extends Activity {
}
