/*
 * Shows toasts through two lazily built Toast objects kept in static fields and reused on every
 * call, so a new message replaces the text of the current toast instead of stacking another.
 * showToast uses a plain text toast. showTipToast inflates a centered layout with an icon chosen
 * by type and a message. Both use the application context from BaseApplication.
 */
package com.fentaren.common.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.R;

public class ToastUtils {

    public static int TYPE_FAIL = -1;//失败
    public static int TYPE_WARNING = 0;//警告
    public static int TYPE_SUCCESS = 1;//成功
    public static int TYPE_CRY = 2;//大哭

    private static Toast normalToast;
    private static Toast tipToast;
    private static ImageView tipIcon;
    private static TextView tipMessage;

    private ToastUtils() {
    }

    public static void showToast(String message) {
        int duration = Toast.LENGTH_SHORT;
        // Messages longer than 15 characters get the long duration, but only when the toast is
        // first created; later calls change only the text, so the first duration stays.
        if (message.length() > 15) duration = Toast.LENGTH_LONG;
        if (normalToast == null) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // building a second toast.
            synchronized (ToastUtils.class) {
                if (normalToast == null) {
                    normalToast = Toast.makeText(BaseApplication.getInstance().getApplicationContext(), message, duration);
                }
            }
        } else {
            normalToast.setText(message);
        }
        normalToast.show();
    }

    /**
     * @param desc 提示文字
     * @param type -1失败,0警告,1成功,2大哭
     */
    public static void showTipToast(int type, String desc) {
        if (tipToast == null) {
            synchronized (ToastUtils.class) {
                if (tipToast == null) {
                    tipToast = new Toast(BaseApplication.getInstance().getApplicationContext());
                    View layout = LayoutInflater.from(BaseApplication.getInstance().getApplicationContext()).inflate(R.layout.view_tip_toast, null);
                    tipIcon = (ImageView) layout.findViewById(R.id.iv_tip_cion);
                    tipMessage = (TextView) layout.findViewById(R.id.tv_tip_msg);
                    tipToast.setView(layout);
                    tipToast.setDuration(Toast.LENGTH_SHORT);
                    tipToast.setGravity(Gravity.CENTER, 0, 0);
                }
            }
        }

        // If the layout lacks either view, the tip toast is never shown.
        if (tipIcon == null || tipMessage == null) return;

        // 根据类型展示不同的toast
        if (type == TYPE_FAIL) {
            tipIcon.setImageResource(R.drawable.toast_tip_fail);
        } else if (type == TYPE_WARNING) {
            tipIcon.setImageResource(R.drawable.toast_tip_warning);
        } else if (type == TYPE_SUCCESS) {
            tipIcon.setImageResource(R.drawable.toast_tip_success);
        } else if (type == TYPE_CRY) {
            tipIcon.setImageResource(R.drawable.toast_tip_cry);
        }
        // A type other than the four constants skips the icon change, so the icon from the
        // previous call (or from the layout, on the first call) stays.
        tipMessage.setText(desc);
        tipToast.show();
    }
}
