// Stand-in for Play services' open-source licenses screen, which lists the licenses of the
// libraries built in; the stand-in shows its title over an empty list.
package com.google.android.gms.oss.licenses.v2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/** The licenses menu; L0 is the title the next launch shows. */
public class OssLicensesMenuActivity extends Activity {
    public static String L0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (L0 != null) {
            setTitle(L0);
        }
        setContentView(new ListView(this));
    }
}
