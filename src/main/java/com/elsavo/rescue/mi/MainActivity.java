/*
 * Extends Unity's player activity with the platform SDK. onCreate wires AdManager and UIManager to
 * the Unity player, starts the banner and runs a game-center login. The back key routes through
 * the SDK exit flow, and onDestroy releases the ads.
 */
package com.elsavo.rescue.mi;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MainActivity extends UnityPlayerActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Both managers must get the player before showBanner, which inflates into the player's
        // view.
        AdManager.getInstance().init(this.mUnityPlayer);
        UIManager.getInstance().init(this.mUnityPlayer);
        AdManager.getInstance().showBanner(UnityPlayer.currentActivity);
        miLogin();
    }

    private void miLogin() {
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                // Only a success code is logged; other results are ignored and the game keeps
                // running.
                if (code == 0) {
                    Log.w(MainActivity.TAG, "finishLoginProcess: 小米账号登陆成功了 ");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press opens the exit flow, and other keys fall through.
        if (event.getRepeatCount() != 0 || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only exit code 10001 closes the activity; any other code leaves the game open.
                if (code == 10001) {
                    MainActivity.this.finish();
                }
            }
        });
        // Returning true consumes the back press, so the default handling does not close the
        // activity before the SDK replies.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroy();
    }
}
