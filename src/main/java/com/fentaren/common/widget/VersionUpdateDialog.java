/*
 * newInstance stores the description and download address in the fragment arguments, and
 * onCreateDialog reads them back to build an AlertDialog with a title, the message and two
 * buttons. Because both values live in the arguments, a recreated fragment builds the same dialog
 * again.
 */
package com.fentaren.common.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.fentaren.common.R;
import com.fentaren.common.utils.UrlOpenUtils;

/**
 * Offers a newer version that is not required: its description, "update now" opens the download
 * address, "later" only closes the dialog.
 */
public class VersionUpdateDialog extends DialogFragment {

    private static final String KEY_VERSION_INFO = "versionInfo";
    private static final String KEY_DOWNLOAD_URL = "apkDownloadUrl";

    public static VersionUpdateDialog newInstance(String versionInfo, String apkDownloadUrl) {
        Bundle args = new Bundle();
        args.putString(KEY_VERSION_INFO, versionInfo);
        args.putString(KEY_DOWNLOAD_URL, apkDownloadUrl);
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once into a final local so that the positive button's listener can use it.
        final String url = getArguments().getString(KEY_DOWNLOAD_URL);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.version_updata)
                .setMessage(getArguments().getString(KEY_VERSION_INFO))
                .setNegativeButton(R.string.version_updata_later, null)
                .setPositiveButton(R.string.version_updata_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read at click time, so the address opens from the
                        // fragment's current host.
                        UrlOpenUtils.openUrl(getActivity(), url);
                    }
                })
                .create();
    }
}
